package app.callback;

// AppContext under the name some callbacks use.
public final class AppRuntime extends AppContext {
    public static final AppRuntime INSTANCE = new AppRuntime();
}
