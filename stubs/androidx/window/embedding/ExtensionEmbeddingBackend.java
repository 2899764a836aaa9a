// Stands in for androidx.window's ExtensionEmbeddingBackend, whose split listener wrapper the app's merged Runnable calls.
package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

public class ExtensionEmbeddingBackend {
    public static class SplitListenerWrapper {
        private final Consumer<List<SplitInfo>> callback;

        public SplitListenerWrapper(Consumer<List<SplitInfo>> callback) {
            this.callback = callback;
        }

        public Consumer<List<SplitInfo>> getCallback() {
            return callback;
        }
    }
}
