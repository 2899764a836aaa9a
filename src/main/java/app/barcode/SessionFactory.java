/*
 * Builds BarcodeLogger objects for InstanceCache from a ScanOptions key, taking the application
 * context and the ComponentRegistry from the default FirebaseApp.
 */
package app.barcode;

import android.content.Context;

import cache.InstanceCache;
import sdk.ComponentRegistry;
import com.google.firebase.FirebaseApp;

/**
 * Creates a {@link BarcodeLogger} for the given {@link ScanOptions}.
 */
public final class SessionFactory extends InstanceCache {

  public SessionFactory() {
    super(3);
  }

  /**
   * The key must be a ScanOptions, and FirebaseApp.getInstance throws IllegalStateException if the
   * default app has not been initialized. The logger receives the app context, the registry, a
   * BarcodeScannerGroup built from the same options, and the options' name.
   */
  @Override
  public final Object create(Object obj) {
    ScanOptions options = (ScanOptions) obj;
      Object lock = BarcodeLogger.lock;
      FirebaseApp app = FirebaseApp.getInstance();
      BarcodeScannerGroup factory = new BarcodeScannerGroup(FirebaseApp.getInstance().getApplicationContext(), options);
      String name = options.getName();
      Context ctx = app.getApplicationContext();
      ComponentRegistry registry = app.get(ComponentRegistry.class);
      return new BarcodeLogger(
          ctx,
          registry,
          factory,
          name);
  }
}
