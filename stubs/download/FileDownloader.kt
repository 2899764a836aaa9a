// Stand-in for the Facebook SDK's ModelManager.TaskHandler and its model, whose fields the served SDK keeps private.
package download

import java.io.File

class DownloadSource

class FileDownloader {
    class Worker {
        var source: DownloadSource? = null
        var file: File? = null
        var onReady: Runnable? = null
    }
}
