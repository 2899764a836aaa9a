/*
 * Builds the about screen: it titles the toolbar, shows a fixed version label, and wires the rows.
 * A tap on a row opens its page through ActivityNavigator, a long press on the logo opens the log
 * upload dialog, and the update row opens this app's Google Play listing. The listeners read the
 * activity field when they fire, and none of them are set up if activity is null during onCreate.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.renlaro.android.hhostore.R;
import logupload.LogUploadDialog;
import navigation.ActivityNavigator;
import ui.fragment.ToolbarFragment;

/**
 * 关于 Fragment
 *
 * 简介、帮助、服务条款、隐私政策、特定商取引法に基づく表記、更新检查、version name
 */
public final class AboutFragment extends ToolbarFragment {

    public static final int NO_FLAGS = 0x00;

    public AboutFragment() {
    }

    public AboutFragment(Activity activity, Uri uri) {
        super(activity, uri, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public String getPageName() {
        return "about";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar may be absent, so the title is set only when it exists. This runs before the
        // activity check, so the title is applied even when the rest of the setup is skipped.
        if (toolbar != null) {
            toolbar.setTitle(R.string.page_title_about);
        }
        // Without an activity none of the targets below could navigate, so the version label and
        // every listener are left unset.
        if (activity == null) {
            return;
        }
        // version
        TextView version = (TextView) rootView.findViewById(R.id.version);
        // The version text is a literal and does not change with the build.
        version.setText("Version 1.6.73");

        // logo
        rootView.findViewById(R.id.logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUploadDialog.showUploadDialog(activity);
                // Returning true consumes the long press, so the logo's normal click handling does
                // not also run.
                return true;
            }
        });

        // 简介
        rootView.findViewById(R.id.about_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().openUrl(activity, Uri.parse("https://pages.brand.example/s/ag/introduction.html"), false);
            }
        });
        // 帮助
        rootView.findViewById(R.id.about_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().openUrl(activity, Uri.parse("https://help.brand.example/hc/ja"), false);
            }
        });
        // 服务条款
        rootView.findViewById(R.id.about_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().openUrl(activity, Uri.parse("https://pages.brand.example/s/ag/use-protocol.html"), false);
            }
        });
        // 隐私政策
        rootView.findViewById(R.id.about_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().openUrl(activity, Uri.parse("https://pages.brand.example/s/ag/personal-policy.html"), false);
            }
        });
        // 特定商取引法に基づく表記
        rootView.findViewById(R.id.about_law).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().openUrl(activity, Uri.parse("https://about.brand.example/special-commercial-law"), false);
            }
        });
        // 更新检查
        rootView.findViewById(R.id.about_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                // If reading the package name throws, the exception is only printed and the intent
                // goes on with no data.
                try {
                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Pinning the package means resolveActivity finds a handler only when the Play
                // Store app is installed, rather than falling back to a browser.
                goToMarket.setPackage("com.android.vending");
                // A fragment that is no longer attached has no context, and then the tap does
                // nothing.
                if (getContext() != null) {
                    if (goToMarket.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(goToMarket);
                    } else {
                        // When nothing can handle the pinned intent, a short Japanese toast says
                        // Google Play is not installed.
                        ToastUtils.showShort("Google Playがインストールされていません");
                    }
                }
            }
        });
    }
}
