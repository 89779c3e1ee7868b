/*
 * Checks OmMusicPlayService's player across create, start and destroy. ShadowMediaPlayer needs
 * media info registered for a data source before that source can be prepared, so the test
 * registers the chant's android.resource address with a duration of 1000 ms and no preparation
 * delay; MediaPlayer.create on that resource then succeeds.
 */
package com.zalvora.shiva.temple.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.zalvora.shiva.temple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OmMusicPlayServiceTest
{
    @Test
    public void playsTheChantLoopingWhileRunningAndReleasesItWhenStopped()
    {
        // The address must match the one MediaPlayer.create builds for a raw resource: the package
        // name followed by the numeric resource id.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zalvora.shiva.temple/" + R.raw.om_chanting_mantra),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // startCommand(0, 1) passes flags 0 and startId 1, which the service does not read.
        ServiceController<OmMusicPlayService> service = Robolectric.buildService(OmMusicPlayService.class).create().startCommand(0, 1);
        // player has package access, so this test in the same package reads it directly.
        MediaPlayer player = service.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        service.destroy();
        // END is the state after release, showing that onDestroy released the player and did not
        // only stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
