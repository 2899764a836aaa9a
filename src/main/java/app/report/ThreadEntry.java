package app.report;

// A thread of a crash report: name, importance and stack frames.
public final class ThreadEntry {
    public final String name;
    public final Integer importance;
    public final ReadOnlyList<?> frames;

    public ThreadEntry(String name, Integer importance, ReadOnlyList<?> frames, Object unused) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
