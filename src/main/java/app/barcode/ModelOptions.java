/*
 * Takes a snapshot of a ModelConfig. The constructor copies each of its fields once and casts
 * format to d_2, which throws ClassCastException if format holds another type. Later reassignments
 * of the config's fields do not show here. The Boolean and Integer fields stay null when the
 * config's are null.
 */
package app.barcode;

import app.logging.ModelConfig;

public final class ModelOptions {
    public final String packageName;
    public final String appVersion;
    public final String buildName;
    public final String description;
    public final com.google.android.gms.internal.mlkit_vision_barcode.d_2 format;
    public final String modelName;
    public final Boolean enabled;
    public final Boolean secure;
    public final Boolean cacheable;
    public final Integer minSize;
    public final Integer maxSize;

    public ModelOptions(ModelConfig modelConfig) {
        this.packageName = modelConfig.packageName;
        this.appVersion = modelConfig.appVersion;
        this.buildName = modelConfig.buildName;
        this.description = modelConfig.description;
        this.format = (com.google.android.gms.internal.mlkit_vision_barcode.d_2) modelConfig.format;
        this.modelName = modelConfig.modelName;
        this.enabled = modelConfig.enabled;
        this.secure = modelConfig.secure;
        this.cacheable = modelConfig.cacheable;
        this.minSize = modelConfig.minSize;
        this.maxSize = modelConfig.maxSize;
    }
}
