/*
 * Animated temple screen where taps on three images play frame animations and back closes the
 * temple. onCreate starts the looping Shiva background and the idle lamp animation. Tapping the
 * doors opens them once and starts OmMusicPlayService; tapping the water plays the pour for 3.8 s
 * and then re-enables it; tapping the lamp toggles between raising-then-rotating and lowering.
 * Timed steps run either as AsyncTasks that sleep on a pool thread and publishProgress back to the
 * UI thread, or as 100 ms Handler posts. Back with the doors open plays the closing animation,
 * stops the service and finishes after 800 ms; onDestroy stops the service again and releases the
 * MediaPlayer.
 */
package com.zalvora.shiva.temple.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvora.shiva.temple.R;
import com.zalvora.shiva.temple.service.OmMusicPlayService;

public class TempleActivity extends Activity implements View.OnClickListener
{
    /**
     * Each AnimationDrawable is taken from a view's background right after that background is set,
     * so a field is reassigned whenever its view switches animation.
     */
    AnimationDrawable anim_shiva_temple,anim_doors_temple,anim_closedoors_temple,harathi_normal_temple,anim_waterpour_temple,anim_waterpour_off_temple,anim_harathi_up, anim_harathi_down, anim_harathi_rotate;
    ImageView doors_img, waterpour_img,harathi_img;
    RelativeLayout shiva_img;
    int count = 0;
    /**
     * doors_open is 1 while the doors are open; onBackPressed uses it to decide whether to play
     * the closing animation.
     */
    int doors_open = 0;
    MediaPlayer myplayer;
    boolean onPauseCompleted;
    Runnable mRunnable;
    int backpress;
    /**
     * harathi_raised starts at the Java default of 0, so the first tap on the lamp raises it.
     */
    int harathi_raised;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temple_activity);
        count = 0;
        doors_open = 0;
        shiva_img = findViewById(R.id.shiva_img_lay_id);
        doors_img = findViewById(R.id.door_layout_id);
        harathi_img = findViewById(R.id.harathi_img_id);
        waterpour_img = findViewById(R.id.water_img_id);
        shiva_img.setBackgroundResource(R.drawable.shiva_image);//Assigning shiva image to imageview at idle
        // The cast requires the background resource to be an animation list; any other drawable
        // type would throw ClassCastException here.
        anim_shiva_temple = (AnimationDrawable) shiva_img.getBackground();
        anim_shiva_temple.start();
        doors_img.setOnClickListener(this);
        waterpour_img.setOnClickListener(this);
        harathi_img.setOnClickListener(this);
        // The doors and water get explicit clickable flags because onClick turns them off;
        // setOnClickListener already makes the lamp clickable.
        doors_img.setClickable(true);
        waterpour_img.setClickable(true);
        harathi_img.setBackgroundResource(R.drawable.harathi_image_nor);//Assigning Harathi image to imageview at idle
        harathi_normal_temple = (AnimationDrawable) harathi_img.getBackground();
        harathi_normal_temple.start();
        myplayer = MediaPlayer.create(getApplicationContext(), R.raw.om_chanting_mantra);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        onPauseCompleted = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (onPauseCompleted) {
            onPauseCompleted = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        // These are separate if blocks rather than else-if, but the three views are distinct, so
        // at most one branch matches per tap.
        if(v == doors_img)
        {
                // The doors never become clickable again, so the service starts and the opening
                // plays only once per visit.
                startService(new Intent(this, OmMusicPlayService.class));
                doors_open=1;
                doors_img.setClickable(false);
                doors_img.setBackgroundResource(R.drawable.temple_doors);//temple doors animation
                anim_doors_temple = (AnimationDrawable) doors_img.getBackground();
                anim_doors_temple.start();

            // The task sleeps 1000 ms off the UI thread and then publishProgress runs
            // onProgressUpdate on the UI thread to replace the animation with the final open-door
            // frame doors9. executeOnExecutor with the thread pool lets this timer run alongside
            // the water and closing timers instead of waiting in the default serial queue.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    try {
                        Thread.sleep(1000);

                        publishProgress();

                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Object[] values) {
                    super.onProgressUpdate(values);
                    anim_doors_temple.stop();
                    doors_img.setBackgroundResource(R.drawable.doors9);
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // Clearing the callback on each frame and on the drawable detaches the
                    // finished animation from the view, and selectDrawable(0) rewinds it to its
                    // first frame.
                    for (int i = 0; i < anim_doors_temple.getNumberOfFrames(); i++)
                    {
                        Drawable frame = anim_doors_temple.getFrame(i);
                        if (frame instanceof BitmapDrawable) {
                            ((BitmapDrawable) frame).getBitmap().copy(Bitmap.Config.ALPHA_8, true).recycle();
                            Log.d("REcycle", "run: Recycled");
                        }
                        frame.setCallback(null);
                    }

                    anim_doors_temple.setCallback(null);
                    anim_doors_temple.selectDrawable(0);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        if(v == waterpour_img)
        {
                // Taps on the water image are handled only when the doors branch above did not
                // match.
                waterpour_img.setBackgroundResource(R.drawable.waterpour_image);//water pouring on shiva linga playing
            //background image
                anim_waterpour_temple = (AnimationDrawable) waterpour_img.getBackground();
                anim_waterpour_temple.start();
                // Clickability stays off for the whole pour so repeated taps cannot restart it;
                // onProgressUpdate turns it back on.
                waterpour_img.setClickable(false);

            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects)
                {
                    try
                    {
                        // This sleep decides when the pour stops and the image becomes tappable
                        // again, 3800 ms after the tap.
                        Thread.sleep(3800);
                        publishProgress();

                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    return null;
                }
                @Override
                protected void onProgressUpdate(Object[] values)
                {
                    super.onProgressUpdate(values);
                    anim_waterpour_temple.stop();
                    waterpour_img.setClickable(true);
                    // Rewinding to frame 0 leaves the image showing the pour's starting frame
                    // until the next tap.
                    anim_waterpour_temple.selectDrawable(0);


                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        else if(v == harathi_img)
        {
            Log.d("Harathi", "onClick: Excecuted ");
            // harathi_raised toggles the lamp: 0 means down, so this tap raises it; 1 means raised,
            // so the next tap lowers it.
            if(harathi_raised==0)
            {
                harathi_img.setBackgroundResource(R.drawable.harathi_image_up);//harathi image going up
                anim_harathi_up = (AnimationDrawable) harathi_img.getBackground();
                anim_harathi_up.start();

                // The Handler is created on the UI thread inside onClick, so the runnable also
                // runs on the UI thread. After 100 ms it replaces the raising animation with the
                // rotating one.
                final Handler mHandler1 = new Handler();
                mRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        anim_harathi_up.stop();
                        harathi_img.setBackgroundResource(R.drawable.harathi_image_rotate);
                        anim_harathi_rotate = (AnimationDrawable) harathi_img.getBackground();
                        anim_harathi_rotate.start();
                    }
                };
                // mRunnable is overwritten on every lamp tap, but a runnable already posted still
                // runs because the handler holds its own reference.
                mHandler1.postDelayed(mRunnable, 100);
                harathi_raised=1;
            }
            else
            {
                // Lowering plays harathi_image_down and stops it 100 ms later, leaving the lamp on
                // whatever frame it reached.
                harathi_img.setBackgroundResource(R.drawable.harathi_image_down);//harathi image playing going down

                        anim_harathi_down = (AnimationDrawable) harathi_img.getBackground();
                        anim_harathi_down.start();
                final Handler mHandler2 = new Handler();
                mRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        anim_harathi_down.stop();
                    }
                };
                mHandler2.postDelayed(mRunnable, 100);
                harathi_raised=0;
            }

        }
    }
    @Override
    public void onBackPressed()
    {
        if (doors_open == 1)
        {
            // doors_open is cleared before the closing animation starts, so a second back press
            // during the 800 ms wait takes the else branch and finishes immediately.
            doors_open = 0;
            backpress = backpress + 1;
            doors_img.setClickable(false);
            // Clearing the foreground image leaves only the closing animation background visible.
            doors_img.setImageResource(0);
            doors_img.setBackgroundResource(R.drawable.close_temple_doors);//closing temple doors animation

            anim_closedoors_temple = (AnimationDrawable) doors_img.getBackground();
            anim_closedoors_temple.start();

                // The chanting service stops as soon as the doors start closing, not when the
                // animation ends.
                stopService(new Intent(this, OmMusicPlayService.class));

            new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] objects)
                {
                    try {
                        // After 800 ms onProgressUpdate shows the closed-door frame doors1, and
                        // onPostExecute then detaches the frames and calls finish, so the screen
                        // closes only after the doors have shut.
                        Thread.sleep(800);
                        publishProgress();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Object[] values) {
                    super.onProgressUpdate(values);
                    anim_closedoors_temple.stop();
                    doors_img.setBackgroundResource(R.drawable.doors1);//last frame of temple doors closed
                    anim_closedoors_temple.selectDrawable(0);


                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    for (int i = 0; i < anim_closedoors_temple.getNumberOfFrames(); i++)
                    {
                        Drawable frame = anim_closedoors_temple.getFrame(i);
                        if (frame instanceof BitmapDrawable) {
                            ((BitmapDrawable) frame).getBitmap().copy(Bitmap.Config.ALPHA_8, true).recycle();
                            Log.d("REcycle", "run: Recycled");
                        }
                        frame.setCallback(null);
                    }

                    anim_closedoors_temple.setCallback(null);
                    finish();

                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the service here also covers exits that skip the closing path in onBackPressed;
        // stopService on a service that is not running just returns false.
        stopService(new Intent(this, OmMusicPlayService.class));
        // MediaPlayer.create returns null when the sound can't be prepared.
        if (myplayer != null) {
            myplayer.release();
        }
        System.gc();
        super.onDestroy();

    }

}
