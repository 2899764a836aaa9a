/*
 * Handles the server's upgrade suggestion and may show an update dialog on the home tab. It drops
 * responses that have missing fields or that are not newer than 1.6.73. For suggested or forced
 * upgrades it sets the upgrade-notice flag. A suggested upgrade shows a dismissable dialog at most
 * once per silent interval, and a forced one shows a dialog that cannot be cancelled.
 */
package fenvato

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.debug.ClickDispatcher
import app.points.PointsStore
import app.ui.actions.MultiClickListener
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.hhostore.home.service.IHomeHttpService

internal class UpgradeSuggestionObserver internal constructor(val tab: HomeTabFragment) : io.reactivex.Observer<Any> {

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    }

    override fun onNext(data: Any) {
        val suggestionResponse: IHomeHttpService.AppUpgradeSuggestion? = data as IHomeHttpService.AppUpgradeSuggestion?
        if (tab.hostActivity == null || suggestionResponse == null) {
            return
        }

        // 服务端无数据，或数据不全，无法使用，也不显示更新弹窗。
        val suggestionData: IHomeHttpService.AppUpgradeSuggestionData? = suggestionResponse.data
        // Any missing text or version makes the dialog unusable, so the whole response is ignored.
        if (suggestionData?.upgradeType == null ||
            suggestionData.confirmButtonText == null ||
            suggestionData.cancelButtonText == null ||
            suggestionData.alertTitleText == null ||
            suggestionData.alertContentText == null ||
            suggestionData.appVersionNew == null
        ) {
            return
        }

        // 当前已是最新版本，不显示更新弹框
        val appVersionNew: String = suggestionData.appVersionNew!!
        val newParts: List<String> = appVersionNew.split(".")
        val oldParts: List<String> = "1.6.73".split(".")
        val size: Int = minOf(newParts.size, oldParts.size)
        var diff = 0L
        // 逐段比较版本号，段无法解析为数字时视为不是新版本
        val isNewer: Boolean = try {
            for (index in 0 until size) {
                diff = newParts[index].toLong() - oldParts[index].toLong()
                if (diff != 0L) {
                    break
                }
            }
            if (diff == 0L) oldParts.size < newParts.size else diff > 0L
        } catch (e: Exception) {
            // A non-numeric segment such as "1.6.x" makes toLong throw, which counts as not newer.
            false
        }
        if (!isNewer) {
            return
        }

        if (suggestionResponse.data != null) {
            if ("SUGGESTED".equals(suggestionResponse.data.upgradeType, false)
                || "FORCED".equals(suggestionResponse.data.upgradeType, false)) {
                // Both upgrade types set the notice flag, even when no dialog ends up showing.
                PointsStore.upgradeNotice.set(true)
            }
        }

        // 推荐更新版本，弹窗提示但不强制更新。根据silentInterval间隔显示。
        if ("SUGGESTED".equals(suggestionResponse.data?.upgradeType, false)) {
            val lastDialogShowedAt: Long = SPUtils.getInstance().getLong("upgrade_app_dialog_time", 0L)
            // The stored value is the earliest time the next dialog may appear, not the time it
            // was last shown.
            if (System.currentTimeMillis() < lastDialogShowedAt) {
                // 间隔时间内已经显示过了，忽略弹窗。
            } else {
                // silentInterval is multiplied by 1000, treating it as seconds, to get
                // milliseconds.
                SPUtils.getInstance().put("upgrade_app_dialog_time", System.currentTimeMillis() + suggestionResponse.data.silentInterval * 1000)
                val updateDialog: AlertDialog.Builder = AlertDialog.Builder(tab.hostActivity)
                updateDialog.setTitle(suggestionResponse.data.alertTitleText)
                updateDialog.setMessage(suggestionResponse.data.alertContentText)
                updateDialog.setPositiveButton(suggestionResponse.data.confirmButtonText, null as DialogInterface.OnClickListener?)
                updateDialog.setNegativeButton(suggestionResponse.data.cancelButtonText, null as DialogInterface.OnClickListener?)
                val alertDialog0: AlertDialog = updateDialog.show()

                // getButton returns the button only after show(). Replacing its click listener
                // overrides the dialog's default dismiss-on-click.
                val okButton: Button? = alertDialog0.getButton(DialogInterface.BUTTON_POSITIVE)
                if (okButton != null) {
                    val tab = this.tab
                    okButton.setOnClickListener(ClickDispatcher(tab, alertDialog0))
                }
            }
            return
        }

        // 强制更新版本，弹窗提示且不可取消。
        if ("FORCED".equals(suggestionResponse.data?.upgradeType, false)) {
            val updateDialog: AlertDialog.Builder = AlertDialog.Builder(tab.hostActivity)
            updateDialog.setTitle(suggestionResponse.data.alertTitleText)
            updateDialog.setMessage(suggestionResponse.data.alertContentText)
            updateDialog.setPositiveButton(suggestionResponse.data.confirmButtonText, null as DialogInterface.OnClickListener?)
            // Not cancelable and with no negative button, so back presses and outside taps leave
            // the dialog open.
            updateDialog.setCancelable(false)
            val alertDialog: AlertDialog = updateDialog.show()
            val okButton: Button? = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)

            if (okButton != null) {
                val tab = this.tab
                okButton.setOnClickListener(MultiClickListener(tab))
            }
        }
    }

    /**
     * Network or parsing errors are swallowed, so a failure shows no dialog.
     */
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {

    }
}
