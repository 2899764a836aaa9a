/*
 * Shows a web page inside a bottom sheet panel, with sizing and drag rules set up in
 * createRootView. With a positive heightRatio, the panel gets a fixed height and every drag snaps
 * back to collapsed. Otherwise the sheet is hideable, first peeks at screen height minus 200dp,
 * and on expand switches to a near full-screen peek. After that, the scroll offsets given to d and
 * the fullScreenPending flag decide, through updateDragState, whether the sheet may be dragged.
 */
package app.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlaro.android.hhostore.R;

import java.util.List;

import wendu.dsbridge.DWebView;

public final class PushWebViewDialog extends AbsWebViewFragment implements DWebView.h_2 {

    /**
     * Read as a dp height. Only the three-argument constructor sets it; otherwise it stays 0 and
     * the hideable mode is used.
     */
    public float heightRatio;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set once the sheet has been expanded. From then on, dragging is allowed only while scrollY
     * is 0.
     */
    public boolean fullScreenPending;
    public int scrollY;

    public PushWebViewDialog() {
    }

    public PushWebViewDialog(Activity activity, Bundle arguments) {
        super(activity, arguments);
    }

    public PushWebViewDialog(Activity activity, Bundle arguments, float heightRatio) {
        super(activity, arguments);
        this.heightRatio = heightRatio;
    }

    @Override
    public View createRootView() {
        View v = View.inflate(activity, R.layout.fragment_push_webview, null);
        v.findViewById(R.id.push_webview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavigationVisible(true);
            }
        });

        v.findViewById(R.id.push_webview_out_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavigationVisible(true);
            }
        });

        final View panel = v.findViewById(R.id.push_webview_dialog_panel);
        final BottomSheetBehavior behavior = bottomSheetBehavior = BottomSheetBehavior.from(panel);

        if (heightRatio > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) panel.getLayoutParams();
            //サイズの設定
            layoutParams.height = Math.min(SizeUtils.dp2px(heightRatio), ScreenUtils.getScreenHeight());
            panel.setLayoutParams(layoutParams);

            // Snapping every drag back to collapsed keeps the fixed-height panel in place.
            BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    //ドラッグ中(1)は折りたたみ(4)に戻す
                    if (newState == 1) {
                        bottomSheetBehavior.setState(4);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            };
            bottomSheetBehavior.addBottomSheetCallback(callback);
        } else {
            behavior.setHideable(true);

            // On a 2000px screen at density 3, the peek is 2000 - 600 = 1400px.
            behavior.setPeekHeight(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(200F), false);


            BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    //非表示(5)なら閉じる、展開(3)なら折りたたみ(4)に戻す
                    if (newState == 5) {
                        // Hiding the sheet makes the same call as the close button and the outside
                        // area.
                        setNavigationVisible(true);
                    } else if (newState == 3) {
                        // A later expand passes ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() to D, replacing the ScreenUtils.getScreenHeight() -
                        // SizeUtils.dp2px(200F) set at creation.
                        bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight(), false);
                        // Collapsing right after the peek is enlarged makes the near full-screen
                        // position the collapsed one.
                        bottomSheetBehavior.setState(4);
                        fullScreenPending = true;
                        updateDragState();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // The bottom padding tracks the panel's current top offset while it slides, so
                    // the padded content area shrinks as the panel moves down.
                    panel.setPadding(0, 0, 0, (int) panel.getY());
                }
            };
            bottomSheetBehavior.addBottomSheetCallback(callback);

            // Posted so that getY is read after the panel has been laid out at its peek position.
            panel.post(new Runnable() {
                @Override
                public void run() {
                    //一時的にpaddingで調整
                    panel.setPadding(0, 0, 0, (int) panel.getY());
                }
            });
        }

        return v;
    }

    @Override
    public ViewGroup createWebContainer(View rootView) {
        return rootView.findViewById(R.id.webview_container);
    }

    @Override
    public View getContentView(View rootView) {
        return rootView.findViewById(R.id.webview_loading_view);
    }

    /**
     * Menu items, back icon and title requested by the page have no effect in this dialog.
     */
    @Override
    public void setMenuItems(List<MenuItem2> menuItems) {

    }

    @Override
    public void setBackIconHidden(boolean hidden) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onWebViewReady(WebView webView) {
        if (webView instanceof DWebView) {
            ((DWebView) webView).setOnScrollChangedCallback(this);
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Both size arguments are ignored; the status bar is always set to non-light here.
        setLightStatusBar(false);
    }

    @Override
    public void d(int l, int t, int oldl, int oldt) {
        // Stored so that updateDragState, which is also called from the expand callback, can use
        // the last known offset.
        scrollY = t;

        updateDragState();
    }

    /**
     * The sheet is draggable unless scrollY is positive and fullScreenPending is set. Before the
     * first expand it always drags. After it, an offset of 120 blocks dragging and a return to 0
     * allows it again.
     */
    public final void updateDragState() {
        if (bottomSheetBehavior == null) {
            return;
        }

        //一番上の時にdragを許可する
        bottomSheetBehavior.setDraggable(!(scrollY > 0 && fullScreenPending));
    }

    @Override
    public int getEnterAnim() {
        return R.anim.slide_bottom_in;
    }

    @Override
    public int getExitAnim() {
        return R.anim.slide_bottom_out;
    }
}
