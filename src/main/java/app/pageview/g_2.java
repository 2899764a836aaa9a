package app.pageview;

/** Holder of a listener type that ActionHandler implements; its method was not kept. */
public final class g_2 {
    public interface a_2 {
    }
}
