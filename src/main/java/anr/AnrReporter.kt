/*
 * Gathers cached ANR report files, loads each one, drops invalid ones and orders the rest with
 * ReportComparator. It then sends at most MAX_REPORT_NUM of them under the anr_reports type.
 * Nothing is read or sent while data processing is restricted.
 */
package anr

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray

/**
 * Sends the cached ANR reports.
 */
object AnrReporter {
    private const val MAX_REPORT_NUM = 5
    private const val ANR_REPORTS = "anr_reports"

    @JvmField
    val isReporting = AtomicBoolean(false)

    @JvmStatic
    fun sendCachedReports() {
        if (Utility.isDataProcessingRestricted){
            return
        }
        val crashRootDir = InstrumentUtility.getInstrumentReportDir()
        val listFiles =
            crashRootDir?.let { InstrumentUtility.listAnrReportFiles() } ?: arrayOf<File>()
        val anrReportList = listFiles.map { InstrumentData.Builder.load(it) }
        val anrReportsFilter = anrReportList.filter { it.isValid }
        val sortedAnrReports = anrReportsFilter.sortedWith(ReportComparator.INSTANCE)
        val optAnrReports = JSONArray()
        // With 8 valid reports, indexes 0 to 4 go into the batch while the callback still receives
        // all 8 sorted reports.
        for (i in 0 until min(sortedAnrReports.size, MAX_REPORT_NUM)) {
            val anrReport = sortedAnrReports[i]
            optAnrReports.put(anrReport)
        }
        InstrumentUtility.sendReports(ANR_REPORTS, optAnrReports, ReportsSentCallback(sortedAnrReports, 0))
    }

}
