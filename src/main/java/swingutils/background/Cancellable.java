/*
 * Single-method handle for cancelling a background operation that has already been started.
 */
package swingutils.background;

public interface Cancellable {

    void cancel();
}
