/*
 * Top-level message holding one Display and one Options. Each is stored by a static setter that
 * rejects null and marks the field's presence bit. dynamicMethod answers the base class's
 * operation codes with layout info, new instances, a builder or the shared default. The static
 * block builds and registers that default at class load.
 */
package app.settings;

import java.util.Objects;

import app.messages.BaseMessage;
import app.messages.MessageOrBuilder;
import app.messages.RawMessageInfo;

/**
 * Message holding a {@link Display} and {@link Options}.
 */
public final class Settings extends BaseMessage<Settings, SettingsBuilder> implements MessageOrBuilder {
  /**
   * Bit 0x1 marks display and 0x2 marks options. A message field that was never set stays null.
   */
  private int bitField0_;
  private Display display_;
  private Options options_;
  private static final Settings DEFAULT_INSTANCE;
  
  public static void setDisplay(final Settings instance, final Display value) {
    Objects.requireNonNull(value);
    // Here the value is stored before the bit is set. The null check still runs first, so a null
    // argument changes neither.
    instance.display_ = value;
    instance.bitField0_ |= 0x00000001;
  }
  
  public static void setOptions(final Settings instance, final Options value) {
    Objects.requireNonNull(value);
    instance.options_ = value;
    instance.bitField0_ |= 0x00000002;
  }
  public static SettingsBuilder newBuilder() {
    return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
@Override
  public final Object dynamicMethod(
      final int method,
      final Object arg0,
      final Object arg1) {
    // Operation codes from the base class start at 1.
    switch (method - 1) {
      case 0:
        // Code 1 returns byte 1. Code 2 has no case and reaches the null at the end.
        return (byte) 1;
      case 2:
        {
          final Object[] objects = new Object[] {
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
        return new Settings();
      case 4:
        // Code 5 gives a builder. Its SettingsSpec argument is null and is not read.
        return new SettingsBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
  public static Settings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    // Registered under Settings.class before DEFAULT_INSTANCE is assigned, so newBuilder and
    // getDefaultInstance work once class loading ends.
    final Settings defaultInstance = new Settings();
      registerDefaultInstance(Settings.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
