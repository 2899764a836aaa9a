/*
 * Touches a cached file and then trims its folder, deleting the least recently modified files
 * first until their total length is at most maxSize. TouchTasks submitted to executor run one at a
 * time, in order, because it has a single thread.
 */
package app.memory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Marks cached files as used and trims the cache folder, oldest first, to maxSize bytes.
 */
public class TouchExecutor {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final long maxSize;

    public TouchExecutor(long maxSize) {
        this.maxSize = maxSize;
    }

    public class TouchTask implements Runnable {
        public final File file;

        public TouchTask(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            // Touching first makes this file the newest, so the trim reaches it last.
            file.setLastModified(System.currentTimeMillis());
            File dir = file.getParentFile();
            File[] files = dir == null ? null : dir.listFiles();
            // With no parent folder or an unreadable one, nothing is trimmed.
            if (files == null) return;
            List<File> sorted = new ArrayList<>(Arrays.asList(files));
            sorted.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            long total = 0;
            for (File f : sorted) total += f.length();
            for (File f : sorted) {
                // Example: maxSize 100 and files of 60 then 70 bytes, oldest first, give a total
                // of 130, so the 60-byte file is deleted and 70 remains.
                if (total <= maxSize) break;
                long length = f.length();
                // A failed delete leaves total unchanged, and the loop moves on to the next file.
                if (f.delete()) total -= length;
            }
        }
    }
}
