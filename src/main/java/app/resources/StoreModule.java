package app.resources;

import entrypoint.SingletonEntryPoint;
import navigation.ActivityNavigator;
import navigator.DefaultActivityNavigator;
import service.locator.ServiceLocator;
import app.network.ApiServiceProvider;

/**
 * Application-wide component contract combining all entry points it exposes.
 */
public abstract class StoreModule implements ActivityNavigator.Provider, DefaultActivityNavigator.Injector, ServiceLocator.Factory, ApiServiceProvider.ConfigProvider, SingletonEntryPoint, AppInitializer, mf.a_2 {
}
