/*
 * Options message with string, byte-string and numeric fields that start at fixed defaults. Each
 * byte-string setter checks for null, sets a presence bit and then stores the value. The base
 * class calls dynamicMethod for layout info, new instances, builders and the default instance. The
 * static block creates and registers that default at class load, before newBuilder or
 * getDefaultInstance can use it.
 */
package app.settings;

import java.util.Objects;

import app.messages.BaseMessage;
import app.messages.ByteString;
import app.messages.MessageOrBuilder;
import app.messages.RawMessageInfo;

/**
 * Message with two strings, two byte strings and numeric settings.
 */
public final class Options
  extends BaseMessage<Options, OptionsBuilder> implements MessageOrBuilder {
  /**
   * Presence bits: 0x2 marks primary and 0x8 marks secondary. The two setters are the only writers
   * shown.
   */
  private int bitField0_;
  private String label_ = "";
  private ByteString primary_ = ByteString.EMPTY;
  private String tag_ = "";
  private ByteString secondary_ = ByteString.EMPTY;
  private float padTop_ = 0.25f;
  private float padBottom_ = 0.25f;
  private float padLeft_ = 0.5f;
  private float padRight_ = 0.85f;
  private int zoom_ = 1;
  private static final Options DEFAULT_INSTANCE;
  
  public static void setPrimary(final Options instance, final ByteString value) {
    Objects.requireNonNull(value);
    // A null value throws before the bit is set, so a failed call leaves the message as it was.
    instance.bitField0_ |= 0x00000002;
    instance.primary_ = value;
  }
  
  public static void setSecondary(final Options instance, final ByteString value) {
    Objects.requireNonNull(value);
    instance.bitField0_ |= 0x00000008;
    instance.secondary_ = value;
  }
  public static OptionsBuilder newBuilder() {
    return (OptionsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
@Override
  public final Object dynamicMethod(
      final int method,
      final Object arg0,
      final Object arg1) {
    // Operation codes from the base class start at 1.
    switch (method - 1) {
      // Code 1 returns byte 1, and code 2 has no case, so it ends at null.
      case 0:
        return (byte) 1;
      case 2:
        {
          final Object[] objects = new Object[] {
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
              "",
          };
          return new RawMessageInfo(
              DEFAULT_INSTANCE,
              "",
              objects);
        }
      case 3:
        // Code 4 returns a fresh Options holding defaults such as padRight 0.85 and zoom 1.
        return new Options();
      case 4:
        // Code 5 passes null for the builder's IconResolver, which that constructor does not read.
        return new OptionsBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    // Codes outside 1 and 3 to 6 return null.
    return null;
  }
  public static Options getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    // Registration under Options.class comes before DEFAULT_INSTANCE is assigned, and both finish
    // during class initialization.
    final Options defaultInstance = new Options();
      registerDefaultInstance(Options.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
