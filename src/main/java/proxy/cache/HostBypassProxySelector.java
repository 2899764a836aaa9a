/*
 * Picks proxies per URI: requests to the configured host and port go out directly, and all others
 * go to the wrapped selector, which also receives every connection failure.
 */
package proxy.cache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Connects directly to one host and port and hands every other URI to the delegate selector.
 */
public class HostBypassProxySelector extends ProxySelector {
    /**
     * Fixed-size list returned as the same instance for every bypassed URI.
     */
    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);

    public final ProxySelector delegate;
    public final int port;
    public final String host;

    public HostBypassProxySelector(ProxySelector delegate, String thisHost, int port) {
        this.delegate = Objects.requireNonNull(delegate);
        this.host = Objects.requireNonNull(thisHost);
        this.port = port;
    }

    @Override
    public List<Proxy> select(URI uri) {
        // Needs exactly the same host text and an equal port. A URI with no explicit port reports
        // -1, so it bypasses only when port is -1, and a null host never matches.
        if (host.equals(uri.getHost()) && port == uri.getPort()) {
            return NO_PROXY_LIST;
        } else {
            return delegate.select(uri);
        }
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException error) {
        // Forwarded even for URIs that bypassed the delegate.
        delegate.connectFailed(uri, socketAddress, error);
    }
}
