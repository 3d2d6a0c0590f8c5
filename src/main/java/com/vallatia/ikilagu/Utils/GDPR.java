/*
 * askOnce keeps the answer to a one-time yes/no dialog as the boolean personalised in the private
 * preferences file gdpr, and getBundleAd reads it back when an ad request is built. Both reach the
 * file through prefs. Until there is an answer, getBundleAd treats the choice as no.
 */
package com.vallatia.ikilagu.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.vallatia.ikilagu.R;

/**
 * The user's choice between personalised and non-personalised ads, asked once and kept in
 * SharedPreferences.
 */
public class GDPR {
    private static final String PERSONALISED = "personalised";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
    }

    /**
     * Asks whether ads may be personalised, unless the user has answered already.
     */
    public static void askOnce(Activity activity) {
        final SharedPreferences prefs = prefs(activity);
        // This uses contains, not getBoolean, so that a stored "no" also counts as answered and is
        // not asked again.
        if (prefs.contains(PERSONALISED)) return;
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any button but the positive one stores false. apply changes the in-memory values
                // at once, so getBundleAd sees the answer before it reaches disk.
                prefs.edit().putBoolean(PERSONALISED, which == DialogInterface.BUTTON_POSITIVE).apply();
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage(R.string.gdpr_question)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, answer)
                .setNegativeButton(R.string.no, answer)
                .show();
    }

    /**
     * AdMob's network extras: "npa" = "1" (non-personalised ads) unless the user chose
     * personalised ads.
     */
    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        // No answer, or "no", gives npa = "1"; "yes" gives an empty bundle.
        if (!prefs(context).getBoolean(PERSONALISED, false)) extras.putString("npa", "1");
        return extras;
    }
}
