/*
 * For autoStart, waits one second on the review screen, then posts message 5 through BIDC to
 * return to the capture screen.
 */
package scan.idcard.reg;

final class DelayedStartThread extends Thread {

    final BidcHandler handler;

    DelayedStartThread(BidcHandler handler) {

        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            sleep(1000);
            this.handler.activity.requestBidcLayout();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
