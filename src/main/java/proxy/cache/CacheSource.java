/*
 * Declares a seekable byte source with a known length and a close step, whose read, length and
 * seek calls can fail with ProxyCacheException.
 */
package proxy.cache;

import com.renlaro.android.common.videocache.ProxyCacheException;

public interface CacheSource {
    int read(byte[] buffer) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    void seek(long position) throws ProxyCacheException ;

    void close();
}
