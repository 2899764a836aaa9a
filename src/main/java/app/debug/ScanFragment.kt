/*
 * Runs a barcode scanning screen. onCreate binds the preview, overlay and prompt chip, then calls
 * requestCameraPermission(true). That call either prompts for missing manifest permissions or,
 * once all are granted, builds a BarcodeCameraSource and fetches the CameraViewModel, whose state
 * and result LiveData feed two ResultObserver instances. Each onResume repeats the check without
 * prompting, installs a fresh BarcodeProcessor, then sets the state to DETECTING. onPause releases
 * the camera held by the preview, and onDestroy destroys the source itself.
 */
package app.debug

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.scan.overlay.BarcodeProcessor
import camera.barcode.BarcodeCameraSource
import com.google.android.material.chip.Chip
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.scan.camera.CameraSourcePreview
import com.renlaro.android.hhostore.scan.camera.CameraViewModel
import com.renlaro.android.hhostore.scan.camera.GraphicOverlay
import ui.fragment.ToolbarFragment

class ScanFragment : ToolbarFragment {
    constructor() : super()
    constructor(activity: Activity, uri: Uri) : super(activity, uri, FLAG_NONE)

    @JvmField
    var cameraPreview: CameraSourcePreview? = null
    var graphicOverlay: GraphicOverlay? = null
    var promptChip: Chip? = null

    /**
     * Built once during permission setup, given a new frame processor in each onResume, and
     * destroyed and cleared in onDestroy.
     */
    @JvmField
    var cameraSource: BarcodeCameraSource? = null
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Scoped to this fragment through ViewModelProvider. Its non-null value also marks that the
     * observers have already been registered.
     */
    @JvmField
    var cameraViewModel: CameraViewModel? = null
    @JvmField
    var cameraState: CameraViewModel.CameraState? = null

    companion object {
        private const val FLAG_NONE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_scan

    override fun getToolbarId(): Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar?.setTitle(R.string.page_title_setting_scan)
        cameraPreview = rootView.findViewById(R.id.camera_preview)
        graphicOverlay = rootView.findViewById(R.id.camera_preview_graphic_overlay)
        promptChip = rootView.findViewById(R.id.bottom_prompt_chip)
        promptChip?.visibility = View.VISIBLE
        promptChip?.text = "コードをスキャンしてください"
        // Passing true lets the first creation show the permission prompt; the later checks from
        // onResume pass false.
        requestCameraPermission(true)
    }

    // Until every requested permission is granted, optionally asks for the missing ones and stops;
    // afterwards sets up the camera source and view model once.
    fun requestCameraPermission(request: Boolean) {
        val context = this@ScanFragment.activity

        // With no attached activity, the permission check is skipped and setup below runs
        // directly.
        if (context != null) {
            // Reads every permission the app's manifest requests, not only the camera one. If the
            // lookup fails or nothing is declared, the array is empty, all() on an empty array is
            // true, and setup proceeds.
            val requestedPermissions: Array<String> = try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS
                )
                packageInfo.requestedPermissions ?: emptyArray()
            } catch (e: Exception) {
                emptyArray()
            }

            if (!requestedPermissions.all {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                }) {
                if (request) {
                    val activity = this@ScanFragment.activity

                    val allPermissions: Array<String> = try {
                        val packageInfo = activity.packageManager.getPackageInfo(
                            activity.packageName,
                            PackageManager.GET_PERMISSIONS
                        )
                        packageInfo.requestedPermissions
                            ?: arrayOf()
                    } catch (e: Exception) {
                        arrayOf()
                    }

                    // Example: the manifest declares CAMERA and INTERNET and only INTERNET is
                    // granted, so the list is [CAMERA] and only CAMERA is requested, with request
                    // code 0.
                    val permissionRequestList = ArrayList<String>()
                    for (permission in allPermissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionRequestList.add(permission)
                        }
                    }

                    if (permissionRequestList.isNotEmpty()) {
                        ActivityCompat.requestPermissions(
                            activity,
                            permissionRequestList.toTypedArray(),
                            0
                        )
                    }
                }

                // Returns whether or not a prompt was shown, so no camera setup happens until a
                // later call finds every permission granted. The onResume that follows the system
                // dialog closing is such a call.
                return
            }
        }

        // A null cameraSource means the frame source is not built yet, or was dropped after a failed
        // start. Observers are registered only on the first setup.
        if (cameraSource == null) {
            if (graphicOverlay != null) {
                // cameraSource is created only when graphicOverlay exists. A non-null cameraSource
                // therefore implies a non-null overlay.
                cameraSource = BarcodeCameraSource(graphicOverlay!!)
            }

            // ViewModelProvider returns the same instance for this fragment each time, so fetching
            // it again is harmless.
            val observersRegistered = this@ScanFragment.cameraViewModel != null
            this@ScanFragment.cameraViewModel = ViewModelProvider(this).get(
                CameraViewModel::class.java
            )

            if (!observersRegistered) {
                // Both observers are bound to this fragment's lifecycle: index 0 receives state
                // changes and index 1 receives results.
                this@ScanFragment.cameraViewModel!!.stateLiveData.observe(
                    this@ScanFragment,
                    ResultObserver(this@ScanFragment, 0)
                )

                cameraViewModel?.resultLiveData?.observe(
                    this@ScanFragment,
                    ResultObserver(this@ScanFragment, 1)
                )
            }
        }
    }

    /**
     * Does nothing unless a view model exists and reports the camera as started. cameraStarted is
     * cleared first, so a repeated call returns early. The camera held by the preview is released
     * and detached, and startPending is cleared. The fragment's own cameraSource field is left for
     * onDestroy.
     */
    fun releaseCamera() {
        val viewModel = this@ScanFragment.cameraViewModel ?: return
        if (viewModel.cameraStarted) {
            viewModel.cameraStarted = false
            val preview = cameraPreview
            if (preview != null) {
                val camera = preview.cameraSource
                if (camera != null) {
                    camera.release()
                    preview.cameraSource = null
                    preview.startPending = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the field is null, so any later setup call would build a new source.
        cameraSource?.destroy()
        cameraSource = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        cameraState = CameraViewModel.CameraState.NOT_STARTED
        releaseCamera()
    }

    override fun onResume() {
        super.onResume()
        // Runs setup without prompting, which covers permissions granted while the fragment was
        // paused.
        requestCameraPermission(false)
        Log.i("ScanFragment", "onResume")
        if (this@ScanFragment.cameraViewModel != null) {
            cameraViewModel!!.cameraStarted = false
        }

        cameraState = CameraViewModel.CameraState.NOT_STARTED
        val cameraSource = this.cameraSource
        if (cameraSource != null) {
            // cameraSource and cameraViewModel are set in the same setup block. graphicOverlay is
            // non-null whenever cameraSource is.
            val barcodeProcessor = BarcodeProcessor(
                graphicOverlay!!,
                cameraViewModel!!
            )
            cameraSource.graphicOverlay.clear()
            // Swap in the new frame processor under the source's lock, stopping the previous one.
            synchronized(cameraSource.processorLock) {
                cameraSource.frameProcessor?.stop()
                cameraSource.frameProcessor = barcodeProcessor
            }
        }

        // DETECTING is set last, after the new processor is installed. setValue delivers it
        // synchronously to the active state observer and must run on the main thread.
        if (cameraViewModel != null) {
            cameraViewModel!!.stateLiveData.setValue(CameraViewModel.CameraState.DETECTING)
        }
    }
}
