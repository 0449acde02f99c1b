/*
 * Base class for the screen tests. Each test starts MainActivity through Robolectric, finds views
 * by id and clicks them, then advances the main looper so posted work and fragment changes have
 * run before it asserts. start sets the controller and activity fields and restart replaces them;
 * restart destroys the old activity, so only persisted state carries into the new one.
 */
package com.valreto.tym.ghattack;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Runs the app as a user does: MainActivity started, real views clicked, the looper idled. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Runs before every test. MainActivity is a 100 ms duration with no preparation delay,
     * returned for any media source.
     */
    @Before
    public void hostMedia() {
        // The host's part, like a device's decoders: the sounds can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Stops the running MainActivity as the system does, then starts it again. */
    MainActivity restart() {
        controller.pause().stop().destroy();
        return start();
    }

    /** Picks a class in the main menu's class spinner. */
    void selectClass(String heroClass) {
        Spinner classes = activity.findViewById(R.id.ClassSelect);
        // Every item is checked, so if nothing matches the selection stays as it was; with
        // duplicate names the last one wins.
        for (int i = 0; i < classes.getCount(); i++) {
            if (classes.getItemAtPosition(i).toString().equals(heroClass)) classes.setSelection(i);
        }
        idle();
    }

    static void idle() {
        // The card counter reposts itself every 100 ms, so time is moved on a little.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    static void click(View view) {
        // checkedPerformClick fails the test when the view can't be clicked, for example a
        // disabled button, instead of skipping the click silently.
        shadowOf(view).checkedPerformClick();
        idle();
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or built by ToastMaker. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet.
        if (toast == null) return null;
        // A plain text toast has no custom view, so its text comes from the shadow instead.
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.toastTextView)).getText().toString();
    }
}
