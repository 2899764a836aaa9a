/*
 * Creates a ModelRegistry.ModelRegistration that pairs the RemoteModel class with the container's
 * provider for ModelClient. SetFactory asks the container for the set of registrations of this
 * type when it builds a ModelRegistry.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import remote.ModelRegistry;
import remote.RemoteModel;
import remote.client.ModelClient;

public final class ProviderRegistrarFactory implements ComponentFactory {

  public static final ProviderRegistrarFactory INSTANCE = new ProviderRegistrarFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new ModelRegistry.ModelRegistration(
      RemoteModel.class,
      container.getProvider(ModelClient.class));
  }
}
