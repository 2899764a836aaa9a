/*
 * Immutable value made of a library name, a flag and an event type, with equality, hashing and
 * text form all built from these three fields.
 */
package app.mlkit;

public final class LoggingOptions extends LoggingOptionsBase {
  public final boolean enableFirelog;
  public final int firelogEventType;
  public final String libraryName;

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Accepts any LoggingOptionsBase and compares through its getters, so an instance of another
    // subclass with the same three values counts as equal. A null libraryName makes this throw
    // NullPointerException.
    if (object instanceof LoggingOptionsBase) {
      LoggingOptionsBase item = (LoggingOptionsBase) object;
      if (this.libraryName.equals(item.getLibraryName()) && this.enableFirelog == item.isEnableFirelog() && this.firelogEventType == item.getFirelogEventType()) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the fields with multiplier 1000003 in int arithmetic, which wraps on overflow. The
    // flag adds 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
    return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
  }

  @Override
  public final String toString() {
    String name = this.libraryName;
    boolean firelog = this.enableFirelog;
    int eventType = this.firelogEventType;
    // The fixed text is 68 characters. Adding 5 for "false" and 11 for the longest int,
    // -2147483648, gives 84, so the builder never has to grow.
    StringBuilder sb = new StringBuilder(name.length() + 84);
    sb.append("MLKitLoggingOptions{libraryName=");
    sb.append(name);
    sb.append(", enableFirelog=");
    sb.append(firelog);
    sb.append(", firelogEventType=");
    sb.append(eventType);
    sb.append("}");
    return sb.toString();
  }

  public LoggingOptions(String name, boolean firelog, int eventType) {
    this.libraryName = name;
    this.enableFirelog = firelog;
    this.firelogEventType = eventType;
  }

  @Override // app.mlkit.LoggingOptionsBase
  public final int getFirelogEventType() {
    return this.firelogEventType;
  }

  @Override // app.mlkit.LoggingOptionsBase
  public final String getLibraryName() {
    return this.libraryName;
  }

  @Override // app.mlkit.LoggingOptionsBase
  public final boolean isEnableFirelog() {
    return this.enableFirelog;
  }
}
