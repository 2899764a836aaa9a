// Stands in for Crashlytics' session reporting coordinator as the shrinker left it: its report files.
package z9;

public class j0_2 {
    public final ea.e_2 b;

    public j0_2(ea.e_2 reportFiles) {
        this.b = reportFiles;
    }
}
