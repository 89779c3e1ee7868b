/*
 * Finds the launcher through the package manager instead of naming a class, so it follows
 * whichever activity the manifest marks as launcher. The started activity is fully set up, and its
 * decor view is walked depth-first, printing the text of every TextView, buttons included, since
 * Button extends TextView. Nothing is asserted, so the test passes unless launch or setup throws.
 */
package com.zalvora.shiva.temple;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (run by name: mvn -q test -Dtest=AppStart): launches the manifest's launcher
 * activity as the home screen does and prints the text of each view on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView());
    }

    private static void print(View view)
    {
        if (view instanceof TextView)
        {
            System.out.println(((TextView) view).getText());
        }
        // Putting the instanceof check in the loop condition stops descent at leaf views without a
        // separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
