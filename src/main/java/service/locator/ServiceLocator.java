package service.locator;

import com.blankj.utilcode.util.y_2;

import v7.IconResolver;

public abstract class ServiceLocator {

    public interface Factory {
        ServiceLocator create();
    }

    public static ServiceLocator current() {
        // create() is called each time; this method caches nothing.
        return IconResolver.getEntryPoint(y_2.a(), Factory.class).create();
    }

    abstract public <T> T getService(Class<T> type);

    abstract public void shutdown();
}
