package app.disposable;

/**
 * Represents the contract of disposable resources.
 *
 * @see RunnableDisposable
 */
public interface Disposable {

  /**
   * Disposes the resource contained by this {@code Disposable} and sets its state to disposed.
   */
  void dispose();

  /**
   * Returns true if this resource has been disposed.
   *
   * @return true if this resource has been disposed
   */
  boolean isDisposed();
}
