/*
 * Serves as both the success and the error consumer for loading favorite tag settings, chosen by
 * kind. Both paths stop the owner's loading state, store a config in owner.config and show it. On
 * success the loaded config is kept unless it has no tags, in which case default tags are used; on
 * error the failure is logged and default tags are shown.
 */
package fenvato;

import android.util.Log;

import app.tallara.SlsLogger;
import io.reactivex.functions.Consumer;
import com.renlaro.android.hhostore.home.dto.FavoriteTagConfig;
import favorite.FavoriteTagDefaults;

import java.util.Collection;

/**
 * kind 0 expects a FavoriteTagConfig; any other kind treats the value as a Throwable.
 */
public final class FavoriteTagCallback implements Consumer {
    public final int kind;
    public final FavoriteTagFragment owner;

    @Override
    public final void accept(Object p1) {
        switch(this.kind) {
            case 0: {
                FavoriteTagConfig config = (FavoriteTagConfig) p1;
                owner.stopLoading();
                // hasTags becomes true as soon as one of sex, age or pref is non-null and
                // non-empty; for example, empty sex and one age entry give true without checking
                // pref.
                boolean hasTags = false;
                if (config.getFavoriteTagInfo() != null) {
                    Collection<?> sex = config.getFavoriteTagInfo().getSex();
                    hasTags = sex != null && !sex.isEmpty();
                    if (!hasTags) {
                        Collection<?> age = config.getFavoriteTagInfo().getAge();
                        hasTags = age != null && !age.isEmpty();
                    }
                    if (!hasTags) {
                        Collection<?> pref = config.getFavoriteTagInfo().getPref();
                        hasTags = pref != null && !pref.isEmpty();
                    }
                }
                if (!hasTags) {
                    // mask 28: the last three parameters take their defaults
                    config = new FavoriteTagConfig(FavoriteTagDefaults.defaultTagBean, config.getSelectedTagCodes(), null, null, false);
                }
                owner.config = config;
                owner.showConfig(config);
                Log.i(owner.TAG, "loadData,success");
                return;
            }
            default: {
                Throwable t = (Throwable) p1;
                owner.stopLoading();
                t.printStackTrace();
                String type = owner.pageType;
                // Double-checked creation under the class lock makes the shared logger instance
                // get created once even if several threads fail at the same time.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                // The error event carries the page type and the exception message so the failed
                // request can be traced.
                logger.sendEvent("error", null, null, "link_id=get_pref", "type=" + type, "error=" + t.getMessage());
                // The fallback has no selected codes, so the page still shows the default tags
                // with nothing chosen.
                owner.showConfig(owner.config = new FavoriteTagConfig(FavoriteTagDefaults.defaultTagBean, null, null, null, false));
                Log.e(owner.TAG, "loadData,error:" + t.getMessage());
                return;
            }
        }
    }

    public FavoriteTagCallback(FavoriteTagFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }
}
