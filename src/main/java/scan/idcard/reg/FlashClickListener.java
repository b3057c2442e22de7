/*
 * Toggles the flash on the capture screen. Each click flips owner.flashOn, swaps the icon between
 * flash_on.png and flash_off.png under ScanConfig.fontDir, and sets the camera LED through JniCall
 * to 1 or 0. BidcLayout creates it only in rotation mode 2, the only mode in which it creates
 * flashButton, so flashButton is set whenever this runs.
 */
package scan.idcard.reg;

import android.graphics.BitmapFactory;
import android.view.View;

import slam.ajni.JniCall;

final class FlashClickListener implements View.OnClickListener {

    final BidcLayout owner;

    FlashClickListener(BidcLayout owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        if (!owner.flashOn) {
            owner.flashOn = true;
            owner.flashButton.setImageBitmap(BitmapFactory
                    .decodeFile(ScanConfig.fontDir
                            + "/flash_on.png"));
            JniCall.getInstance().setCameraLed((byte) 1);
        } else {
            owner.flashOn = false;
            owner.flashButton.setImageBitmap(BitmapFactory
                    .decodeFile(ScanConfig.fontDir
                            + "/flash_off.png"));
            JniCall.getInstance().setCameraLed((byte) 0);
        }
    }
}
