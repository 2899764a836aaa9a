/*
 * Orders error reports by descending timestamp.
 */
package errorreport;

import java.util.Comparator;

// Newest report first.
public final class ReportComparator implements Comparator<ErrorReport> {
    public static final ReportComparator INSTANCE = new ReportComparator();

    @Override
    public int compare(ErrorReport a, ErrorReport b) {
        // A report with a null timestamp makes this throw NullPointerException.
        return b.timestamp.compareTo(a.timestamp);
    }
}
