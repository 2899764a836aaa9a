package tokens;

/** Matches the '.' between the segments of a token. */
public final class TokenResponseAdapterFactory {

    public boolean matches(char c) {
        return c == '.';
    }
}
