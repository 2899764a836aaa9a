package pe;

/**
 * Holds the value that Gf2mUtils.logError reads before logging.
 */
public final class e_2 {
    public static String a;
}
