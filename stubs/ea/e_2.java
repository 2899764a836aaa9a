// Stands in for Crashlytics' report persistence as the shrinker left it: three report folders and file listing.
package ea;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class e_2 {
    public final File c;
    public final File d;
    public final File e;

    public e_2(File c, File d, File e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public static List<File> e(File dir, FilenameFilter filter) {
        File[] files = dir.listFiles(filter);
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    @SafeVarargs
    public static List<File> a(List<File>... lists) {
        ArrayList<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
