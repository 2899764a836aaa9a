// Stands in for androidx.window's SplitInfo (its listener wrapper is internal to the library, so the library can't serve here).
package androidx.window.embedding;

public class SplitInfo {
}
