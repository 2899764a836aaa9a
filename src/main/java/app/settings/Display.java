/*
 * Display settings message whose fields start at fixed defaults, with static setters that mark a
 * presence bit and store a value. The base class reaches it through dynamicMethod for layout info,
 * new instances, builders and the shared default instance. newBuilder also starts from that
 * default. The static block must finish first, since each of these reads DEFAULT_INSTANCE.
 */
package app.settings;

import java.util.Objects;

import app.messages.BaseMessage;
import app.messages.ByteString;
import app.messages.FloatArrayList;
import app.messages.FloatList;
import app.messages.Layout;
import app.messages.MessageOrBuilder;
import app.messages.RawMessageInfo;

/**
 * Message with display settings and a {@link SizingGroup}.
 */
public final class Display
  extends BaseMessage<Display, DisplayBuilder> implements MessageOrBuilder {
  /**
   * Presence bits written by the setters: 0x2 marks style and 0x20 marks group.
   */
  private int bitField0_;
  private String name_ = "";
  private ByteString style_ = ByteString.EMPTY;
  private int density_ = 10;
  private float ratioX_ = 0.5f;
  private float ratioY_ = 0.05f;
  private FloatList values_ = FloatArrayList.EMPTY;
  private int mode_ = 1;
  private Layout layout_;
  private int width_ = 320;
  private SizingGroup group_;
  private int depth_ = 4;
  private int level_ = 2;
  private static final Display DEFAULT_INSTANCE;
  
  public static void setStyle(final Display instance, final ByteString value) {
    Objects.requireNonNull(value);
    // The null check runs before the bit is set, so a null value throws and leaves the message
    // unchanged.
    instance.bitField0_ |= 0x00000002;
    instance.style_ = value;
  }
  
  public static void setGroup(final Display instance, final SizingGroup value) {
    instance.group_ = value;
    instance.bitField0_ |= 0x00000020;
  }
  public static DisplayBuilder newBuilder() {
    return (DisplayBuilder) DEFAULT_INSTANCE.createBuilder();
  }
@Override
  public final Object dynamicMethod(
      final int method,
      final Object arg0,
      final Object arg1) {
    // Operation codes from the base class start at 1.
    switch (method - 1) {
      case 0:
        // Code 1 returns byte 1. Code 2 has no case and falls through to null.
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
        // Code 4 gives a fresh message holding the field defaults, code 5 gives a builder and code
        // 6 gives the shared default.
        return new Display();
      case 4:
        // The builder's DatabaseUtils argument is null here and is not read by that constructor.
        return new DisplayBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    // Any code without a case, such as 2 or 7, ends here.
    return null;
  }
  public static Display getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    // The plain constructor gives the initializer defaults, e.g. density 10 and width 320. The
    // instance is registered under Display.class and only then published.
    final Display defaultInstance = new Display();
      registerDefaultInstance(Display.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
