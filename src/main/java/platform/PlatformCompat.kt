/*
 * Two okhttp Platform versions for Android TLS. The first uses android.net.ssl.SSLSockets and the
 * socket's own ALPN accessors. The second calls conscrypt socket methods handed in as reflected
 * Methods. Both hand sockets they don't recognise to the base Platform. Both find the trust
 * manager by reading private fields of the socket factory's SSL parameters.
 */
package platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import java.lang.reflect.Method
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/** okhttp platform for API 29+: ALPN and session tickets through android.net.ssl. */
@SuppressLint("NewApi")
class Android10PlatformCompat(private val sslParametersClass: Class<*>) : Platform() {
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets that SSLSockets doesn't support get okhttp's default handling.
        if (!SSLSockets.isSupportedSocket(sslSocket)) return super.configureTlsExtensions(sslSocket, hostname, protocols)
        SSLSockets.setUseSessionTickets(sslSocket, true)
        // getSSLParameters returns a copy, so the copy is changed and then set back for the ALPN
        // list to take effect.
        val params = sslSocket.sslParameters
        params.applicationProtocols = alpnProtocolNames(protocols).toTypedArray()
        sslSocket.sslParameters = params
    }

    /**
     * An empty string means no protocol was negotiated, so it becomes null like a missing value.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? =
        conscryptTrustManager(sslSocketFactory, sslParametersClass)
}

/** okhttp platform for older releases: the conscrypt socket methods found by reflection at start. */
class AndroidPlatformCompat(
    private val sslParametersClass: Class<*>,
    private val sslSocketClass: Class<*>,
    private val setUseSessionTickets: Method,
    private val setHostname: Method,
    private val getAlpnSelectedProtocol: Method,
    private val setAlpnProtocols: Method
) : Platform() {
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!sslSocketClass.isInstance(sslSocket)) return super.configureTlsExtensions(sslSocket, hostname, protocols)
        // Session tickets and the SNI host name are set only when a hostname is given. ALPN is set
        // in either case.
        if (hostname != null) {
            setUseSessionTickets.invoke(sslSocket, true)
            setHostname.invoke(sslSocket, hostname)
        }
        // okhttp's concatLengthPrefixed puts each name after a byte holding its length. For
        // example, [h2, http/1.1] becomes 2 "h2" 8 "http/1.1".
        setAlpnProtocols.invoke(sslSocket, concatLengthPrefixed(protocols))
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!sslSocketClass.isInstance(sslSocket)) return null
        // A null array means no protocol was selected. Otherwise the bytes are the protocol name
        // read as UTF-8.
        val alpn = getAlpnSelectedProtocol.invoke(sslSocket) as ByteArray? ?: return null
        return String(alpn, Charsets.UTF_8)
    }

    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? =
        conscryptTrustManager(sslSocketFactory, sslParametersClass)
}

/**
 * Searches the class and then each superclass for a declared field with this name and makes it
 * accessible. Returns null if no class below Object declares the field.
 */
private fun readField(instance: Any, name: String): Any? {
    var c: Class<*>? = instance.javaClass
    while (c != null && c != Any::class.java) {
        try {
            return c.getDeclaredField(name).apply { isAccessible = true }.get(instance)
        } catch (e: NoSuchFieldException) {
            c = c.superclass
        }
    }
    return null
}

/** The trust manager kept in the factory's conscrypt SSLParametersImpl, or null. */
private fun conscryptTrustManager(factory: SSLSocketFactory, sslParametersClass: Class<*>): X509TrustManager? {
    // The factory's sslParameters field must be an instance of the given class, otherwise the
    // result is null.
    val params = readField(factory, "sslParameters")?.takeIf { sslParametersClass.isInstance(it) } ?: return null
    // Tries x509TrustManager first, then trustManager. A value that isn't an X509TrustManager
    // gives null.
    return (readField(params, "x509TrustManager") ?: readField(params, "trustManager")) as? X509TrustManager
}
