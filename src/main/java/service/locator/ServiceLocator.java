/*
 * Abstract service lookup whose current instance comes from a Factory entry point resolved against
 * the application; create simply delegates to getService.
 */
package service.locator;

import com.blankj.utilcode.util.Utils;

import v7.IconResolver;

public abstract class ServiceLocator {

    public interface Factory {
        ServiceLocator create();
    }

    public static ServiceLocator current() {
        // Asks the factory again on every call; getInstance makes the same call.
        return IconResolver.getEntryPoint(Utils.getApp(), Factory.class).create();
    }

    public static ServiceLocator getInstance() {
        return current();
    }

    abstract public <T> T getService(Class<T> type);

    public <T> T create(Class<T> type) {
        return getService(type);
    }

    abstract public void shutdown();
}
