/*
 * Options type whose instances all equal one another and share one hash code taken from the class
 * itself.
 */
package auth.identity.parcel;

import java.util.Arrays;

public final class ApiKey implements com.google.android.gms.common.api.Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ApiKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{ApiKey.class});
    }
}
