package menu;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawable resources for the links of web menu items. A link not in the map gets its icon from the
 * item's own image url.
 */
public final class IconMap {

    public static final Map<String, Integer> icons = new HashMap<>();

    private IconMap() {
    }
}
