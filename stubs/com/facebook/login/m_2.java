// Stands in for a Facebook SDK internal class (the login logger); events are dropped.
package com.facebook.login;

import android.os.Bundle;

public class m_2 {
    /** Logs implicit events. */
    public static class Events {
        public void a(String eventName, Bundle parameters) {
        }
    }

    public final Events b = new Events();
}
