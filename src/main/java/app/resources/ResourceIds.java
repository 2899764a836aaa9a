/*
 * Groups attribute resource id arrays as constant int tables. TagFlowLayout is taken from the
 * app's generated R.styleable instead of a literal list.
 */
package app.resources;

public final class ResourceIds {
    /**
     * Each literal array lists its ids in ascending order, the order Android's generated styleable
     * arrays use, so new ids must keep that order.
     */
    public static final int[] mainAttrs = {2130903107, 2130903114, 2130903115, 2130903336, 2130903337, 2130903338, 2130903339,
            2130903340, 2130903341, 2130903379, 2130903396, 2130903397, 2130903428, 2130903553, 2130903560, 2130903566,
            2130903567, 2130903571, 2130903590, 2130903611, 2130903736, 2130903863, 2130903912, 2130903920, 2130903921,
            2130904034, 2130904038, 2130904165, 2130904178};
    public static final int[] loginAttrs = {2130904179, 2130904180};
    public static final int[] TagFlowLayout = com.renlaro.android.hhostore.R.styleable.TagFlowLayout;
    public static final int[] styleableAttrs = {2130903443, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449,
            2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458,
            2130903459, 2130903460};
    /**
     * Two of these ids also appear in mainAttrs, so a change to either shared id affects both
     * arrays.
     */
    public static final int[] themeAttrs = {2130903943, 2130903944, 2130903945, 2130904034, 2130904165};
    public static final int[] dialogAttrs = {2130903630, 2130903719, 2130903808, 2130904075};
}
