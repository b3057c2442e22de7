/*
 * A callback that PressableImageView invokes after each click; BidcLayout implements it to start a
 * snap.
 */
package scan.idcard.reg;

public interface ShutterListener {

    public void onShutter();
}
