// Stands in for the datatransport Transformer as the shrinker left it (apply renamed f, types erased).
package k5;

public interface e_2 {
    Object f(Object obj);
}
