// Stands in for Flutter's Predicate (io.flutter.util) as the shrinker left it.
package hg;

public interface b_2 {
    boolean g(Object o);
}
