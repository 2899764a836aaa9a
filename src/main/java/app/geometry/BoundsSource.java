package app.geometry;

/** What a detector found: the raw text it read. */
public interface BoundsSource {
    String getRawValue();
}
