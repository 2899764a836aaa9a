/*
 * Holds a list of Sizing messages that grows through addGroups. When the list is not modifiable,
 * addGroups first replaces it with a larger modifiable one and then appends. dynamicMethod serves
 * the base class layout info whose object table includes Sizing.class, plus new instances, a
 * builder and the default instance registered by the static block.
 */
package app.settings;

import app.messages.BaseMessage;
import app.messages.EmptyObjectList;
import app.messages.MessageOrBuilder;
import app.messages.ObjectList;
import app.messages.RawMessageInfo;

/**
 * Message holding a list of {@link Sizing}.
 */
public final class SizingGroup
  extends BaseMessage<SizingGroup, SizingGroupBuilder> implements MessageOrBuilder {
  /**
   * Starts as EmptyObjectList.EMPTY. While isModifiable is false, it is replaced rather than
   * written.
   */
  private ObjectList<Sizing> groups_ = EmptyObjectList.EMPTY;
  private static final SizingGroup DEFAULT_INSTANCE;
  
  public static void addGroups(final SizingGroup instance, final Sizing value) {
    ObjectList<Sizing> protoList = instance.groups_;

    if (!protoList.isModifiable()) {
      final int size = protoList.size();
      // Capacity is 10 for an empty list and otherwise twice the size: size 0 gives 10, and size 3
      // gives 6.
      final int newCapacity = size == 0 ? 10 : size + size;

      // The list returned by grow replaces groups_, so the add below writes to that list and not
      // the one read above.
      instance.groups_ = protoList.grow(newCapacity);
    }
    instance.groups_.add(value);
  }
  public static SizingGroupBuilder newBuilder() {
    return (SizingGroupBuilder) DEFAULT_INSTANCE.createBuilder();
  }
@Override
  public final Object dynamicMethod(
      final int method,
      final Object arg0,
      final Object arg1) {
    // Operation codes from the base class start at 1.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          final Object[] objects = new Object[] {
              "",
              Sizing.class,
          };
          return new RawMessageInfo(
              DEFAULT_INSTANCE,
              "",
              objects);
        }
      // Code 4 gives a new SizingGroup whose list is the empty default, and code 6 gives the
      // shared default instance.
      case 3:
        return new SizingGroup();
      case 4:
        return new SizingGroupBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
  public static SizingGroup getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    final SizingGroup defaultInstance = new SizingGroup();
      registerDefaultInstance(SizingGroup.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }
}
