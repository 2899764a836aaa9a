package encoding;

/** The message being encoded, the read position in it, the codewords written and the next mode. */
public class EncodingContext {
    public final String message;
    public final StringBuilder output;
    public int position;
    public int newMode = -1;

    public EncodingContext(String message) {
        this.message = message;
        this.output = new StringBuilder(message.length());
    }

    public char currentChar() {
        return message.charAt(position);
    }
}
