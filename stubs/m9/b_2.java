// Stands in for an ML Kit internal model loader type (shrunk name) that model.registry.ModelRegistry maps by name.
package m9;

public final class b_2 {
}
