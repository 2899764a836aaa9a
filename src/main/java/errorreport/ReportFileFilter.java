/*
 * Accepts the file names of error reports.
 */
package errorreport;

import java.io.File;
import java.io.FilenameFilter;

// Error report files: error_log_<number>.json.
public final class ReportFileFilter implements FilenameFilter {
    public static final ReportFileFilter INSTANCE = new ReportFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        // matches needs the whole name to fit; for example, error_log_17.json passes and
        // error_log_.json does not.
        return name.matches("^error_log_[0-9]+.json$");
    }
}
