// Stands in for the enum verifier of ML Kit's internal lite protos (an SDK-internal name): tells whether an int is a known enum value.
package app.transport;

public interface gc_2 {
    boolean accepts(int i);
}
