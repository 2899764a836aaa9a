/*
 * Builds a new ModelHolderSet from the container's provider for ModelCache. The provider itself is
 * passed, not a ModelCache fetched at creation time.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import app.models.ModelCache;
import app.models.ModelHolderSet;

public final class ListProviderFactory implements ComponentFactory {

  public static final ListProviderFactory INSTANCE = new ListProviderFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new ModelHolderSet(container.getProvider(ModelCache.class));
  }
}
