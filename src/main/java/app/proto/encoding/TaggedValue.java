/*
 * Interface whose one method, getTag, returns an int tag.
 */
package app.proto.encoding;

public interface TaggedValue {
    int getTag();
}
