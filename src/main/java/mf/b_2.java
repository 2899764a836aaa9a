package mf;

/**
 * An object that holds an application component, given by a().
 */
public interface b_2<T> {
    T a();
}
