// Stands in for androidx.window's WindowLayoutInfo (the library's window backend is internal to it, so it can't serve here).
package androidx.window.layout;

public class WindowLayoutInfo {
}
