/*
 * Resolves string resources by name in a requested locale and sends the device's locale list over
 * a bridge channel. The constructor installs a callback on the wrapper's call field that answers
 * lookups through a locale-specific context, leaving the app's own context unchanged. updateLocale
 * flattens the configuration's locales into strings and invokes setLocale on the wrapper's method
 * channel.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import bridge.ChannelWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleUpdater {

    public final ChannelWrapper channel;
    public final Context context;

    public LocaleUpdater(Context context, ChannelWrapper channelWrapper) {
        this.context = context;
        this.channel = channelWrapper;

        channelWrapper.call = new ChannelWrapper.Call() {
            @Override
            public String getLocalizedString(String name, String locale) {
                Context ctx = LocaleUpdater.this.context;
                if (locale != null) {
                    // Underscores become hyphens, and the -1 limit keeps trailing empty segments,
                    // so "zh_Hant_TW" gives [zh, Hant, TW] and "en-" gives [en, ""].
                    String[] segment = locale.replace('_', '-').split("-", -1);
                    String language = segment[0];

                    String script = segment.length > 1 && segment[1].length() == 4 ? segment[1] : "";
                    // The country follows the optional four-letter script segment.
                    int countryIndex = script.isEmpty() ? 1 : 2;
                    // A country must be two or three characters long. For [zh, Hant, TW] the index
                    // is 2 and the country is TW; for [en, US] the index is 1 and the country is
                    // US; otherwise the country stays empty.
                    String country = segment.length > countryIndex && segment[countryIndex].length() >= 2 && segment[countryIndex].length() <= 3 ? segment[countryIndex] : "";

                    Locale locale1 = !script.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            ? Locale.forLanguageTag(language + "-" + script + (country.isEmpty() ? "" : "-" + country))
                            : new Locale(language, country, script);

                    // Copying the current configuration keeps every other setting.
                    // createConfigurationContext returns a separate context, so the app's
                    // resources keep their locale.
                    Configuration configuration = new Configuration(LocaleUpdater.this.context.getResources().getConfiguration());
                    configuration.setLocale(locale1);
                    ctx = LocaleUpdater.this.context.createConfigurationContext(configuration);
                }

                int id = ctx.getResources().getIdentifier(name, "string", LocaleUpdater.this.context.getPackageName());
                // getIdentifier returns 0 for an unknown name, which yields null. With a null
                // locale the app's current locale is used.
                return id == 0 ? null : ctx.getResources().getString(id);
            }
        };
    }

    public void updateLocale(Configuration config) {
        List<Locale> locales = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                Locale locale = localeList.get(i);
                locales.add(locale);
            }
        } else {
            locales.add(config.locale);
        }
        // Each locale adds four entries in the order language, country, script, variant, with
        // empty strings for absent parts. For en-US then zh-Hant-TW the list is [en, US, "", "",
        // zh, TW, Hant, ""].
        List<String> localeData = new ArrayList<>();
        for (Locale locale : locales) {
            localeData.add(locale.getLanguage());
            localeData.add(locale.getCountry());
            localeData.add(locale.getScript());
            localeData.add(locale.getVariant());
        }
        channel.methodChannel.invokeMethod("setLocale", localeData, null);
    }

}
