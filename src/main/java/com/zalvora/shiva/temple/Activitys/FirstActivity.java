/*
 * Shows a first-launch screen with two buttons and skips it on every later launch. The accept
 * button opens WebViewActivity and the continue button opens SplashActivity; both finish this
 * activity so back does not return to it. A boolean "activity_executed" flag in private
 * SharedPreferences decides which way onCreate goes: if it is missing or false, the screen stays
 * and the flag is written; if it is true, the activity forwards to SplashActivity at once.
 */
package com.zalvora.shiva.temple.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalvora.shiva.temple.R;

public class FirstActivity extends  Activity
{
    //Activity_Btn
    Button Accept_btn;
    Button Start_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Accept_btn = findViewById(R.id.accept_priv_btn);
        Accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

               Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                startActivity(i);
                finish();
            }
        });
        Start_btn = findViewById(R.id.button_continuetoapp);
        Start_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                startActivity(intent);
                finish();

            }
        });
        // On the first launch the flag is absent, so getBoolean returns false and the else branch
        // stores true; from the second launch on this branch redirects before the user can tap
        // anything.
        SharedPreferences pref = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        if (pref.getBoolean("activity_executed", false))
        {
            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
            finish();
        } else {
            SharedPreferences.Editor ed = pref.edit();
            ed.putBoolean("activity_executed", true);
            // commit writes synchronously, so the flag is saved even if the user leaves without
            // pressing either button.
            ed.commit();
        }
    }
}
