/*
 * Builds a new ModelFileHelper on each call from the ModelSource that container.get resolves at
 * the moment create runs.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import app.models.ModelSource;
import model.loader.ModelFileHelper;

public final class ProviderFactory implements ComponentFactory {

  public static final ProviderFactory INSTANCE = new ProviderFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new ModelFileHelper(container.get(ModelSource.class));
  }
}
