/*
 * Builds the account and security screen: it titles the toolbar and makes the destroy-account cell
 * open an account deletion web page through ActivityNavigator.
 */
package app.debug;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.widget.NormalCell;
import env.EnvConfig;
import navigation.ActivityNavigator;
import ui.fragment.ToolbarFragment;

/**
 * account & security 界面
 */
public final class AccountSecurityFragment extends ToolbarFragment {

    public static final int NO_FLAGS = 0x00;

    public AccountSecurityFragment() {
    }

    public AccountSecurityFragment(Activity activity, Uri uri) {
        super(activity, uri, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_security;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toolbar != null) {
            toolbar.setTitle(R.string.page_title_setting_account_security);
        }
        // destroy account
        NormalCell cellDestroyAccount = rootView.findViewById(R.id.account_security_cell_destroy_account);
        // The cell is used without a null check, so the layout must contain it. The page address
        // is passed through EnvConfig.resolveUrl before it is parsed.
        cellDestroyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is checked when the cell is tapped, not in onCreate, so a missing
                // activity only makes that tap do nothing.
                if (activity == null) {
                    return;
                }
                // 跳转到注销账号的 html
                ActivityNavigator.getInstance().openUrl(activity, Uri.parse(EnvConfig.resolveUrl("https://m.maker.example/deleteAccount.html")), false);
            }
        });
    }
}
