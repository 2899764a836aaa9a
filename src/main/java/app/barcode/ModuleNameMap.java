package app.barcode;

/** A read-only map from a library name to the name of its optional module. */
public abstract class ModuleNameMap {

    public abstract Object get(Object key);
}
