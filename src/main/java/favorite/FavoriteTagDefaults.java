package favorite;

import com.renlaro.android.hhostore.home.dto.FavoriteTagBean;
import com.renlaro.android.hhostore.home.dto.TagBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The tag set shown when the server sends none: only the sex group, whose codes have local icons.
 */
public final class FavoriteTagDefaults {

    public static final FavoriteTagBean defaultTagBean = new FavoriteTagBean(
            new ArrayList<TagBean>(),
            Arrays.asList(tag("female", "女性"), tag("male", "男性"), tag("other", "その他")),
            new ArrayList<TagBean>(),
            new HashMap<String, TagBean>());

    private FavoriteTagDefaults() {
    }

    private static TagBean tag(String code, String name) {
        return new TagBean(code, name, null, null, null, null, null, null, false);
    }
}
