package app.messages;

import java.util.List;

/**
 * A list of floats held by a message.
 */
public interface FloatList extends List<Float> {
    FloatList mutableCopyWithCapacity(int capacity);
}
