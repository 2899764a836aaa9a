/*
 * Creates a new ModelClient from the ModelSource fetched with container.get.
 * ProviderRegistrarFactory reaches ModelClient only through the container's provider for that
 * class.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import app.models.ModelSource;
import remote.client.ModelClient;

public final class ProxyFactory implements ComponentFactory {

  public static final ProxyFactory INSTANCE = new ProxyFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new ModelClient(container.get(ModelSource.class));
  }
}
