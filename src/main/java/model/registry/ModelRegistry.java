/*
 * Holds a provider and a loader map keyed by string that starts empty; the context argument is
 * accepted but not stored.
 */
package model.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import m9.b_2;

public class ModelRegistry {
    public final Map<String, b_2> loaders = new HashMap<>();
    public final com.google.firebase.inject.Provider<p9.a_2> provider;

    public ModelRegistry(Context context, com.google.firebase.inject.Provider<p9.a_2> provider2) {
        this.provider = provider2;
    }
}
