/*
 * Wraps a manifest object and defines a logger plus three directory names, each built by
 * formatting one pattern with translate, custom or base.
 */
package model.loader;

import mb.h_2;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper {

    public static final GmsLogger TAG = new GmsLogger("ModelFileHelper", "");
    /**
     * The names are formatted once at class load; translate, for example, yields
     * com.google.mlkit.translate.models.
     */
    public static final String translateModelsDir = String.format("com.google.mlkit.%s.models", new Object[]{"translate"});
    public static final String customModelsDir = String.format("com.google.mlkit.%s.models", new Object[]{"custom"});
    public static final String baseModelsDir = String.format("com.google.mlkit.%s.models", new Object[]{"base"});
    public final h_2 manifest;

    public ModelFileHelper(h_2 manifest2) {
        this.manifest = manifest2;
    }
}
