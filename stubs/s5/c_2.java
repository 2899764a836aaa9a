// Stands in for a datatransport persistence store as the shrinker left it (n: the read run in a critical section).
package s5;

public interface c_2 {
    Object n();
}
