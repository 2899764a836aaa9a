package app.home;

// The home page's initial state.
public final class HomeFragment {
    public static final int STATE = 0;

    private HomeFragment() {
    }
}
