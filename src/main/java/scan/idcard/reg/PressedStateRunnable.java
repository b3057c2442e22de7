/*
 * Posted by PressableImageView when a press ends, so dispatchPress runs later on the view's queue
 * instead of inside drawableStateChanged.
 */
package scan.idcard.reg;

final class PressedStateRunnable implements Runnable {

    final PressableImageView view;

    private final boolean pressed;

    PressedStateRunnable(PressableImageView view, boolean pressed) {

        this.view = view;
        this.pressed = pressed;
    }

    @Override
    public final void run() {

        view.dispatchPress();
    }
}
