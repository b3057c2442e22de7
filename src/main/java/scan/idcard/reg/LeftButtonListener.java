/*
 * Handles the retake button on the review screen. It disables the button first so a second tap
 * can't queue another message, shows the pressed background, then posts message 5 to rebuild the
 * capture screen.
 */
package scan.idcard.reg;

import android.view.View;
import android.widget.TextView;

final class LeftButtonListener implements View.OnClickListener {

    final CameraLayout owner;

    private final TextView button;

    LeftButtonListener(CameraLayout owner, TextView button) {

        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {

        button.setEnabled(false);

        CameraLayout.setButtonBackground(button, true);
        CameraLayout.sendMessage(owner, 5);
    }
}
