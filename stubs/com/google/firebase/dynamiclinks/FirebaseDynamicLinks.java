// Stands in for Firebase Dynamic Links (firebase-dynamic-links is not served here): no link service; a long
// dynamic link (or an intent whose data is one) gives its `link` parameter and utm_* values, any other finds nothing.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        String link = dynamicLinkUri != null && dynamicLinkUri.isHierarchical() ? dynamicLinkUri.getQueryParameter("link") : null;
        if (link == null || link.isEmpty()) {
            return Tasks.forResult(null);
        }
        Bundle utmParameters = new Bundle();
        for (String name : dynamicLinkUri.getQueryParameterNames()) {
            if (name.startsWith("utm_")) {
                utmParameters.putString(name, dynamicLinkUri.getQueryParameter(name));
            }
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link), utmParameters));
    }
}
