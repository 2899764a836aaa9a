// Stands in for an ML Kit internal type (shrunk name) whose provider model.registry.ModelRegistry keeps.
package p9;

public final class a_2 {
}
