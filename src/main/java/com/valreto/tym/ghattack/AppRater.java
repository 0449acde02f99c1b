/*
 * Decides on each app launch whether to show a rate-the-app dialog, keeping its counters in the
 * "apprater" shared preferences. app_launched counts launches and stamps the first-launch time.
 * Once at least three launches and two days have passed, it calls showRateDialog, handing over its
 * preferences editor so the opt-out button can write through it. The dialog's rate button starts
 * the Play in-app review flow, which needs the Activity that getActive digs out of the given
 * context.
 */
package com.valreto.tym.ghattack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 2;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 3;//Min number of launches
    private final static String APP_TITLE = "App";

    /**
     * Call once per launch. After "dontshowagain" is set, nothing is counted or written any more.
     * Until then the dialog reappears on every launch once both thresholds are met.
     */
    public static void app_launched(Context mContext) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        int launch_count = prefs.getInt("launch_count", 0) + 1;
        // Only staged in the editor; nothing is saved until the apply at the end of this method.
        editor.putInt("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the unset default, so the first launch records the current time as the start of the
        // waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Int arithmetic: 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms. With a first launch at
            // time T, the dialog shows from T + 48 hours onward, and only when the count is at
            // least 3.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // showRateDialog returns as soon as the dialog is shown, without waiting for a
                // choice, so the staged count and date are written by the apply below.
                showRateDialog(mContext, editor);
            }
        }

        editor.apply();
    }

    /**
     * Builds the dialog in code as a message and three buttons stacked vertically. The editor may
     * be null, in which case the opt-out button only closes the dialog.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor){
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blankfrag));

        TextView tv = new TextView(mContext);
        tv.setText("Hi, how are you enjoying the App?");
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.whitewhite));
        tv.setTypeface(ResourcesCompat.getFont(mContext, R.font.fondamento));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20);
        tv.setPadding(0, 0, 0, 20);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        b1.setTextColor(ContextCompat.getColor(mContext, R.color.whitewhite));
        b1.setText("Rate " + APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewManager manager = ReviewManagerFactory.create(mContext);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                // The review request is asynchronous. If it fails, no review is shown, and any
                // exception thrown while launching the flow is caught and dropped.
                request.addOnCompleteListener(task -> {
                    try {
                        if (task.isSuccessful()) {
                            // We got the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            // launchReviewFlow needs an Activity; getActive returns null when
                            // mContext does not wrap one.
                            Task<Void> flow = manager.launchReviewFlow(getActive(mContext), reviewInfo);
                            flow.addOnCompleteListener(task2 -> {
                                // Nothing to do once the review flow has finished.
                            });
                        }
                    }catch (Exception x){
                    }
                });
                // Runs right after the review request starts, so the dialog closes before the
                // review flow appears.
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        b2.setTextColor(ContextCompat.getColor(mContext, R.color.whitewhite));
        b2.setText("Rate " + APP_TITLE);
        b2.setText("Maybe Later.");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        b3.setTextColor(ContextCompat.getColor(mContext, R.color.whitewhite));
        b3.setText("Rate " + APP_TITLE);
        b3.setText("Don't Show This Again.");
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is saved before the dialog closes and
                // the next app_launched returns at its first check.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity.
     * Activity is itself a ContextWrapper, so the Activity test must sit inside the wrapper test.
     * A null context, or a chain that ends in a context that is not a wrapper, yields null.
     */
    public static Activity getActive(Context context){
        if (context == null) {
            return null;
        }
        if (context instanceof ContextWrapper)  {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            else {
                return getActive(((ContextWrapper)context).getBaseContext());
            }
        }
        return null;
    }
}
