/*
 * Plain mutable holder of model settings; every field is public and boxed, so an unset value stays
 * null rather than false or zero.
 */
package app.logging;

/**
 * Model settings that app.barcode.ModelOptions snapshots.
 */
public final class ModelConfig {
    public String packageName;
    public String appVersion;
    public String buildName;
    public String description;
    public Object format;
    public String modelName;
    public Boolean enabled;
    public Boolean secure;
    public Boolean cacheable;
    public Integer minSize;
    public Integer maxSize;
}
