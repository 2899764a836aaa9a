// Stands in for vision-common's detector creator as the shrinker left it (its served constructor is not public): built from the registered a_3 entries.
package com.google.mlkit.vision.common.internal;

import java.util.Set;

public final class a_2 {
    public final Set<a_3> registrations;

    public a_2(Set<a_3> registrations) {
        this.registrations = registrations;
    }

    public static final class a_3 {
    }
}
