// Stand-in for PRDownloader's DownloadRequest (see com.downloader.PRDownloader): one transfer of url into
// dirPath/fileName, written as fileName.temp until it is whole.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private enum State { QUEUED, RUNNING, PAUSED, CANCELLED, DONE }

    private static final Map<Integer, DownloadRequest> ACTIVE = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    private final File file;
    private final File temp;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private int downloadId;
    private volatile State state = State.QUEUED;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        file = new File(builder.dirPath, builder.fileName);
        temp = new File(builder.dirPath, builder.fileName + ".temp");
    }

    public static DownloadRequest find(int downloadId) {
        return ACTIVE.get(downloadId);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        downloadId = IDS.incrementAndGet();
        ACTIVE.put(downloadId, this);
        EXECUTOR.execute(this::run);
        return downloadId;
    }

    public synchronized void pause() {
        if (state == State.RUNNING || state == State.QUEUED) state = State.PAUSED;
    }

    public synchronized void resume() {
        if (state != State.PAUSED) return;
        state = State.QUEUED;
        EXECUTOR.execute(this::run);
    }

    public synchronized void cancel() {
        state = State.CANCELLED;
        ACTIVE.remove(downloadId);
        temp.delete();
    }

    private void run() {
        synchronized (this) {
            if (state != State.QUEUED) return;
            state = State.RUNNING;
        }
        post(() -> { if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume(); });
        HttpURLConnection connection = null;
        try {
            long done = temp.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code >= 400) {
                finish(new Error(true, "HTTP " + code + " " + connection.getResponseMessage(), null));
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) done = 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, done > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while (state == State.RUNNING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    Progress progress = new Progress(done, total);
                    post(() -> { if (onProgressListener != null && state != State.CANCELLED) onProgressListener.onProgress(progress); });
                }
            }
            finish(null);
        } catch (IOException e) {
            finish(new Error(false, null, e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Ends a run: whole (error == null), failed, paused or cancelled, and tells the listener on the main looper. */
    private void finish(Error error) {
        synchronized (this) {
            if (state == State.CANCELLED) {
                temp.delete();
                return;
            }
            if (state == State.PAUSED) {
                post(() -> { if (onPauseListener != null && state == State.PAUSED) onPauseListener.onPause(); });
                return;
            }
            state = State.DONE;
            ACTIVE.remove(downloadId);
            if (error == null) {
                file.delete();
                if (!temp.renameTo(file)) error = new Error(false, null, new IOException("cannot write " + file));
            }
        }
        Error result = error;
        post(() -> {
            if (result == null) onDownloadListener.onDownloadComplete();
            else onDownloadListener.onError(result);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
