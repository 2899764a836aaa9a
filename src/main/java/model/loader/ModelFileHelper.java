package model.loader;

import mb.h_2;

import p6.c_2;

public class ModelFileHelper {

    public static final c_2 TAG = new c_2("ModelFileHelper", "");
    /**
     * Each directory name has the form com.google.mlkit.<kind>.models, e.g.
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
