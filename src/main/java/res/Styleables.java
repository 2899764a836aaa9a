package res;

import com.renlaro.android.hhostore.R;

public final class Styleables {
    /** Indices: 0 right drawable, 1 right sub drawable, 2 right text, 3 subtitle, 4 title. */
    public static final int[] normalCell = R.styleable.NormalCell;
}
