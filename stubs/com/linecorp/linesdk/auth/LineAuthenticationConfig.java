// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the LINE channel a login goes to.
package com.linecorp.linesdk.auth;

public class LineAuthenticationConfig {
    public final String channelId;

    private LineAuthenticationConfig(String channelId) {
        this.channelId = channelId;
    }

    public static class Builder {
        private final String channelId;

        public Builder(String channelId) {
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(channelId);
        }
    }
}
