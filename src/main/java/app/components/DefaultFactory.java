/*
 * Component factory whose create ignores the container and returns a new ModelCache on every call;
 * INSTANCE is the one shared factory object.
 */
package app.components;

import app.di.ComponentContainer;
import app.di.ComponentFactory;
import app.models.ModelCache;

public final class DefaultFactory implements ComponentFactory {

  public static final DefaultFactory INSTANCE = new DefaultFactory();

  @Override
  public final Object create(final ComponentContainer container) {
    return new ModelCache();
  }
}
