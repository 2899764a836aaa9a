/*
 * Reads an InputStream into a value of type T; read failures surface as IOException.
 */
package net.jalvovia;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser<T> {
    T parse(InputStream in) throws IOException;
}
