// Stands in for Crashlytics' native component interface as the shrinker left it (no member of it is used here).
package w9;

public interface a_2 {
}
