/*
 * Plays one of twenty bundled songs, showing its title and loading its lyrics page into a WebView,
 * with a seek bar, elapsed and total time, previous and next buttons, and a banner ad. onCreate
 * works out the starting track number and calls putarLagu. putarLagu releases any current player
 * through stopPlaying, creates a player for the track, starts it and calls initializeSeekBar. That
 * method posts a runnable through mHandler that refreshes the seek bar and times once a second and
 * calls nextLagu near the end of a track. Previous and next wrap between track 1 and jumlahlagu.
 */
package com.vallatia.ikilagu;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vallatia.ikilagu.Utils.GDPR;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Static so the caller can set it before this activity starts. onCreate reads it at once and
     * rebuilds it from the intent's "id" when it is null.
     */
    public static DataModel sData;
    /**
     * Title of the starting track, copied from sData in onCreate; putarLagu sets the shown title
     * from its own strings and leaves this field unchanged.
     */
    public static String judul;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.btn_prev)
    ImageButton btn_prev;
    @BindView(R.id.btn_next)
    ImageButton btn_next;
    @BindView(R.id.seekBar)
    SeekBar sb;
    /**
     * Null before the first track, and again between stopPlaying and the next MediaPlayer.create;
     * the runnable and the seek bar listener check for this.
     */
    private MediaPlayer mPlayer;
    private Handler mHandler;
    /**
     * Replaced on every initializeSeekBar call; stopPlaying removes the pending post of the
     * current one before a new player is built.
     */
    private Runnable mRunnable;
    @BindView(R.id.txtDurasi)
    TextView txtDurasi;
    @BindView(R.id.txtCurrentDurasi)
    TextView txtCurrentDurasi;
    @BindView(R.id.txt_nama_huruf)
    TextView txt_nama_huruf;
    @BindView(R.id.weblirik)
    WebView wv;

    /**
     * 1-based number of the current track; putarLagu maps 1 to 20 onto malayN and lirikN.html, and
     * the wrap logic keeps it between 1 and jumlahlagu.
     */
    int suara;

    private AdView adView;

    /**
     * Checked by loadBannerAd; when false, no ad is requested and only a debug log is written.
     */
    boolean ENABLE_ADMOB_BANNER_ADS = true;

    /**
     * Track count used for wrapping; putarLagu has a branch for each number from 1 to 20, so
     * changing this needs matching branches there.
     */
    int jumlahlagu=20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlaying();
                finish();
            }
        });

        loadBannerAd();

        // sData is set by the caller before this activity starts; after the process was killed
        // it is null, so the track number the caller put in the intent rebuilds it.
        if (sData == null) {
            int id = getIntent().getIntExtra("id", 1);
            // The intent id is 1-based and the array is 0-based, so id 3 reads songs[2]; a missing
            // extra defaults to 1 and so to the first entry.
            sData = new DataModel(getResources().getStringArray(R.array.songs)[id - 1], id);
        }
        judul = sData.name;
        // suara is what putarLagu and the prev and next buttons read, so the track comes from
        // sData.id_ and not from the name.
        suara = sData.id_;

        txt_nama_huruf.setText(judul);

        mHandler = new Handler();
        imageButton.setOnClickListener(this);
        // Pause icon from the start, because putarLagu below starts playback straight away.
        imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is true only for user drags. The per-second setProgress calls from the
                // runnable therefore never seek back into the player.
                if(mPlayer!=null && fromUser) {
                    // Progress is in whole seconds, because initializeSeekBar sets the max to the
                    // duration divided by 1000, so dragging to 90 seeks to 90000 ms.
                    mPlayer.seekTo(progress*1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        putarLagu();


    }

    @Override
    public void onClick(View v) {

        if(v == imageButton){
            // Toggles play and pause on the existing player and swaps the icon to show the action
            // the next tap will take.
            if(mPlayer.isPlaying()){
                if(mPlayer!=null){
                    mPlayer.pause();
                    imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }

            } else {
                if(mPlayer!=null){
                    mPlayer.start();
                    imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
            }
        }else if(v == btn_prev){

            if(!mPlayer.isPlaying()) {
                // A new track is about to start playing, so a paused screen's play icon turns back
                // to pause.
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }

            if(suara<=1){
                // Wraps backwards: from track 1 the previous button goes to track 20.
                suara = jumlahlagu;
                putarLagu();
            }else if(suara>1 && suara<=jumlahlagu) {
                suara--;
                putarLagu();
            }
        }else if(v== btn_next){

            if(!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }

            if(suara>=jumlahlagu){
                // Wraps forwards: from track 20 the next button goes back to track 1.
                suara = 1;
                putarLagu();
            }else if(suara>=1 && suara<jumlahlagu) {
                suara++;
                putarLagu();
            }
        }
    }

    private void putarLagu(){

        // Releases the old player and removes its pending tick before a new player is assigned, so
        // only one track plays and only the new runnable keeps updating.
        stopPlaying();

        if(suara==1){
            mPlayer = MediaPlayer.create(this, R.raw.malay1);
            txt_nama_huruf.setText("1. Berlayar Tak Bertepian");
            wv.loadUrl("file:///android_asset/lirik1.html");
        }else if(suara==2){
            mPlayer = MediaPlayer.create(this, R.raw.malay2);
            txt_nama_huruf.setText("2. Mencari Alasan");
            wv.loadUrl("file:///android_asset/lirik2.html");
        }else if(suara==3){
            mPlayer = MediaPlayer.create(this, R.raw.malay3);
            txt_nama_huruf.setText("3. Bila Cinta Didusta");
            wv.loadUrl("file:///android_asset/lirik3.html");
        }else if(suara==4){
            mPlayer = MediaPlayer.create(this, R.raw.malay4);
            txt_nama_huruf.setText("4. Cinta Bandar Tasik Selatan");
            wv.loadUrl("file:///android_asset/lirik4.html");
        }else if(suara==5){
            mPlayer = MediaPlayer.create(this, R.raw.malay5);
            txt_nama_huruf.setText("5. Satu Nama Tetap DI Hati");
            wv.loadUrl("file:///android_asset/lirik5.html");
        }else if(suara==6){
            mPlayer = MediaPlayer.create(this, R.raw.malay6);
            txt_nama_huruf.setText("6. Mahligaimu dari Airmataku");
            wv.loadUrl("file:///android_asset/lirik6.html");
        }else if(suara==7){
            mPlayer = MediaPlayer.create(this, R.raw.malay7);
            txt_nama_huruf.setText("7. Bidadari");
            wv.loadUrl("file:///android_asset/lirik7.html");
        }else if(suara==8){
            mPlayer = MediaPlayer.create(this, R.raw.malay8);
            txt_nama_huruf.setText("8. Surat Undangan");
            wv.loadUrl("file:///android_asset/lirik8.html");
        }else if(suara==9){
            mPlayer = MediaPlayer.create(this, R.raw.malay9);
            txt_nama_huruf.setText("9. Hanya Segenggam Setia");
            wv.loadUrl("file:///android_asset/lirik9.html");
        }else if(suara==10){
            mPlayer = MediaPlayer.create(this, R.raw.malay10);
            txt_nama_huruf.setText("10. Gerimis Mengundang");
            wv.loadUrl("file:///android_asset/lirik10.html");
        }else if(suara==11){
            mPlayer = MediaPlayer.create(this, R.raw.malay11);
            txt_nama_huruf.setText("11. Satu Hati Sampai Mati");
            wv.loadUrl("file:///android_asset/lirik11.html");
        }else if(suara==12){
            mPlayer = MediaPlayer.create(this, R.raw.malay12);
            txt_nama_huruf.setText("12. Ku Basuh Luka dengan Air Mata");
            wv.loadUrl("file:///android_asset/lirik12.html");
        }else if(suara==13){
            mPlayer = MediaPlayer.create(this, R.raw.malay13);
            txt_nama_huruf.setText("13. Sendiri");
            wv.loadUrl("file:///android_asset/lirik13.html");
        }else if(suara==14){
            mPlayer = MediaPlayer.create(this, R.raw.malay14);
            txt_nama_huruf.setText("14. Cinta Kita");
            wv.loadUrl("file:///android_asset/lirik14.html");
        }else if(suara==15){
            mPlayer = MediaPlayer.create(this, R.raw.malay15);
            txt_nama_huruf.setText("15. Suci Dalam Debu");
            wv.loadUrl("file:///android_asset/lirik15.html");
        }else if(suara==16){
            mPlayer = MediaPlayer.create(this, R.raw.malay16);
            txt_nama_huruf.setText("16. Cinta Kenangan Silam");
            wv.loadUrl("file:///android_asset/lirik16.html");
        }else if(suara==17){
            mPlayer = MediaPlayer.create(this, R.raw.malay17);
            txt_nama_huruf.setText("17. Tiada Yang Lain");
            wv.loadUrl("file:///android_asset/lirik17.html");
        }else if(suara==18){
            mPlayer = MediaPlayer.create(this, R.raw.malay18);
            txt_nama_huruf.setText("18. Adakah Kau Setia");
            wv.loadUrl("file:///android_asset/lirik18.html");
        }else if(suara==19){
            mPlayer = MediaPlayer.create(this, R.raw.malay19);
            txt_nama_huruf.setText("19. Rindu Serindu-rindunya");
            wv.loadUrl("file:///android_asset/lirik19.html");
        }else if(suara==20){
            mPlayer = MediaPlayer.create(this, R.raw.malay20);
            txt_nama_huruf.setText("20. Isabella");
            wv.loadUrl("file:///android_asset/lirik20.html");
        }
        // Start first, then show the times and set up the seek bar, which reads the duration of
        // this new player.
        mPlayer.start();
        getAudioStats();
        initializeSeekBar();
    }

    @Override
    public void onBackPressed() {
        // Stops and releases the player before finishing, so the sound does not continue after
        // leaving the screen.
        stopPlaying();
        finish();
    }

    @Override
    protected void onDestroy() {
        // If the player was already released on back or toolbar navigation, mPlayer is null here
        // and stopPlaying does nothing.
        stopPlaying();
        super.onDestroy();
    }

    //this method will stop whatever sound is currently playing.

    protected void stopPlaying(){
        //if the media player is not null, then we can stop.
        if(mPlayer != null){
            mPlayer.stop();
            // Read while the player still exists; after release and the null-out below its
            // duration can no longer be used.
            sb.setProgress(mPlayer.getDuration());
            mPlayer.release();//release the player.
            mPlayer = null;
            //stop the seekbar from moving while the player is idle by removing the callback.
            if(mHandler != null)
                mHandler.removeCallbacks(mRunnable);

        }
    }
    //basic stats of the audio to be played.

    protected void getAudioStats(){
        // Both values are milliseconds, formatted as m:ss or h:m:ss by milliSecondsToTimer.
        long duration = mPlayer.getDuration();
        long currentDuration = mPlayer.getCurrentPosition();
        txtCurrentDurasi.setText(milliSecondsToTimer(currentDuration));
        txtDurasi.setText(milliSecondsToTimer(duration));
    }

    //initialize the seeker and set a delay for it to move the seeker based on how
    //long the audio is playing.

    protected void initializeSeekBar(){
        // Seek bar units are whole seconds: a 245300 ms track gives a max of 245.
        sb.setMax(mPlayer.getDuration()/1000);

        mRunnable = new Runnable() {
            @Override
            public void run() {
                if(mPlayer != null){
                    // Integer division drops the milliseconds, so a position of 12999 ms shows as
                    // 12.
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000;
                    sb.setProgress(mCurrentPosition);

                    getAudioStats();

                    // Advances about one second early: with a 245300 ms track, duration/1000 - 1
                    // is 244, so nextLagu runs once the position reaches 244 s.
                    if( (mPlayer.getDuration() / 1000) - 1 <= mCurrentPosition )
                        nextLagu();
                }
                // Reposts itself every second, whether or not a player exists, until stopPlaying
                // removes the callback.
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Same wrap-around as the next button, without the icon change; used by the runnable for
     * automatic advance.
     */
    private void nextLagu() {
        if(suara>=jumlahlagu){
            suara = 1;
            putarLagu();
        }else if(suara>=1 && suara<jumlahlagu) {
            suara++;
            putarLagu();
        }
    }

    /**
     * Example: 3725000 ms gives 1 hour, then 125000 ms left, so 2 minutes and 5 seconds, returned
     * as "1:2:05"; 185000 ms gives "3:05".
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // Minutes come from the remainder after whole hours and are not zero-padded, so 2 minutes
        // shows as "2", not "02".
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    // Method to load admob banner ads
    public void loadBannerAd() {
        if (ENABLE_ADMOB_BANNER_ADS) {
            // Loading Admob Banner Ads
            adView = findViewById(R.id.adView);
            // The bundle from GDPR.getBundleAd goes into the request as network extras for the
            // AdMob adapter.
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(this)).build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The banner is shown only once an ad has loaded and hidden when the request
                    // fails, so a failure leaves no empty ad space.
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        } else {
            Log.d("AdMob", "AdMob Banner is Disabled");
        }
    }


}
