package core;

/** Marks an object the tag manager can hand its values to for encoding. */
public interface Encodable {
}
