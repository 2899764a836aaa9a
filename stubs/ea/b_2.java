// Stands in for Crashlytics' report file filter as the shrinker left it: files named after one session id.
package ea;

import java.io.File;
import java.io.FilenameFilter;

public final class b_2 implements FilenameFilter {
    public final String sessionId;

    public b_2(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
