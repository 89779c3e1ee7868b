/*
 * Robolectric tests of the first-run flow: FirstActivity's two buttons, its saved first-launch
 * flag, and the hand-offs to WebViewActivity, SplashActivity and MainActivity. launch builds and
 * fully sets up an activity, and nextStarted takes the next intent the shadow recorded and checks
 * its target class. Each Robolectric test gets fresh application state, so the first launch in a
 * test sees no saved flag.
 */
package com.zalvora.shiva.temple.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.zalvora.shiva.temple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest
{
    private static FirstActivity launch()
    {
        // setup() runs create, start, postCreate, resume and visible, so the buttons exist and any
        // redirect made in onCreate has already happened.
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    private static Intent nextStarted(Class<?> expected, Activity from)
    {
        // getNextStartedActivity consumes the recorded intent; if nothing was started it returns
        // null, and the next line fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchShowsBothButtonsThenLaterLaunchesGoToSplash()
    {
        FirstActivity first = launch();
        assertEquals("Privacy policy", ((Button) first.findViewById(R.id.accept_priv_btn)).getText().toString());
        assertEquals("Continue", ((Button) first.findViewById(R.id.button_continuetoapp)).getText().toString());
        assertFalse(first.isFinishing());
        // The flag is already written during the first launch, which is why the second launch in
        // this test redirects.
        assertTrue(first.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("activity_executed", false));

        // The preference set above persists within this test, so this launch goes straight to
        // SplashActivity and finishes.
        FirstActivity later = launch();
        nextStarted(SplashActivity.class, later);
        assertTrue(later.isFinishing());
    }

    @Test
    public void privacyButtonOpensThePolicyPage()
    {
        FirstActivity first = launch();
        first.Accept_btn.performClick();
        assertTrue(first.isFinishing());
        WebViewActivity policy = Robolectric.buildActivity(WebViewActivity.class, nextStarted(WebViewActivity.class, first)).setup().get();
        // WebViewActivity sets a bare WebView as its content, so that view is the first child of
        // android.R.id.content.
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the address given to loadUrl without fetching anything.
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void continueButtonOpensSplashWhichMovesOnToMain()
    {
        FirstActivity first = launch();
        first.Start_btn.performClick();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class, first)).setup().get();
        // The paused main looper still holds the delayed Runnable, so nothing has been started
        // right after setup.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the clock by exactly SPLASH_DELAY ms runs the posted Runnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        nextStarted(MainActivity.class, splash);
        assertTrue(splash.isFinishing());
    }
}
