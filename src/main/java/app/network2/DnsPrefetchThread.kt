/*
 * Resolves each given host name on its own thread, holding DnsManager.lock during every single
 * lookup and logging success or failure per host.
 */
package app.network2

import android.util.Log
import java.net.InetAddress

const val TAG="DnsManager"
class DnsPrefetchThread(private val hosts:List<String>?,runnable: Runnable?) : Thread(runnable) {
    override fun run() {
        // A null or empty host list ends the thread at once, with no log lines.
        if (hosts.isNullOrEmpty()){
            return
        }
        Log.d(TAG," startDns : 开始更新DNS ")

        for(it in hosts){
            // The lock is taken per host, so other holders of DnsManager.lock can run between
            // lookups.
            synchronized(DnsManager.lock) {
                try {
                    InetAddress.getAllByName(it)
                    Log.d(TAG,"prefetchDns $it success")
                } catch (e: Exception) {
                    Log.d(TAG,"prefetchDns $it error:${e.message}")
                    e.printStackTrace()
                }
            }
        }
        Log.d(TAG," endDns : DNS更新完成 ")
    }
}
