/*
 * Builds a ReferenceRegistry, seeds it with one CleanerReference, starts a daemon thread that
 * processes the registry's queue and returns the registry. Each call to create makes a new
 * registry and a new thread.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import app.gc.ReferenceCleanupTask;
import app.models.CleanerReference;
import app.models.ReferenceRegistry;
import app.models.WebViewObserver;

public final class ReferenceCleanerFactory implements ComponentFactory {

  public static final ReferenceCleanerFactory INSTANCE = 
    new ReferenceCleanerFactory();

  @Override
  public final Object create(final ComponentContainer container) {
      ReferenceRegistry registry = new ReferenceRegistry();
      WebViewObserver observer = WebViewObserver.INSTANCE;
      // The reference gets the registry's own queue and references collection, which are the same
      // objects later handed to the cleanup task, plus the shared WebViewObserver singleton.
      CleanerReference reference = new CleanerReference(registry, registry.queue, registry.references, observer);

      // Added before the thread starts, so the task's first look at the collection already
      // includes it.
      registry.references.add(reference);
      // Background daemon that processes the registry's reference queue.
      Thread thread = new Thread(new ReferenceCleanupTask(registry.queue, registry.references), "");
      // Must be set before start, or the call throws; as a daemon the thread does not keep the JVM
      // running on its own.
      thread.setDaemon(true);
      thread.start();

    return registry;
  }
}
