package app.messages;

/**
 * The type of Display's layout field; no file sets or reads it.
 */
public final class Layout {
}
