/*
 * Exit screen shown before the app closes, with share, rate and exit buttons and a native ad in a
 * template view. onCreate loads the ad, keeps it in nativeAd and puts it in the template. The ad
 * listener shows the container when an ad loads and hides it when loading fails. Exit finishes
 * this activity and then MainActivity.fa. onDestroy destroys any loaded native ad.
 */
package com.vallatia.ikilagu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitActivity extends AppCompatActivity {

    /**
     * Container around the native ad, shown or hidden by the ad listener depending on whether
     * loading worked.
     */
    private RelativeLayout iklannative;
    /**
     * Kept so onDestroy can destroy the ad; it stays null when no ad was delivered.
     */
    private UnifiedNativeAd nativeAd;

    private Button share;
    private Button exit;
    private Button rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        share = findViewById(R.id.id_cancel);
        exit = findViewById(R.id.id_exit);
        rate = findViewById(R.id.id_rate);

        iklannative = findViewById(R.id.iklannative);

        //Iklan Native
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;

                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        // The default template style is applied before the ad is set into the
                        // template.
                        template.setNativeAd(unifiedNativeAd);
                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        iklannative.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdLoaded(){
                        iklannative.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        // Loading is asynchronous; the listeners above run later, when the result arrives.
        adLoader.loadAd(new AdRequest.Builder().build());

        // Sends the share string followed by the store link as plain text.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share string and the link are joined with nothing between them, so any space
                // or line break must be part of the string resource.
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit)+"https://play.google.com/store/apps/details?id=com.example.lagu");
                intent.setType("text/plain");
                startActivity(intent);

            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitActivity.this.finish();
                MainActivity.fa.finish();

            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same store page used in the share text, through gotoUrl.
                gotoUrl("https://play.google.com/store/apps/details?id=com.example.lagu");

            }
        });


    }
    @Override
    protected void onDestroy() {
        // Only an ad that actually loaded is destroyed; with none, this is skipped.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Wraps the string in an ACTION_VIEW intent so the system picks an app, such as a browser or
     * the store, to open the link; startActivity throws ActivityNotFoundException when no app can
     * handle it.
     */
    void gotoUrl(String s) {
        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
