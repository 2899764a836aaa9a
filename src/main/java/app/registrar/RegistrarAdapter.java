/*
 * One factory class serves two registrars and chooses which one to call from the kind fixed at
 * construction. TRANSPORT and INSTALLATIONS are the two preset instances.
 */
package app.registrar;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import app.di.ComponentContainer;
import app.di.ComponentFactory;

public final class RegistrarAdapter implements ComponentFactory {
  /**
   * Read only in create: 0 calls the transport registrar, and any other value calls the
   * installations registrar.
   */
  public final int kind;
  
  public RegistrarAdapter(final int kind) {
    this.kind = kind;
  }

  public static final RegistrarAdapter TRANSPORT = new RegistrarAdapter(0);
  public static final RegistrarAdapter INSTALLATIONS = new RegistrarAdapter(1);
  
  @Override
  public final Object create(final ComponentContainer container) {
    return switch (kind) {
      case 0 -> TransportRegistrar.a(container);
      // Covers kind 1 and every other non-zero value as well; new RegistrarAdapter(7) acts like
      // INSTALLATIONS.
      default -> FirebaseInstallationsRegistrar.a(container);
    };
  }
}
