package app.logging;

import java.util.concurrent.Callable;

import app.barcode.BarcodeLogger;
import app.version.ModelDefaults;

/** Resolves the version of the logger's library. */
public final class ClientInfoCallable implements Callable<String> {
    private final BarcodeLogger logger;

    public ClientInfoCallable(BarcodeLogger logger) {
        this.logger = logger;
    }

    @Override
    public String call() {
        return ModelDefaults.INSTANCE.resolveName(logger.libraryName);
    }
}
