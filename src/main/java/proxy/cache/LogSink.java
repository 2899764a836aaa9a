package proxy.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.memory.TouchExecutor;

/**
 * The video cache proxy: plays http://127.0.0.1:port/ENCODED_URL by fetching the url, streaming it
 * to the player and keeping a copy under config.dir named by config.keyGenerator, so the next play
 * reads the file.
 */
public class LogSink {

    public interface KeyGenerator {
        String hash(String url);
    }

    public static final class Config {
        public final File dir;
        public final KeyGenerator keyGenerator;
        public final Object touchExecutor;

        Config(File dir, KeyGenerator keyGenerator, Object touchExecutor) {
            this.dir = dir;
            this.keyGenerator = keyGenerator;
            this.touchExecutor = touchExecutor;
        }
    }

    public final Config config;
    public int port;
    private ServerSocket serverSocket;
    private final ExecutorService requests = Executors.newFixedThreadPool(4);

    public LogSink(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        // Cache file names are the MD5 hex of the URL, made by md5 below.
        config = new Config(dir, LogSink::md5, new TouchExecutor(512L * 1024 * 1024));
        try {
            // Port 0 lets the system pick any free port, with a backlog of 8. Binding to loopback
            // makes the proxy reachable only from this device.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            port = serverSocket.getLocalPort();
            Thread thread = new Thread(this::acceptLoop, "VideoCacheProxy");
            // A daemon thread does not keep the VM alive.
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    public boolean isRunning() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    private void acceptLoop() {
        // Stops once the socket is closed, because accept then throws and the loop returns.
        while (isRunning()) {
            try {
                Socket socket = serverSocket.accept();
                // Each connection goes to the pool, so a long download doesn't block accepting the
                // next one.
                requests.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        // try-with-resources closes the client socket on every path, including the early returns.
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) return;
            String url = URLDecoder.decode(parts[1].substring(1), "utf-8");
            OutputStream out = s.getOutputStream();
            File file = new File(config.dir, config.keyGenerator.hash(url));
            // Files reach this name only through the rename below, which happens after a complete
            // download.
            if (file.exists()) {
                writeHeader(out, file.length());
                try (InputStream in = new java.io.FileInputStream(file)) {
                    copy(in, out, null);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 206 / 100 = 2 passes, while 404 / 100
            // = 4 fails.
            if (code / 100 != 2) {
                // The origin's failure goes to the player as it is; nothing is cached.
                out.write(("HTTP/1.1 " + code + " Origin\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                connection.disconnect();
                return;
            }
            // This is -1 when the origin sends no length. Then no Content-Length is written, and
            // any amount counts as complete.
            long length = connection.getContentLengthLong();
            writeHeader(out, length);
            // Bytes go to a separate ".download" file, so a half-written copy never sits under the
            // name the lookup above checks.
            File temp = new File(config.dir, file.getName() + ".download");
            boolean complete;
            try (InputStream in = connection.getInputStream(); OutputStream cache = new FileOutputStream(temp)) {
                // A copy that ends short of the announced length is not complete and is deleted
                // below.
                complete = copy(in, out, cache) == length || length < 0;
            } catch (IOException e) {
                // The partial file is deleted before the exception reaches the outer catch.
                temp.delete();
                throw e;
            } finally {
                connection.disconnect();
            }
            // If renameTo fails, the temp file is deleted and the next play fetches from the
            // origin again.
            if (complete && temp.renameTo(file)) {
                TouchExecutor touchExecutor = (TouchExecutor) config.touchExecutor;
                touchExecutor.executor.submit(touchExecutor.new TouchTask(file));
            } else {
                temp.delete();
            }
        } catch (IOException ignored) {
            // The player closed the connection or the origin failed; a partial copy is dropped.
        }
    }

    /**
     * Content-Type is always video/mp4, whatever the origin sent. Content-Length is sent only when
     * known (length >= 0). Connection: close matches one request per socket.
     */
    private static void writeHeader(OutputStream out, long length) throws IOException {
        String header = "HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nConnection: close\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "\r\n";
        out.write(header.getBytes("UTF-8"));
    }

    /**
     * Writes each chunk to the cache first and then to the client, and returns the number of bytes
     * read. cache may be null.
     */
    private static long copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (cache != null) cache.write(buffer, 0, read);
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // Signum 1 makes the digest a positive number, and %032x pads it with zeros, so every
            // name is 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
