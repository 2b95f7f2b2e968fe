/*
 * Shows a web page inside a WebView, taking the address from the articleUrl extra of the starting
 * intent. onCreate inflates, injects and binds, then loads the page, and a pull on the swipe
 * layout reloads the same address. loadUrl turns the refresh spinner on and installs a
 * WebViewClient that turns it off when the page finishes and shows a toast on load errors. Back
 * moves through the WebView's history before leaving the screen.
 */
package com.garlenor.searchlight.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

public class WebBrowserActivity extends BaseActivity {

    @Inject
    LocalStorageManager localStorageManager;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Kept so the refresh listener can reload the address read in onCreate.
     */
    private String articleUrl;


    public void loadUrl(String url) {

        // load the website

        // enable javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // enable cache
        webView.getSettings().setAppCacheEnabled(true);

    /*  To load the website on your application itself */
        webView.loadUrl(url);

        swipe.setRefreshing(true);

        // A new client is installed on every call, replacing the one from the previous load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipe.setRefreshing(false);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error text is looked up through the storage manager by resource id.
                Toast.makeText(WebBrowserActivity.this, localStorageManager.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_SHORT).show();

            }

        });

    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, and finishes the activity
        // only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webbrowser_activity);

        // Injection runs before loadUrl, whose error handler reads localStorageManager.
        SearchlightApplication.appComponent.inject(this);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The key must match the one the starting intent puts its extra under.
        articleUrl = extras.getString("articleUrl");

        swipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadUrl(articleUrl);
                    }
                }
        );
        loadUrl(articleUrl);

    }
}
