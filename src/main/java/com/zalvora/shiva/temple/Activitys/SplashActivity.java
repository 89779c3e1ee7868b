/*
 * Builds its only view in code, with no layout file, and schedules the hand-off on a Handler bound
 * to the looper of the thread running onCreate, so the switch to MainActivity runs on the UI
 * thread.
 */
package com.zalvora.shiva.temple.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zalvora.shiva.temple.R;

/**
 * Shows the app's name, then after SPLASH_DELAY ms opens MainActivity and finishes.
 */
public class SplashActivity extends Activity
{
    /**
     * FirstActivityTest reads this value to advance the main looper by exactly this many
     * milliseconds.
     */
    static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView app_name = new TextView(this);
        app_name.setText(R.string.app_name);
        setContentView(app_name);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish() drops the splash from the back stack, so Back from MainActivity does
                // not land here again.
                finish();
            }
        }, SPLASH_DELAY);
    }
}
