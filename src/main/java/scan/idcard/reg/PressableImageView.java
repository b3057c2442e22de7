/*
 * An ImageView that reports clicks to a ShutterListener: performClick runs the normal click
 * handling, then calls onShutter. drawableStateChanged follows press transitions, calling
 * dispatchPress on a press and posting PressedStateRunnable on a release. Since dispatchPress is
 * empty, neither transition has a further effect.
 */
package scan.idcard.reg;

import android.content.Context;
import android.widget.ImageView;

public final class PressableImageView extends ImageView {

    private ShutterListener shutterListener;
    /**
     * The last pressed state seen, so only a change triggers a dispatch.
     */
    private boolean pressed;

    public PressableImageView(Context context) {
        super(context);
    }

    // Press changes are not forwarded; the listener is only notified from performClick().
    final void dispatchPress() {
    }

    public final void setShutterListener(ShutterListener shutterListener) {
        this.shutterListener = shutterListener;
    }

    @Override
    protected final void drawableStateChanged() {

        super.drawableStateChanged();
        boolean pressed = isPressed();
        if (pressed != this.pressed) {

            if (!pressed) {
                this.post(new PressedStateRunnable(this, pressed));
            } else {
                dispatchPress();
            }
            this.pressed = pressed;
        }
    }

    @Override
    public final boolean performClick() {

        boolean performClick = super.performClick();
        if (shutterListener != null) {
            shutterListener.onShutter();
        }
        return performClick;
    }
}
