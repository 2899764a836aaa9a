package app.messages;

/**
 * Implemented by messages and their builders.
 */
public interface MessageOrBuilder {
}
