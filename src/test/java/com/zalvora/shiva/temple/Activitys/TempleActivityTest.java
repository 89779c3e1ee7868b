/*
 * Robolectric tests of TempleActivity's taps and exits: the door, water and lamp animations, and
 * starting and stopping OmMusicPlayService. Each test opens the temple in @Before with AsyncTasks
 * tracking on, so background work started by a tap can be awaited with AsyncTasks.finish.
 * Animation state is read from the activity's fields, and a view's drawable is identified by the
 * resource it was created from.
 */
package com.zalvora.shiva.temple.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvora.shiva.temple.R;
import com.zalvora.shiva.temple.service.OmMusicPlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TempleActivityTest
{
    /**
     * Kept so that a test can drive the lifecycle past setup, through pause, stop and destroy.
     */
    private ActivityController<TempleActivity> controller;
    private TempleActivity temple;

    @Before
    public void openTemple()
    {
        // Tracking starts before setup, so tasks launched during creation are captured too.
        AsyncTasks.track();
        controller = Robolectric.buildActivity(TempleActivity.class).setup();
        temple = controller.get();
    }

    private static void assertShows(int drawable, View view)
    {
        // A Drawable carries no resource id of its own, so the shadow's record of the creating
        // resource is compared.
        assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    private static void assertService(Intent intent)
    {
        assertEquals(OmMusicPlayService.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void doorsTapStartsTheChantAndOpensOnce() throws Exception
    {
        temple.doors_img.performClick();
        // Only the start intent is recorded; the service itself is not run.
        assertService(shadowOf(temple).getNextStartedService());
        assertFalse(temple.doors_img.isClickable());
        assertTrue(temple.anim_doors_temple.isRunning());
        // The door animation stops only after the tracked background work is joined.
        AsyncTasks.finish();
        assertFalse(temple.anim_doors_temple.isRunning());
        // The doors keep their last frame, doors9, and are no longer clickable, so they open only
        // once.
        assertShows(R.drawable.doors9, temple.doors_img);
    }

    @Test
    public void waterTakesNoTapUntilThePourStops() throws Exception
    {
        temple.waterpour_img.performClick();
        assertTrue(temple.anim_waterpour_temple.isRunning());
        assertFalse(temple.waterpour_img.isClickable());
        AsyncTasks.finish();
        assertFalse(temple.anim_waterpour_temple.isRunning());
        // Unlike the doors, the water becomes tappable again once its pour ends.
        assertTrue(temple.waterpour_img.isClickable());
    }

    @Test
    public void lampTapsRaiseThenRotateThenLower()
    {
        temple.harathi_img.performClick();
        assertTrue(temple.anim_harathi_up.isRunning());
        // 100 ms of main-looper time is enough for the raise to give way to the rotation, with no
        // background task involved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(temple.anim_harathi_rotate.isRunning());
        assertEquals(temple.anim_harathi_rotate, temple.harathi_img.getBackground());

        // A second tap while rotating switches the background to the lowering animation.
        temple.harathi_img.performClick();
        assertEquals(temple.anim_harathi_down, temple.harathi_img.getBackground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(temple.anim_harathi_down.isRunning());
    }

    @Test
    public void backWithDoorsOpenClosesThemStopsTheChantThenFinishes() throws Exception
    {
        temple.doors_img.performClick();
        AsyncTasks.finish();
        // With the doors open, Back does not finish at once: it plays the closing animation and
        // stops the service first.
        temple.onBackPressed();
        assertTrue(temple.anim_closedoors_temple.isRunning());
        assertService(shadowOf(temple).getNextStoppedService());
        assertFalse(temple.isFinishing());
        // The activity finishes only after the closing work ends, leaving the first frame, doors1.
        AsyncTasks.finish();
        assertShows(R.drawable.doors1, temple.doors_img);
        assertTrue(temple.isFinishing());
    }

    @Test
    public void leavingWithDoorsOpenOtherThanByBackStopsTheChant() throws Exception
    {
        temple.doors_img.performClick();
        AsyncTasks.finish();
        // Leaving through pause, stop and destroy must stop the service as well.
        controller.pause().stop().destroy();
        assertService(shadowOf(temple).getNextStoppedService());
    }

    @Test
    public void backWithDoorsShutFinishesAtOnce()
    {
        // With the doors never opened, Back finishes directly.
        temple.onBackPressed();
        assertTrue(temple.isFinishing());
    }
}
