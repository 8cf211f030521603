/*
 * Fills the screen with a WebView created in code and loads the LOAD_URL extra that MySAadapter
 * sets on its intent.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the LOAD_URL extra. Links open in the same view, not in a browser.
 */
public class PDFViewerD extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Enabled before loadUrl, so scripts already run on the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("LOAD_URL"));
    }
}
