/*
 * Defines NONE as zero and requests a Logger named after this class at class load.
 */
package app.barcode;

import java.util.logging.Logger;

public final class LogConstants {

  public static final int NONE;

  static {
    NONE = 0;
    Logger.getLogger(LogConstants.class.getName());
  }
}
