/*
 * Handles the exit button on the capture screen: it shows the button pressed, disables it against
 * a second tap, and posts message 6 so BidcHandler ends capture with cancel 0.
 */
package scan.idcard.reg;

import android.os.Message;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final BidcLayout owner;

    CancelClickListener(BidcLayout owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        owner.setButtonBackground(owner.retakeButton, true);
        owner.retakeButton.setEnabled(false);
        Message m = new Message();
        m.what = 6;
        owner.handler.sendMessage(m);
    }
}
