/*
 * Swaps Robolectric's paused AsyncTask executor for one that starts a real thread per task and
 * records it in a static list. Tests call track before the code under test launches tasks and
 * finish afterwards; the joins must come before idling the main looper, or the posted results
 * would not be queued yet.
 */
package com.zalvora.shiva.temple.Activitys;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Runs each AsyncTask's background on a thread of its own, so that a test can wait for them. */
final class AsyncTasks
{
    /**
     * Shared across all tests in the JVM; finish clears it, so the next test starts with no
     * threads to join.
     */
    private static final List<Thread> started = new ArrayList<>();

    static void track()
    {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            started.add(thread);
            thread.start();
        });
    }

    /** Waits for every background started so far, then runs what each handed to the UI thread. */
    static void finish() throws InterruptedException
    {
        for (Thread thread : started)
        {
            thread.join();
        }
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
