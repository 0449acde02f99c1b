/*
 * These tests drive the activity through AppTest's start, restart and click helpers. They set
 * state by writing SharedPreferences files directly and then relaunching, and they read results
 * from dialogs, toasts, view state and log lines. Without a store, a purchase ends in an error
 * toast. A review request can only be seen as a PlayCore log entry.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Feedback, remove ads, the rate prompt and the refund notice, with the real store libraries. */
public class StoreTest extends AppTest {

    /**
     * Gives the app's private preferences file of that name. Tests write flags here before start
     * or restart so that the launch reads them.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The button of the latest dialog that reads the given text. */
    static Button dialogButton(String label) {
        // This assumes the dialog content's first child is a LinearLayout that holds the buttons;
        // any other layout fails with a ClassCastException.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        LinearLayout buttons = (LinearLayout) content.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View v = buttons.getChildAt(i);
            // The label must match exactly, so a missing or reworded button ends in the
            // AssertionError below.
            if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return (Button) v;
        }
        throw new AssertionError("no button " + label);
    }

    static boolean reviewAsked() {
        // Once logged within a test, the request keeps this true, so later checks see earlier
        // requests too.
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("requestInAppReview"));
    }

    @Test
    public void feedbackAsksForReviewFlowAndWithoutStoreNothingShows() {
        start();
        SlotPanelTest.navIcon(activity);
        click(R.id.feedBut);
        assertTrue(reviewAsked());
        // No store means the review flow shows no dialog and no toast, and the activity keeps
        // running.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void removeAdsWithoutStoreStaysUnpaidAndARecordedPurchaseHidesAds() {
        start();
        SlotPanelTest.navIcon(activity);
        click(R.id.killAdsBut);
        assertEquals("Unknown Error. Try again later.", toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(activity.findViewById(R.id.killAdsBut).isEnabled());
        // A true ghattack_adfree in purCheck is read on the next launch as a bought ad removal.
        // Commit writes at once, so restart sees it.
        prefs("purCheck").edit().putBoolean("ghattack_adfree", true).commit();
        restart();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals("Thank You", text(R.id.killAdsBut));
        assertFalse(activity.findViewById(R.id.killAdsBut).isEnabled());
    }

    /** Launches MainActivity again; true if that launch showed a new dialog. */
    boolean relaunchShowsDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        restart();
        Dialog now = ShadowDialog.getLatestDialog();
        // Identity shows whether a new dialog appeared. If both are null, the first test is false
        // and isShowing is never called on null.
        return now != before && now.isShowing();
    }

    @Test
    public void ratePromptFromThirdLaunchTwoDaysOnUntilOptedOut() {
        start();
        SharedPreferences rater = prefs("apprater");
        long first = rater.getLong("date_firstlaunch", 0);
        // A count of 2 plus this relaunch makes 3 launches, but the first launch was moments ago,
        // so nothing shows yet.
        rater.edit().putInt("launch_count", 2).commit();
        assertFalse(relaunchShowsDialog());            // third launch, too soon
        // The first launch is moved back 2 days (172,800,000 ms) and the count reset to 1. The
        // next relaunch is launch 2, too few; the one after is launch 3, with both conditions met.
        rater.edit().putLong("date_firstlaunch", first - 2 * 24 * 3600 * 1000L).putInt("launch_count", 1).commit();
        assertFalse(relaunchShowsDialog());            // two days on, second launch
        assertTrue(relaunchShowsDialog());
        // Maybe Later and Rate App only dismiss, so the prompt returns on the next launch; only
        // the opt-out stops it.
        click(dialogButton("Maybe Later."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(relaunchShowsDialog());
        click(dialogButton("Rate App"));
        assertTrue(reviewAsked());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(relaunchShowsDialog());
        click(dialogButton("Don't Show This Again."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(relaunchShowsDialog());
    }

    @Test
    public void refundNoticeShowsOnceAndItsButtonsWork() {
        // The refund notice is driven by ghattack_adfree in myPref, a different file from
        // purCheck.
        prefs("myPref").edit().putBoolean("ghattack_adfree", true).commit();
        start();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Remove Ads closes the notice and starts a purchase, which fails here with the error
        // toast.
        click(dialogButton("Remove Ads"));
        assertFalse(notice.isShowing());
        assertEquals("Unknown Error. Try again later.", toast());
        assertFalse(relaunchShowsDialog());            // the flag was cleared
        // Setting the flag again brings the notice back, so the flag alone decides whether it
        // shows.
        prefs("myPref").edit().putBoolean("ghattack_adfree", true).commit();
        assertTrue(relaunchShowsDialog());
        click(dialogButton("Cancel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
