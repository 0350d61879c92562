// Stand-in for zlc.season:rxdownload3 (not served here): start(url) downloads the url with
// HttpURLConnection on RxJava's io scheduler into Downloads/Addons/<last path segment of the url>
// (through a ".part" file renamed when complete); stop(url) cancels that download if it runs.
package zlc.season.rxdownload3;

import android.net.Uri;
import android.os.Environment;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum RxDownload {
    INSTANCE;

    /** A running download, so that stop can cancel it. */
    private static final class Task {
        volatile boolean cancelled;
        volatile HttpURLConnection connection;
    }

    private final Map<String, Task> running = new ConcurrentHashMap<>();

    /**
     * Downloads on subscription (on Schedulers.io()). Emits the downloaded File; completes empty
     * if stopped or if this url is already being downloaded; errors if the download fails.
     */
    public Maybe<Object> start(String url) {
        return Maybe.<Object>fromCallable(() -> download(url)).subscribeOn(Schedulers.io());
    }

    /** Cancels the url's running download: emits true if there was one, else completes empty. */
    public Maybe<Object> stop(String url) {
        return Maybe.fromCallable(() -> {
            Task task = running.get(url);
            if (task == null) {
                return null;
            }
            task.cancelled = true;
            HttpURLConnection connection = task.connection;
            if (connection != null) {
                connection.disconnect();
            }
            return Boolean.TRUE;
        });
    }

    /** The downloaded file, or null when stopped or already running. */
    private File download(String url) throws IOException {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            throw new IOException("No file name in " + url);
        }
        Task task = new Task();
        if (running.putIfAbsent(url, task) != null) {
            return null;
        }
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "Addons");
        File target = new File(directory, name);
        File part = new File(directory, name + ".part");
        try {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            task.connection = connection;
            try {
                if (task.cancelled) {
                    return null;
                }
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                try (InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!task.cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                if (task.cancelled) {
                    return null;
                }
                throw e;
            } finally {
                connection.disconnect();
            }
            if (task.cancelled) {
                return null;
            }
            if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                throw new IOException("Cannot move " + part + " to " + target);
            }
            return target;
        } finally {
            part.delete();
            running.remove(url, task);
        }
    }
}
