/*
 * Shows a web page under a toolbar whose layout follows the state value passed to onSizeChanged.
 * State 1 hides the toolbar. State 4 overlays it transparently and lets d fade its background in
 * and reveal the title as the page scrolls. Any other state shows it opaque with the title. Menu
 * items requested by the page become toolbar actions whose taps go back to the page through the
 * onMenuClick handler.
 */
package app.webview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.ColorUtils;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TintTypedArray;

import com.renlaro.android.hhostore.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import menu.IconMap;
import v7.IconResolver;

import wendu.dsbridge.DWebView;

import app.resources.ResourceIds;

public final class WebViewFragment extends AbsWebViewFragment implements DWebView.h_2 {

    public Toolbar toolbar;
    public View toolbarHolder;
    public View toolbarContainer;
    /**
     * Holds the last w passed to onSizeChanged; d reacts only while it is 4.
     */
    public int currentState;
    /**
     * The scroll offset in px at which the background fade begins; fadeDistance is the span over
     * which it reaches full opacity.
     */
    public final int expandHeight = com.blankj.utilcode.util.SizeUtils.dp2px(300F);
    public final int fadeDistance = com.blankj.utilcode.util.SizeUtils.dp2px(100F);
    /**
     * The latest title from setTitle, kept so that setTitleShown(true) can put it back after it
     * was cleared.
     */
    public String title;
    public Drawable navigationIcon;
    public boolean titleShown = true;


    public WebViewFragment() {
    }

    public WebViewFragment(Activity activity, Bundle arguments) {
        super(activity, arguments);
    }


    @Override
    public View createRootView() {
        View v = View.inflate(activity, R.layout.fragment_webview, null);
        if (v != null) {
            toolbarHolder = v.findViewById(R.id.toolbar_holder);
            toolbarContainer = v.findViewById(R.id.toolbar_container);
            toolbar = v.findViewById(R.id.toolbar);

            TintTypedArray a = TintTypedArray.obtainStyledAttributes(toolbar.getContext(), null, ResourceIds.mainAttrs, R.attr.actionBarStyle, 0);
            // Kept so setBackIconHidden(false) can restore the icon later. The attributes are
            // recycled only after this read.
            navigationIcon = a.getDrawable(15);
            toolbar.setNavigationIcon(navigationIcon);
            a.recycle();

            // Navigation taps go through BackButtonListener to the activity's onBackPressed.
            toolbar.setNavigationOnClickListener(new BackButtonListener(this));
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

    @Override
    public void onWebViewReady(WebView webView) {
        if (webView instanceof DWebView) {
            ((DWebView) webView).setOnScrollChangedCallback(this);
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        if (activity == null) {
            return;
        }

        // Stored before the switch so that the d call in state 4 passes its guard.
        this.currentState = w;

        switch(w) {
            case 1:
                // In state 1 the status bar is light unless h is 1.
                setLightStatusBar(!(h == 1));
                toolbarHolder.setVisibility(View.GONE);
                toolbarContainer.setVisibility(View.GONE);
                break;
            case 4:
                setLightStatusBar(true);
                toolbarHolder.setVisibility(View.GONE);
                toolbarContainer.setVisibility(View.VISIBLE);
                // Applies the scroll-0 look at once: fade is -expandHeight, so the background
                // becomes fully transparent and the title is hidden.
                d(0, 0,0, 0);
                break;
            default:
                setLightStatusBar(true);
                toolbarHolder.setVisibility(View.VISIBLE);
                toolbarContainer.setVisibility(View.VISIBLE);
                toolbarContainer.setBackgroundColor(ColorUtils.getColor(R.color.page_background_color));
                setTitleShown(true);
        }
    }

    @Override
    public void setMenuItems(List<MenuItem2> menuItems) {
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                // Old items are cleared first, so a null or empty list just leaves the menu empty.
                menu.clear();
                if (menuItems != null && menuItems.size() > 0) {
                    for (final MenuItem2 menuItem : menuItems) {
                        final MenuItem mi;
                        // The item's title is its icon URL, or empty when none is given.
                        if (TextUtils.isEmpty(menuItem.iconUrl)) {
                            mi = menu.add("");
                        } else {
                            mi = menu.add(menuItem.iconUrl);
                        }
                        mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        String link = menuItem.link;
                        // Looks up a mapped icon by the item's link. A result above 0 is used as a
                        // resource id and takes priority over the icon URL.
                        int v = IconResolver.toInt((Integer) ((HashMap) IconMap.icons).get(link));

                        if (v > 0) {
                            //アイコン設定済みのマッピングアイコン
                            mi.setIcon(v);
                        } else if (!TextUtils.isEmpty(menuItem.icon)) {
                            //動的なアイコン
                            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this)
                                    .load(menuItem.icon);
                            // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the
                            // drawable keeps its own size. Glide.with(this) ties the load to this
                            // fragment's lifecycle.
                            request.into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    mi.setIcon((Drawable) resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    // When Glide clears the load, the icon is removed so that the
                                    // item does not keep a released drawable.
                                    mi.setIcon(null);
                                }
                            });
                        }

                        mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Handle item selection
                                if (webView instanceof DWebView) {
                                    // The page receives {"id": name}; if put throws, an empty
                                    // object is sent.
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("id", menuItem.name);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    ((DWebView)webView).callHandler("onMenuClick", new Object[] { object });
                                }
                                // The click counts as handled even when the web view is not a
                                // DWebView.
                                return true;
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void setBackIconHidden(boolean hidden) {
        if (toolbar != null) {
            // Hiding clears only the toolbar's icon; navigationIcon keeps the drawable for a later
            // restore.
            if (hidden) {
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setNavigationIcon(navigationIcon);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        // While the title is hidden, the new value is only stored.
        if (this.titleShown && toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public final void setTitleShown(boolean shown) {
        // Skipping unchanged values avoids resetting the toolbar title on every call from d.
        if (titleShown == shown) {
            return;
        }

        this.titleShown = shown;
        toolbar.setTitle(shown ? title : null);
    }

    @Override
    public void d(int l, int t, int oldl, int oldt) {
        if (currentState != 4) {
            return;
        }

        // Example with expandHeight 900px and fadeDistance 300px: t = 1050 gives fade 150, alpha
        // 0.5 and a shown title since 150 >= 150. t = 1000 gives fade 100, alpha about 0.33 and a
        // hidden title.
        int fade = t - expandHeight;
        if (fade < 0) {
            toolbarContainer.setBackgroundColor(ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.page_background_color), 0));
        } else if (fade < fadeDistance) {
            toolbarContainer.setBackgroundColor(ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.page_background_color), fade / (float) fadeDistance));
        } else {
            toolbarContainer.setBackgroundColor(ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.page_background_color), 1F));
        }

        // The title appears once the fade is half done, before the background is fully opaque.
        setTitleShown(fade >= fadeDistance / 2);
    }
}
