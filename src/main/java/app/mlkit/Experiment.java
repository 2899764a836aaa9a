package app.mlkit;

/**
 * The message that ExperimentEncoder writes (5 fields, tags 1 to 5).
 */
public final class Experiment {
}
