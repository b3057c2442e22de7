/*
 * For autoStart, waits three seconds after the capture screen appears, then requests a snap if a
 * capture layout is still set. layout is read after the sleep because the screen may have changed
 * meanwhile.
 */
package scan.idcard.reg;

final class DelayedShutterThread extends Thread {

    final BidcHandler handler;

    DelayedShutterThread(BidcHandler handler) {

        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {

            sleep(3000);
            if (this.handler.activity.layout != null) {
                this.handler.activity.layout.requestSnap();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
