/*
 * Shows a toast built from a custom layout: makeToast inflates the layout, puts the message into
 * its text view and shows it for the given duration.
 */
package com.valreto.tym.ghattack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ToastMaker {
    Context mContext;

    public ToastMaker(Context mContext) {
        this.mContext = mContext;
    }

    public void makeToast(String message, ViewGroup viewGroup, int duration) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The layout's own root is returned; viewGroup, if given, only supplies layout params.
        View customToastRoot = layoutInflater.inflate(R.layout.custom_toast_layout, viewGroup, false);

        TextView customToastText = customToastRoot.findViewById(R.id.toastTextView);
        customToastText.setText(message);

        Toast customToast = new Toast(mContext);
        // duration goes straight to Toast, which takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        customToast.setDuration(duration);
        customToast.setView(customToastRoot);
        customToast.show();
    }
}
