/*
 * Click handler for the movable download button. It asks the page to report downloadable videos,
 * and the page's script answers through the Android bridge's showDownloadableItems.
 */
package com.task.ui.screens.web

import android.view.View
import app.binding.WebFragmentBinding
import app.ads2.Analytics

class WebFragmentDownloadClick(
    private val binding: WebFragmentBinding,
    private val fragment: WebFragment,
) : (View) -> Unit {
    override fun invoke(p1: View) = onDownloadClick(p1)

    /**
     * On Dailymotion pages it calls the page's handleDownload. On other pages it collects every
     * src ending in .mp4 and sends a HEAD request for each one. Every response counts as
     * processed, but only status-200 responses add url, size and mimetype. The bridge is called
     * once the processed count reaches the total: three URLs with one 404 give two entries. With
     * no matches it passes "[]". The typeof check defines the helpers only on the first run.
     */
    fun onDownloadClick(view: View) {
        Analytics.logEvent("AllDownloadClicked")
        // The button is disabled here so repeat taps cannot start another scan.
        binding.movableFab.isEnabled = false
        binding.movableFab.isClickable = false
        // The flag marks that a download request is in progress for the fragment.
        fragment.downloadsArmed = true
        // A null WebView url counts as not Dailymotion and falls through to the generic scan.
        if (fragment.webView.url?.contains("https://www.dailymotion.com/") == true) {
            fragment.webView.evaluateJavascript(
                "handleDownload();",
                null,
            )
        } else {
            // Collects the page's .mp4 sources with size and MIME type and hands them to the Android bridge
            fragment.webView.evaluateJavascript(
                """
                    if (typeof getFileSize !== 'function') {
                        function getFileSize(url, data, processed, total) {
                            let size = 0;
                            let mimeType = "";
                            let xhr = new XMLHttpRequest();
                            xhr.open('HEAD', url, true);
                            xhr.onreadystatechange = function () {
                                if (xhr.readyState == 4) {
                                    processed.push(url);
                                    if (xhr.status == 200) {
                                        size = xhr.getResponseHeader('Content-Length');
                                        mimeType = xhr.getResponseHeader('Content-Type');
                                        const fileInfo = { url: url, size: size, mimetype: mimeType };
                                        data.push(fileInfo);
                                        console.log("Pushed #" + processed.length + " " + JSON.stringify(fileInfo), data);
                                    }
                                    if(processed.length == total) {
                                        console.log("All URLs Processed", data);
                                        Android.showDownloadableItems(JSON.stringify(data));
                                    }
                                }
                            };
                            xhr.send(null);
                        }
                        function scrapeVideos() {
                            const data = [];
                            const urls = [];
                            const processed = [];
                            document.querySelectorAll("[src]").forEach(e => {
                                if(/.*?\.mp4/.test(e.src)) {
                                    urls.push(e.src);
                                }
                            });
                            console.log("Total URLs", urls.length);
                            console.log(urls);
                            if(urls.length) {
                                urls.forEach(url => {
                                    getFileSize(url, data, processed, urls.length);
                                });
                            } else {
                                Android.showDownloadableItems("[]");
                            }
                        }
                    }
                    scrapeVideos();
                """,
                null,
            )
        }
    }
}
