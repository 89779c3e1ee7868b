/*
 * Gives subclasses a drawer setup step: it binds an empty list to the drawer's ListView, starts a
 * background download of the app list, and fills the list when the parsed JSON arrives on the UI
 * thread. Two collections carry the data: the adapter holds the names shown and appLinks holds the
 * links, kept index-aligned so that a tap's position picks the matching link.
 */
package com.zalvora.shiva.temple.Navigationdrawer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalvora.shiva.temple.Navigationdrawer.RecAppsLoadFromServer.AsyncResult;
import com.zalvora.shiva.temple.Navigationdrawer.RecAppsLoadFromServer.RecAppsLoadTask;
import com.zalvora.shiva.temple.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home screen. Its navigation drawer lists the recommended apps loaded from the
 * server, {"apps": [{"name": ..., "link": ...}]}, and a tap on one opens its link.
 */
public class NavDrawerMainActivity extends Activity
{
    public static final String TAG = "NavDrawerMainActivity";
    /**
     * Entry i belongs to row i of the adapter; both grow only together in onResult.
     */
    private final List<String> appLinks = new ArrayList<>();

    /**
     * Wires the drawer of R.layout.main_activity, so it is called after setContentView.
     */
    protected void navDrawerOnCreate()
    {
        ListView appsList = findViewById(R.id.rec_apps_list_id);
        // Starts empty; rows appear only when the download succeeds, so a failed load leaves the
        // drawer blank.
        final ArrayAdapter<String> appNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        appsList.setAdapter(appNames);
        appsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes appLinks directly, which holds because every row added to
                // appNames had its link added just before it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLinks.get(position))));
            }
        });
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new RecAppsLoadTask(new AsyncResult()
        {
            @Override
            public void onResult(JSONObject object)
            {
                JSONArray apps = object.optJSONArray("apps");
                // A missing "apps" key, or one that is not an array, gives null, and the loop then
                // adds nothing.
                for (int i = 0; apps != null && i < apps.length(); i++)
                {
                    JSONObject app = apps.optJSONObject(i);
                    // optString never returns null, so an entry with a missing key still adds one
                    // item to each list and keeps the two lists the same length.
                    appLinks.add(app.optString("link"));
                    appNames.add(app.optString("name"));
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getString(R.string.rec_apps_url));
    }
}
