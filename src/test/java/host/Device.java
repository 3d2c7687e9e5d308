package host;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part of the device: what a phone does that Robolectric does not. Registered for every test and for
 * launch.Launcher in src/test/resources/robolectric.properties; the app's code is not touched.
 */
public final class Device {
    private Device() {}

    /**
     * The web engine's page events. Robolectric's WebView runs no engine: no page is ever reported, and a loaded URL
     * never enters the back/forward list. Here each URL a WebView is asked to load is reported to its clients as an
     * engine does, posted on the main looper: the page enters the history (unless it is the current entry already),
     * then onPageStarted, onProgressChanged(100), onPageFinished. A history step or a reload reports its page the
     * same way, without a new entry. A load the app replaces before it is reported (another loadUrl first, e.g. from
     * onPageStarted) reports nothing more, as on a device. The page's title and content stay the page's own: a test
     * plays those.
     */
    @Implements(WebView.class)
    public static class WebEngine extends ShadowWebView {
        private int loads;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            super.loadUrl(url, additionalHttpHeaders);
            report(url, true);
        }

        @Implementation
        @Override
        protected void goBack() {
            boolean moves = canGoBack();
            super.goBack();
            if (moves) report(getUrl(), false);
        }

        @Implementation
        @Override
        protected void goForward() {
            boolean moves = canGoForward();
            super.goForward();
            if (moves) report(getUrl(), false);
        }

        @Implementation
        @Override
        protected void reload() {
            super.reload();
            if (getUrl() != null) report(getUrl(), false);
        }

        private void report(String url, boolean newEntry) {
            WebView view = (WebView) realView;
            int load = ++loads;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (load != loads || wasDestroyCalled()) return;
                WebBackForwardList list = copyBackForwardList();
                WebHistoryItem current = list.getCurrentItem();
                if (newEntry && (current == null || !url.equals(current.getUrl()))) pushEntryToHistory(url);
                WebViewClient client = getWebViewClient();
                if (client != null) client.onPageStarted(view, url, null);
                if (load != loads) return;
                WebChromeClient chrome = getWebChromeClient();
                if (chrome != null) chrome.onProgressChanged(view, 100);
                if (load != loads) return;
                client = getWebViewClient();
                if (client != null) client.onPageFinished(view, url);
            });
        }
    }

    /**
     * Retrofit calls back on the main thread, as on a device. Retrofit 2.9 picks its platform by java.vm.name
     * ("Dalvik"); under Robolectric it sees a plain JVM, whose callback executor is none (callbacks on OkHttp's
     * threads). Only the executor is changed: OkHttp, which sniffs the same property, still sees the JVM it runs on.
     */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class MainThreadCallbacks {
        @Implementation
        protected Executor defaultCallbackExecutor() {
            return command -> new Handler(Looper.getMainLooper()).post(command);
        }
    }

    /**
     * The storage layout of a device: the public folders (Download, Pictures, ...) lie under the external storage
     * root, as FileProvider's external-path expects. Robolectric keeps them in a folder of their own.
     */
    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            File root = Environment.getExternalStorageDirectory();
            File dir = type == null ? root : new File(root, type);
            dir.mkdirs();
            return dir;
        }
    }
}
