/*
 * Builds a new ModelRegistry from the container's set of ModelRegistry.ModelRegistration entries,
 * the type that ProviderRegistrarFactory produces for RemoteModel.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import remote.ModelRegistry;

public final class SetFactory implements ComponentFactory {

  public static final SetFactory INSTANCE = new SetFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new ModelRegistry(container.setOf(ModelRegistry.ModelRegistration.class));
  }
}
