package app.proto.encoding;

/**
 * How a Protobuf field's int value is written: plain varint, zigzag (signed) or fixed width.
 */
public enum TagSelectionHost {
    DEFAULT,
    SIGNED,
    FIXED
}
