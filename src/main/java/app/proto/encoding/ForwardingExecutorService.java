/*
 * Implements each ExecutorService method it defines by casting this to DelegatingExecutorService
 * and passing the call, with the same arguments, to that class's delegate field. It returns
 * whatever the delegate returns. The class is abstract and does not define execute here. Every
 * instance must also be a DelegatingExecutorService, or any of these calls throws
 * ClassCastException. All methods are final, so subclasses cannot change the forwarding.
 */
package app.proto.encoding;

import executor.DelegatingExecutorService;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingExecutorService implements ExecutorService {
  @Override // java.util.concurrent.ExecutorService
  public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
    // The delegate field is read again on every call rather than cached, so each call reaches
    // whatever the field holds at that moment.
    return ((DelegatingExecutorService) this).delegate.awaitTermination(timeout, timeUnit);
  }

  @Override // java.util.concurrent.ExecutorService
  public final List invokeAll(Collection collection) throws InterruptedException {
    return ((DelegatingExecutorService) this).delegate.invokeAll(collection);
  }

  @Override // java.util.concurrent.ExecutorService
  public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
    return ((DelegatingExecutorService) this).delegate.invokeAny(collection);
  }

  @Override // java.util.concurrent.ExecutorService
  public final boolean isShutdown() {
    return ((DelegatingExecutorService) this).delegate.isShutdown();
  }

  @Override // java.util.concurrent.ExecutorService
  public final boolean isTerminated() {
    return ((DelegatingExecutorService) this).delegate.isTerminated();
  }

  /**
   * Shutdown acts on the delegate itself, so any other code holding that same executor sees it
   * shut down as well.
   */
  @Override // java.util.concurrent.ExecutorService
  public final void shutdown() {
    ((DelegatingExecutorService) this).delegate.shutdown();
  }

  @Override // java.util.concurrent.ExecutorService
  public final List shutdownNow() {
    return ((DelegatingExecutorService) this).delegate.shutdownNow();
  }

  @Override // java.util.concurrent.ExecutorService
  public final Future submit(Runnable runnable) {
    return ((DelegatingExecutorService) this).delegate.submit(runnable);
  }

  /**
   * toString forwards too, so the wrapper prints exactly as its delegate does.
   */
  @Override // java.util.concurrent.ExecutorService, java.lang.Object
  public final String toString() {
    return ((DelegatingExecutorService) this).delegate.toString();
  }

  @Override // java.util.concurrent.ExecutorService
  public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
    // Timeout and unit pass through unchanged, and only the delegate enforces the deadline.
    return ((DelegatingExecutorService) this).delegate.invokeAll(collection, timeout, timeUnit);
  }

  @Override // java.util.concurrent.ExecutorService
  public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
    return ((DelegatingExecutorService) this).delegate.invokeAny(collection, timeout, timeUnit);
  }

  @Override // java.util.concurrent.ExecutorService
  public final Future submit(Runnable runnable, Object obj) {
    // obj goes to the delegate, whose Future yields it as the result once the runnable completes,
    // per the ExecutorService contract.
    return ((DelegatingExecutorService) this).delegate.submit(runnable, obj);
  }

  @Override // java.util.concurrent.ExecutorService
  public final Future submit(Callable callable) {
    return ((DelegatingExecutorService) this).delegate.submit(callable);
  }
}
