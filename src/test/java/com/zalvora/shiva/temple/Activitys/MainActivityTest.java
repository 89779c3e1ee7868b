/*
 * Robolectric tests of the home screen: the ad flow driven by the ad stubs, the temple button, and
 * the drawer list filled by RecAppsLoadTask. openHome wraps activity setup between
 * AsyncTasks.track and finish, so the drawer download has ended and its result has reached the
 * list before any assertion. serveApps runs a JDK HttpServer on the host and port of rec_apps_url,
 * so the real download code fetches from it.
 */
package com.zalvora.shiva.temple.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.sun.net.httpserver.HttpServer;
import com.zalvora.shiva.temple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static MainActivity openHome() throws InterruptedException
    {
        AsyncTasks.track();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Joins the download thread and idles the main looper, which also runs the onAdLoaded
        // calls the ad stubs posted during setup.
        AsyncTasks.finish();
        return home;
    }

    /** Serves body at the recommended apps' address until stopped. */
    private static HttpServer serveApps(byte[] body) throws Exception
    {
        Uri apps = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.rec_apps_url));
        // Binding needs an explicit port in rec_apps_url, because Uri.getPort gives -1 when there
        // is none; a backlog of 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(apps.getHost(), apps.getPort()), 0);
        server.createContext(apps.getPath(), exchange -> {
            // A Content-Length equal to the body size lets the client's read loop reach end of
            // stream right after the body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void homeShowsTheInterstitialOnceLoadedAndFillsTheNativeAd() throws Exception
    {
        MainActivity home = openHome();
        // Exactly one log under this tag means show() ran once, after the stubbed load.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        RelativeLayout container = home.findViewById(R.id.nativead_lay_id1);
        assertEquals(1, container.getChildCount());
        // Only the title is checked, since the stubbed NativeAd gives fixed texts and no images.
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void interstitialErrorShowsAndReloadsTheStartAppAdOneSecondLater() throws Exception
    {
        MainActivity home = openHome();
        // Calls the listener method directly, with no Ad, to simulate a failed interstitial.
        home.onError(null, new AdError(1001, "No fill"));
        // 999 ms and then 1 more pin the delay at exactly 1000 ms: nothing is logged before it,
        // and both calls are logged at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Order matters: the StartApp ad is shown first and only then reloaded.
        assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
        assertEquals("loadAd", ShadowLog.getLogsForTag("StartAppAd").get(1).msg);
    }

    @Test
    public void templeButtonOpensTheTemple() throws Exception
    {
        MainActivity home = openHome();
        home.select_temple.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TempleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drawerListsTheServersAppsAndOpensTheTappedOnesLink() throws Exception
    {
        // Paths.get resolves against the process working directory, so the test must run from the
        // directory that holds stubs.
        HttpServer server = serveApps(Files.readAllBytes(Paths.get("stubs/rec_apps.json")));
        try
        {
            MainActivity home = openHome();
            ListView apps = home.findViewById(R.id.rec_apps_list_id);
            assertEquals(3, apps.getCount());
            assertEquals("Hanuman Chalisa", apps.getItemAtPosition(1));
            // With a null view, performItemClick still calls the listener with position 1, the
            // second row.
            apps.performItemClick(null, 1, 1);
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://example.com/apps/hanuman", open.getDataString());
        } finally
        {
            // stop(0) closes at once without waiting for exchanges, which frees the port for the
            // next test.
            server.stop(0);
        }
    }

    @Test
    public void drawerStaysEmptyWhenTheServerIsDownOrAnswersNoJson() throws Exception
    {
        // First pass with no server: the connection fails, doInBackground returns null and
        // onResult never runs.
        assertEquals(0, ((ListView) openHome().findViewById(R.id.rec_apps_list_id)).getCount());
        // Second pass gets an HTML body, so JSONException leads to the same null path.
        HttpServer server = serveApps("<html>not json</html>".getBytes(StandardCharsets.UTF_8));
        try
        {
            assertEquals(0, ((ListView) openHome().findViewById(R.id.rec_apps_list_id)).getCount());
        } finally
        {
            server.stop(0);
        }
    }
}
