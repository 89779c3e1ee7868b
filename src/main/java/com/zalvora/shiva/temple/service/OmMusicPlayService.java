/*
 * Owns one looping MediaPlayer for its whole lifetime: it is created in onCreate, started on each
 * start request, and stopped and released in onDestroy. Repeated start requests reuse the same
 * player, and binding is refused because onBind returns null.
 */
package com.zalvora.shiva.temple.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.zalvora.shiva.temple.R;

/**
 * Plays the Om chant over and over while started; stopping the service stops and releases it.
 */
public class OmMusicPlayService extends Service
{
    MediaPlayer player;

    @Override
    public void onCreate()
    {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.om_chanting_mantra);
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        player.start();
        // START_NOT_STICKY: if the system kills the process, the service is not recreated, so the
        // chant does not resume by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        player.stop();
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
