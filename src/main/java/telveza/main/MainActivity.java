/*
 * Welcome screen that shows a banner ad and, three seconds after each time it becomes visible,
 * opens GameActivity and finishes itself. It also keeps process-wide static game state (the game
 * mode, a slap count and a developer flag loaded from preferences), which other screens read and
 * write through static methods. The timer is created in onStart and cancelled in onStop and
 * onBackPressed, so leaving the screen before the delay ends cancels the switch.
 */
package telveza.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Loaded from preferences in each onCreate by checkSlapDeveloper; it defaults to false when
     * the key is missing.
     */
    private static boolean slap_developer;
    private static String gamemode = "default";
    private static boolean galleryChoosen;

    /**
     * Public static counter shared across screens; the accessors below add no checks.
     */
    public static int slaps;
    public static boolean startseq_watched;
    AdView mAdView;

    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);

        checkSlapDeveloper();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested before MobileAds.initialize is called, and the completion callback
        // does nothing.
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen is shown, the three seconds start again.
        timer = new Timer();
        // A cancelled Timer can't schedule again, so onStart builds a new one each time instead of
        // reusing the old one.
        timer.schedule(new openActivityTask(), 3000);
    }

    private void checkSlapDeveloper() {
        SharedPreferences prefers = getSharedPreferences("slap_developer", MODE_PRIVATE);
        boolean[] bts = new boolean[1];
        bts[0] = prefers.getBoolean("slap_developer", false); //default bool=false
        slap_developer = bts[0];
    }

    class openActivityTask extends TimerTask {

        @Override
        public void run() {

            // Runs on the timer's background thread, not the main thread, three seconds after
            // onStart.
            Intent intent = new Intent(getApplicationContext(), GameActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Timer.cancel has no effect on a timer that is already cancelled, so calling it here and
        // again in onStop causes no error.
        timer.cancel();
        finish();
    }

    @Override
    protected void onStop() {
        // Leaving the screen, or its recreation, cancels the pending opening of GameActivity.
        timer.cancel();
        super.onStop();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    public static void setGalleryChoosen(boolean galleryChoosen) {
        MainActivity.galleryChoosen = galleryChoosen;
    }

    public static String getGamemode() {
        return gamemode;
    }

    public static void setGamemode (String gamemode) {
        MainActivity.gamemode = gamemode;
    }

    public static int getSlaps() {
        return slaps;
    }

    public static void setSlaps(int slaps) {
        MainActivity.slaps = slaps;
    }

    public static boolean getSlapDeveloper() {
        return slap_developer;
    }

    /**
     * Only the preference is written. The static slap_developer field, and so getSlapDeveloper,
     * keeps its old value until checkSlapDeveloper runs in a later onCreate.
     */
    public void setSlapDeveloper(boolean slap_developer) {

        SharedPreferences prefers = getSharedPreferences("slap_developer",MODE_PRIVATE);
        SharedPreferences.Editor edit = prefers.edit();
        edit.putBoolean("slap_developer", slap_developer);
        edit.commit();
    }
}
