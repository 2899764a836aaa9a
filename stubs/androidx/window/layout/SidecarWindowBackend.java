// Stands in for androidx.window's SidecarWindowBackend, whose layout callback wrapper the app's merged Runnable calls.
package androidx.window.layout;

import androidx.core.util.Consumer;

public class SidecarWindowBackend {
    public static class WindowLayoutChangeCallbackWrapper {
        private final Consumer<WindowLayoutInfo> callback;

        public WindowLayoutChangeCallbackWrapper(Consumer<WindowLayoutInfo> callback) {
            this.callback = callback;
        }

        public Consumer<WindowLayoutInfo> getCallback() {
            return callback;
        }
    }
}
