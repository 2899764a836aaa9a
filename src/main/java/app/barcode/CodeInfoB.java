package app.barcode;

/**
 * The message that SimpleEncoder writes (1 field, tag 1).
 */
public final class CodeInfoB {
}
