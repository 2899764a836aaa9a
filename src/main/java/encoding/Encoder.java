package encoding;

/** One Data Matrix encodation mode (0 ASCII, 1 C40, 2 TEXT, 3 X12, 4 EDIFACT, 5 BASE256). */
public interface Encoder {
    int getMode();

    void encode(EncodingContext context);
}
