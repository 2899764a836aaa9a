package app.deeplink2;

/**
 * Utilities for building exception messages.
 */
public final class ExceptionMessages {

  public static String appendMessage(Exception ex, StringBuilder builder) {
    builder.append(ex.getMessage());
    return builder.toString();
  }
}
