package web;

import tokens.TokenResponseAdapterFactory;

/** The split strategy of a {@link tokens.TokenParser}: the separator it splits at. */
public class WebSettingsHolder {
    public final TokenResponseAdapterFactory separator;

    public WebSettingsHolder(TokenResponseAdapterFactory separator) {
        this.separator = separator;
    }
}
