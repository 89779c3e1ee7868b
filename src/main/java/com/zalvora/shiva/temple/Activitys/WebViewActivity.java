/*
 * Fills the screen with a WebView built in code and loads the address held in string resources; no
 * WebView settings are changed, so the page runs with WebView defaults, such as JavaScript off.
 */
package com.zalvora.shiva.temple.Activitys;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.zalvora.shiva.temple.R;

/**
 * Shows the app's privacy policy page.
 */
public class WebViewActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView privacy_web = new WebView(this);
        setContentView(privacy_web);
        privacy_web.loadUrl(getString(R.string.privacy_policy_url));
    }
}
