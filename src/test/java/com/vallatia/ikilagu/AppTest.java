/*
 * Robolectric tests that drive the app as a user would. MainActivity is started from the launcher
 * intent, a list row is tapped, and DetailActivity is built from the intent the tap started. Each
 * test fixes the fake media length first, 185400 ms unless it sets another. Time moves only when
 * idle advances the paused main looper. Helpers read DetailActivity's private mPlayer by
 * reflection and the play button's icon by its resource id.
 */
package com.vallatia.ikilagu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallatia.ikilagu.Utils.GDPR;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.lagu";

    /**
     * Runs before each test; a test that needs another length calls trackLength again before play
     * creates a player.
     */
    @Before
    public void tracksLast185400Ms() {
        trackLength(185400);
    }

    private static void trackLength(int ms) {
        // The length is looked up when a player's data source is set, so it holds for players made
        // afterwards. The source is ignored, so every track gets this length. The 0 is the
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    private static MainActivity startMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vallatia.ikilagu");
        // Confirms that the manifest's launcher is MainActivity; setup() then takes it through
        // create, start and resume.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The button's listener runs from a message on the main looper, so the preference is
        // written only by this idle.
        idle(0);
    }

    /** Picks song n on the list and opens the screen that the tap starts. */
    private static DetailActivity play(int n) {
        MainActivity main = startMain();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, n - 1, n - 1);
        // Robolectric records the started intent without launching it, so the screen is built from
        // that intent here.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static MediaPlayer player(DetailActivity a) {
        // The field is private and is read by name, so renaming it breaks every test that uses
        // this.
        return ReflectionHelpers.getField(a, "mPlayer");
    }

    private static String title(DetailActivity a) {
        return ((TextView) a.findViewById(R.id.txt_nama_huruf)).getText().toString();
    }

    private static int icon(DetailActivity a) {
        return shadowOf(((ImageButton) a.findViewById(R.id.imageButton)).getDrawable()).getCreatedFromResId();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock on by ms and runs every task that is due by then; idle(0)
        // runs only what is due already.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pickedSongPlaysWithTitleLyricsTimesAndPauseIcon() {
        DetailActivity a = play(5);
        assertEquals("5. Satu Nama Tetap DI Hati", title(a));
        assertEquals("file:///android_asset/lirik5.html", shadowOf(a.wv).getLastLoadedUrl());
        assertEquals("0:00", a.txtCurrentDurasi.getText().toString());
        // 185400 ms shows as 3:05, and the bar's maximum is the length in whole seconds, 185.
        assertEquals("3:05", a.txtDurasi.getText().toString());
        assertEquals(185, a.sb.getMax());
        assertTrue(player(a).isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(a));

        DetailActivity.sData = null; // the process was killed and the system recreates the screen
        // Built from the same intent, the screen must take its title from the "id" extra alone.
        assertEquals("5. Satu Nama Tetap DI Hati", title(Robolectric.buildActivity(DetailActivity.class, a.getIntent()).setup().get()));
    }

    @Test
    public void playButtonPausesAndResumes() {
        DetailActivity a = play(1);
        a.imageButton.performClick();
        assertFalse(player(a).isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(a));
        a.imageButton.performClick();
        assertTrue(player(a).isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(a));
    }

    @Test
    public void prevAndNextStepAndWrapAndPlayAgainWhenPaused() {
        DetailActivity a = play(1);
        // Prev on track 1 wraps to 20, and next on 20 wraps back to 1.
        a.btn_prev.performClick();
        assertEquals("20. Isabella", title(a));
        a.btn_next.performClick();
        assertEquals("1. Berlayar Tak Bertepian", title(a));
        a.imageButton.performClick();
        a.btn_next.performClick();
        assertEquals("2. Mencari Alasan", title(a));
        assertTrue(player(a).isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(a));
    }

    @Test
    public void userDragSeeksInSecondsAndTicksOnlyMoveTheBar() {
        DetailActivity a = play(3);
        idle(500);
        // fromUser true stands for a drag, and progress is in seconds. After 500 ms of play, 42
        // must seek to 42000 ms, not 42500, so the seek is absolute.
        shadowOf(a.sb).getOnSeekBarChangeListener().onProgressChanged(a.sb, 42, true);
        idle(0);
        assertEquals(42000, player(a).getCurrentPosition());
        // 500 ms later the bar reads 42 (42500 / 1000) and the position has not jumped back, so
        // timer ticks set the bar without seeking.
        idle(500);
        assertEquals(42, a.sb.getProgress());
        assertEquals(42500, player(a).getCurrentPosition());
    }

    @Test
    public void lastWholeSecondAdvancesFromTwentyToOne() {
        // With a 3000 ms track, track 20 is still shown after one second, and after two the list
        // has wrapped to track 1, which is playing.
        trackLength(3000);
        DetailActivity a = play(20);
        idle(1000);
        assertEquals("20. Isabella", title(a));
        idle(1000);
        assertEquals("1. Berlayar Tak Bertepian", title(a));
        assertTrue(player(a).isPlaying());
    }

    @Test
    public void backByArrowOrKeyReleasesPlayerAndFinishes() {
        DetailActivity a = play(1);
        MediaPlayer p = player(a);
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, which includes its navigation arrow, so that
        // button's id is not needed.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
        // END means release() was called on the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());

        DetailActivity b = play(2);
        p = player(b);
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());

        ActivityController<DetailActivity> rotated = Robolectric.buildActivity(DetailActivity.class, b.getIntent()).setup();
        p = player(rotated.get());
        // recreate() destroys the old instance, as a rotation does, so its player must be released
        // then too and not only on finishing.
        rotated.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }

    @Test
    public void timerShowsHoursOnlyWhenThereAreAny() {
        // This is a bare instance with no lifecycle, so milliSecondsToTimer must not need activity
        // state. Hours and minutes are unpadded and only seconds are padded: 3725000 ms is 1 h, 2
        // min and 5 s, giving 1:2:05.
        DetailActivity a = new DetailActivity();
        assertEquals("1:05", a.milliSecondsToTimer(65000));
        assertEquals("12:34", a.milliSecondsToTimer(754000));
        assertEquals("1:2:05", a.milliSecondsToTimer(3725000));
    }

    @Test
    public void answerNoIsAskedOnceAndBannerRequestsNonPersonalisedAds() {
        startMain();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", GDPR.getBundleAd(RuntimeEnvironment.getApplication()).getString("npa"));

        DetailActivity a = play(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        // AdView logs each banner request's extras under the tag Ads, so npa=1 here shows that the
        // consent reached the request.
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("npa=1"));
        // play ran startMain a second time, so a single shown dialog proves askOnce did not ask
        // again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void answerYesAllowsPersonalisedAds() {
        startMain();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(GDPR.getBundleAd(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void backOnListOpensExitScreenThatSharesRatesAndClosesBoth() {
        MainActivity main = startMain();
        main.onBackPressed();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.iklannative).getVisibility());
        // The "Ad" text appears only after the loader's posted answer has run; setup() runs the
        // main looper, so it has arrived by now.
        assertEquals("Ad", ((TextView) exit.findViewById(R.id.my_template)).getText().toString());

        exit.findViewById(R.id.id_cancel).performClick();
        Intent share = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is the shareit string followed directly by STORE.
        assertEquals(exit.getString(R.string.shareit) + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        exit.findViewById(R.id.id_rate).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE), rate.getData());

        exit.findViewById(R.id.id_exit).performClick();
        assertTrue(exit.isFinishing());
        assertSame(main, MainActivity.fa);
        // fa still points at this list screen, and the exit button finishes it as well.
        assertTrue(main.isFinishing());
    }
}
