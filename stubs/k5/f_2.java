// Stands in for the datatransport Transport as the shrinker left it (send renamed b, taking the k5.c_2 stand-in).
package k5;

public interface f_2 {
    void b(c_2 event);
}
