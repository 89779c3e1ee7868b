/*
 * Splits the work the AsyncTask way: doInBackground downloads and parses on a worker thread, and
 * onPostExecute runs on the UI thread. A null result is the only failure signal, so the callback
 * only ever receives parsed objects. Only urls[0] is read.
 */
package com.zalvora.shiva.temple.Navigationdrawer.RecAppsLoadFromServer;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the recommended apps' JSON from the given address and parses it off the UI thread,
 * then hands it to the AsyncResult on the UI thread. When the fetch fails or the answer is not
 * JSON, nothing is handed on.
 */
public class RecAppsLoadTask extends AsyncTask<String, Void, JSONObject>
{
    private final AsyncResult callback;

    public RecAppsLoadTask(AsyncResult callback)
    {
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(String... urls)
    {
        // try-with-resources closes the stream on success and on both caught exceptions.
        try (InputStream in = new URL(urls[0]).openStream())
        {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; each pass copies just the n bytes read, so a short
            // last read adds no stale bytes from the buffer.
            for (int n; (n = in.read(buffer)) != -1; )
            {
                body.write(buffer, 0, n);
            }
            // The whole body is decoded as UTF-8 before parsing; a body that is not a JSON object,
            // such as an HTML page, throws JSONException and ends as null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e)
        {
            Log.d("RecAppsLoadTask", "doInBackground: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result)
    {
        if (result != null)
        {
            callback.onResult(result);
        }
    }
}
