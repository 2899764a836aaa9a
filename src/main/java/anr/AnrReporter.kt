package anr

import crash.CrashDirs
import crash.CrashFileFilter
import crash.CrashReport
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import app.ui.actions.ParamParser

/**
 * Sends the cached ANR reports.
 */
object AnrReporter {
    private const val MAX_REPORT_NUM = 5
    private const val ANR_REPORTS = "anr_reports"

    private val isReporting = AtomicBoolean(false)

    fun sendCachedReports() {
        // When disabled, no files are read and nothing is sent.
        if (ParamParser.isReportingDisabled()){
            return
        }
        val crashRootDir = CrashDirs.reportDirectory()
        // A missing directory yields no files; sendReports still runs with an empty array.
        val listFiles =
            crashRootDir?.listFiles(CrashFileFilter.FILTER) ?: arrayOf<File>()
        val anrReportList = listFiles.map { CrashReport.CrashReportFactory.load(it) }
        val anrReportsFilter = anrReportList.filter { it.isValid() }
        val sortedAnrReports = anrReportsFilter.sortedWith(ReportComparator.INSTANCE)
        val optAnrReports = JSONArray()
        // Only the first five after sorting are sent.
        for (i in 0 until min(sortedAnrReports.size, MAX_REPORT_NUM)) {
            val anrReport = sortedAnrReports[i]
            optAnrReports.put(anrReport)
        }
        // The callback gets the full sorted list, including reports beyond the first five.
        CrashDirs.sendReports(ANR_REPORTS, optAnrReports, ReportsSentCallback(sortedAnrReports, 0))
    }

}
