/*
 * Copies six collaborators out of a SessionBuilder into final fields, casting each to the type
 * this class stores. The values cannot change once the constructor returns.
 */
package app.barcode;

import session.SessionBuilder;

/**
 * Holds the values taken from a {@link SessionBuilder}.
 */
public final class ScanSession {

  /**
   * Each cast throws ClassCastException if the builder holds a value of another type, while a null
   * builder field is kept as null.
   */
  public ScanSession(SessionBuilder builder) {
    this.config = (ModelOptions) builder.config;
    this.store = (com.google.android.gms.internal.mlkit_vision_barcode.l_2) builder.store;
    this.cache = (com.google.android.gms.internal.mlkit_vision_barcode.j_2) builder.cache;
    this.session = (ImageInfoA) builder.session;
    this.clock = (ClockHolder) builder.clock;
    this.listener = (DetectorG) builder.listener;
  }

  public final ModelOptions config;

  public final com.google.android.gms.internal.mlkit_vision_barcode.l_2 store;

  public final com.google.android.gms.internal.mlkit_vision_barcode.j_2 cache;

  public final ImageInfoA session;

  public final ClockHolder clock;

  public final DetectorG listener;
}
