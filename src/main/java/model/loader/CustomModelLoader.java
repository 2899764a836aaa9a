/*
 * Holds a logger tagged with the class name and a static HashMap named models that every user of
 * the class shares.
 */
package model.loader;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.internal.GmsLogger;

public class CustomModelLoader {

    public static final GmsLogger TAG = new GmsLogger("CustomModelLoader", "");

    public static final Map models = new HashMap<>();
}
