/*
 * Reacts to a jump-id result by opening the page that matches the item's sale mode, when that
 * differs from the mode this handler was built with. As an RxJava Observer it acts only in onNext.
 * Subscription, errors and completion are ignored, so a failed request leaves the user where they
 * are. Each branch builds a page URI carrying the item id through DeepLinkRouter, opens it on the
 * target activity with ActivityNavigator, then calls showNavigation on the page host.
 */
package app.points

import android.app.Activity
import android.text.TextUtils
import app.deeplink2.DeepLinkRouter
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import navigation.ActivityNavigator
import ui.fragment.PageHost

class SaleModeJumpHandler(
    private val mode: String,
    private val target: Activity,
    private val pageHost: PageHost
) : Observer<IHomeHttpService.JumpIdResult> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: IHomeHttpService.JumpIdResult) {
        // Navigation needs a non-empty result mode that differs from ours, and switching between
        // NORMAL_SALE and PRE_SALE in either direction is excluded. For example, mode PRE_SALE
        // with result SUPPORT navigates, while NORMAL_SALE with result PRE_SALE stays put.
        if (!TextUtils.isEmpty(t.saleMode) && mode != t.saleMode && !(mode == "NORMAL_SALE" && t.saleMode == "PRE_SALE") && !(mode == "PRE_SALE" && t.saleMode == "NORMAL_SALE")) {
            // A result mode other than these three matches no branch, so nothing is opened.
            when (t.saleMode) {
                "NORMAL_SALE" -> {
                    ActivityNavigator.getInstance().openUrl(
                        target,
                        DeepLinkRouter.buildPageUri(
                            "/page/indexBuy",
                            mapOf(Pair("itemId", t.itemId))
                        ), false
                    )
                    pageHost.showNavigation()
                }

                "PRE_SALE" -> {
                    ActivityNavigator.getInstance().openUrl(
                        target,
                        DeepLinkRouter.buildPageUri(
                            "/page/indexPresell",
                            mapOf(Pair("itemId", t.itemId))
                        ), false
                    )
                    pageHost.showNavigation()
                }

                "SUPPORT" -> {
                    ActivityNavigator.getInstance().openUrl(
                        target,
                        DeepLinkRouter.buildPageUri(
                            "/page/indexLook",
                            mapOf(Pair("itemId", t.itemId))
                        ), false
                    )
                    pageHost.showNavigation()
                }
            }
        }
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
