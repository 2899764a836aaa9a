/*
 * Wraps the ReferenceRegistry from container.get in a new RegistryHandle on each call.
 * ReferenceCleanerFactory is where a ReferenceRegistry and its cleanup thread are built.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import app.models.ReferenceRegistry;
import app.models.RegistryHandle;

public final class StoreFactory implements ComponentFactory {

  public static final StoreFactory INSTANCE = new StoreFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new RegistryHandle(
      container.get(ReferenceRegistry.class));
  }
}
