/*
 * Holds a single-element array containing one integer resource id.
 */
package resources;

public final class ResourceIds {
    public static final int[] ids = new int[]{2130903501};
}
