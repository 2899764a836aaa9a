/*
 * Sizing message with four int fields and two float lists. minimum and maximum are written by
 * setters that mark presence bits, and widths and heights grow through add methods. Each list
 * starts as FloatArrayList.EMPTY. If its mutable flag is false, it is replaced by a mutable copy
 * before writing, so a list is only written after it reports itself mutable. The base class drives
 * the message through dynamicMethod, and the static block registers the default instance at class
 * load.
 */
package app.settings;

import app.messages.BaseMessage;
import app.messages.FavoriteRightsBinding;
import app.messages.FloatArrayList;
import app.messages.FloatList;
import app.messages.MessageOrBuilder;
import app.messages.RawMessageInfo;

/**
 * Message with four int fields and two float lists.
 */
public final class Sizing
  extends BaseMessage<Sizing, SizingBuilder> implements MessageOrBuilder {
  /**
   * Bit 0x1 marks minimum and 0x2 marks maximum. spacing and margin have no setter in this class.
   */
  private int bitField0_;
  private int minimum_;
  private int maximum_;
  private int spacing_;
  private int margin_;
  private FloatList widths_ = FloatArrayList.EMPTY;
  private FloatList heights_ = FloatArrayList.EMPTY;
  private static final Sizing DEFAULT_INSTANCE;
  
  public static void setMinimum(final Sizing instance, final int value) {
    instance.bitField0_ |= 0x00000001;
    instance.minimum_ = value;
  }
  
  public static void setMaximum(final Sizing instance, final int value) {
    instance.bitField0_ |= 0x00000002;
    instance.maximum_ = value;
  }
  
  public static void addWidth(final Sizing instance, final float value) {
    // The list is read through its mutable flag. When that flag is false, widths_ is replaced by
    // BaseMessage.mutableCopy before addFloat, so the add never goes into the list read here.
    FloatList protoList = instance.widths_;

    // Copy the list before writing while it is still immutable.
    if (!((FavoriteRightsBinding) protoList).mutable) {
      instance.widths_ = BaseMessage.mutableCopy(protoList);
    }
    ((FloatArrayList) instance.widths_).addFloat(value);
  }
  
  public static void addHeight(final Sizing instance, final float value) {
    FloatList protoList = instance.heights_;

    // The same copy-before-write step as in addWidth, applied to heights_.
    if (!((FavoriteRightsBinding) protoList).mutable) {
      instance.heights_ = BaseMessage.mutableCopy(protoList);
    }
    ((FloatArrayList) instance.heights_).addFloat(value);
  }
  public static SizingBuilder newBuilder() {
    return (SizingBuilder) DEFAULT_INSTANCE.createBuilder();
  }
@Override
  public final Object dynamicMethod(
      final int method,
      final Object arg0,
      final Object arg1) {
    // Operation codes from the base class start at 1.
    switch (method - 1) {
      // Code 1 returns byte 1, and code 2 has no case, so it returns null.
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
          };
          return new RawMessageInfo(
              DEFAULT_INSTANCE,
              "",
              objects);
        }
      case 3:
        // Code 4 gives a new Sizing with all four ints at 0 and both lists at
        // FloatArrayList.EMPTY.
        return new Sizing();
      case 4:
        // The SizingSpec argument of this builder constructor is null and is not read.
        return new SizingBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
  public static Sizing getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    // Registered under Sizing.class and then published in DEFAULT_INSTANCE, which newBuilder,
    // getDefaultInstance and code 6 return.
    final Sizing defaultInstance = new Sizing();
      registerDefaultInstance(Sizing.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
