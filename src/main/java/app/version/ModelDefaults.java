package app.version;

import com.google.android.gms.common.internal.LibraryVersion;

public final class ModelDefaults {
    public static final ModelDefaults INSTANCE = new ModelDefaults();

    /** The version of the named library, as play-services reports it. */
    public String resolveName(String libraryName) {
        return LibraryVersion.getInstance().getVersion(libraryName);
    }
}
