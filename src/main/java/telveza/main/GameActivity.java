/*
 * Hosts the game view and owns the game's sound clips and shared settings as static state, so
 * other classes can trigger sounds and read values through static methods without holding the
 * activity. onCreate releases any players left from an earlier creation, creates one MediaPlayer
 * per clip, stores the screen size, and sets a new GameView as content. GalleryActivity fills the
 * three picture paths through the static setters before it opens this activity. onGameOver and
 * openGallery each start another screen and finish this one.
 */
package telveza.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ToggleButton;

public class GameActivity extends Activity{

    /**
     * Sound preference shared through getSoundToggleState. It starts true in each new process, and
     * saveSoundToggleState writes its current value to preferences.
     */
    static boolean soundToggleState = true;
    /**
     * Screen size written by the instance setters in onCreate and read through the static getters.
     */
    private static int displayWidth, displayHeight;
    /**
     * Paths of the three chosen pictures. Each stays null until GalleryActivity sets it, and a
     * value remains in place across later game starts in the same process.
     */
    static String filepath_bmp_left, filepath_bmp_middle, filepath_bmp_right;
    /**
     * Static players are released and replaced on every onCreate. Any static play or _getstate
     * call made before onCreate has run throws a NullPointerException.
     */
    private static MediaPlayer intro, slapsound1, slapsound2, slapsound3, slapsound4, mhm, naja, aaah01, aaah02, aaah03, aaah04,
            t_make_america_great_again, r4steelbarrier, r4ourcountrywins, cheering, cheeringlong2,t_aah,t_aah2, r4bringcrime,
            r4grabpussy, r4thousands, r4wannabuilawall, r3antifa, r3lovepeopleinside, r3dealmexico, r3youknowfake,r2desinfection,r2aplus,r2lightheatcure,
            r2moneyoutdrugsin, r2likeaflew, r2undercontrol, r1worldcommunity, r1respectwomen, r1enrichoursociety, r1ilovemexican, t_eieiei, t_come, t_go_home_to_mami,
            tmakeamericagreatagain;

    ToggleButton soundToggle;

    public static String getFilepath_bmp_right() {
        return filepath_bmp_right;
    }

    public static void setFilepath_bmp_right(String filepath) {
        filepath_bmp_right = filepath;
    }

    public static String getFilepath_bmp_middle() {
        return filepath_bmp_middle;
    }

    public static void setFilepath_bmp_middle(String filepath) {
        filepath_bmp_middle = filepath;
    }

    public static String getFilepath_bmp_left() {
        return filepath_bmp_left;
    }

    public static void setFilepath_bmp_left(String filepath) {
        filepath_bmp_left = filepath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The players of an earlier onCreate are released before they are replaced.
        for (MediaPlayer player : new MediaPlayer[]{intro, slapsound1, slapsound2, slapsound3, slapsound4, mhm, naja,
                aaah01, aaah02, aaah03, aaah04, t_make_america_great_again, r4steelbarrier, r4ourcountrywins, cheering,
                cheeringlong2, t_aah, t_aah2, r4bringcrime, r4grabpussy, r4thousands, r4wannabuilawall, r3antifa,
                r3lovepeopleinside, r3dealmexico, r3youknowfake, r2desinfection, r2aplus, r2lightheatcure,
                r2moneyoutdrugsin, r2likeaflew, r2undercontrol, r1worldcommunity, r1respectwomen, r1enrichoursociety,
                r1ilovemexican, t_eieiei, t_come, t_go_home_to_mami}) {
            if (player != null) {
                player.release();
            }
        }

        // intro and t_make_america_great_again are two separate players of the same clip, so
        // playing one does not move the position of the other. MediaPlayer.create returns null
        // when a clip cannot be prepared, and the matching play method would then throw.
        intro = MediaPlayer.create(this, R.raw.tmakeamericagreatagain);
        slapsound1 = MediaPlayer.create(this, R.raw.slapsound1);
        slapsound2 = MediaPlayer.create(this, R.raw.slapsound2);
        slapsound3 = MediaPlayer.create(this, R.raw.slapsound3);
        slapsound4 = MediaPlayer.create(this, R.raw.slapsound4);

        mhm = MediaPlayer.create(this, R.raw.mhm);
        naja = MediaPlayer.create(this, R.raw.naja);

        aaah01 = MediaPlayer.create(this, R.raw.aaah01);
        aaah02 = MediaPlayer.create(this, R.raw.aaah02);
        aaah03 = MediaPlayer.create(this, R.raw.aaah03);
        aaah04 = MediaPlayer.create(this, R.raw.aaah04);

        t_make_america_great_again = MediaPlayer.create(this, R.raw.tmakeamericagreatagain);
        t_aah = MediaPlayer.create(this, R.raw.taah);
        t_aah2 = MediaPlayer.create(this, R.raw.taah2);
        t_eieiei = MediaPlayer.create(this, R.raw.teieiei);
        t_come = MediaPlayer.create(this, R.raw.tcome);
        t_go_home_to_mami = MediaPlayer.create(this, R.raw.tgohometomami);

        r4steelbarrier = MediaPlayer.create(this, R.raw.r4itwillbeasteelbarrier);
        r4ourcountrywins = MediaPlayer.create(this, R.raw.r4ourcountryalwayswins);
        r4bringcrime = MediaPlayer.create(this, R.raw.r4tbringingdrugscrimerapist);
        r4grabpussy = MediaPlayer.create(this, R.raw.r4tgrabpussy2);
        r4thousands = MediaPlayer.create(this, R.raw.r4thousandsandthousands);
        r4wannabuilawall = MediaPlayer.create(this, R.raw.r4tiwannabuildwall);

        r3antifa = MediaPlayer.create(this, R.raw.r3antifa);
        r3lovepeopleinside = MediaPlayer.create(this, R.raw.r3becausetheylovepeopleinside);
        r3dealmexico = MediaPlayer.create(this, R.raw.r3tradedealmexico);
        r3youknowfake = MediaPlayer.create(this, R.raw.r3youknowfake);

        r2desinfection = MediaPlayer.create(this, R.raw.r2andtheniseedesinfection);
        r2aplus = MediaPlayer.create(this, R.raw.r2igivemyselfaplus);
        r2lightheatcure = MediaPlayer.create(this, R.raw.r2lightandheattocure);
        r2moneyoutdrugsin = MediaPlayer.create(this, R.raw.r2moneygoesoutdrugcomein);
        r2likeaflew = MediaPlayer.create(this, R.raw.r2thatsalittlelikeflew);
        r2undercontrol = MediaPlayer.create(this, R.raw.r2wehaveitundercontrol);

        r1worldcommunity = MediaPlayer.create(this, R.raw.r1asaworldcommunity);
        r1respectwomen = MediaPlayer.create(this, R.raw.r1trespectwomen);
        cheering = MediaPlayer.create(this, R.raw.jubel);
        cheeringlong2 = MediaPlayer.create(this, R.raw.jubellang);

        r1enrichoursociety = MediaPlayer.create(this, R.raw.enrichoursociety);
        r1ilovemexican = MediaPlayer.create(this, R.raw.ilovemexican);

        // Ermitteln der Bildschirmgroesse
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Stored before the GameView is created, so getDisplayWidth and getDisplayHeight already
        // hold this screen's size while it is built.
        setDisplayWidth(windowManager.getDefaultDisplay().getWidth());
        setDisplayHeight(windowManager.getDefaultDisplay().getHeight());

        // A fresh view is built on each creation; restaaart repeats these two steps to restart
        // without recreating the players.
        GameView gameView = new GameView(this);
        setContentView(gameView);
    }

    public static boolean getSoundToggleState(){
        return soundToggleState;
    }

    /**
     * Each play method calls start on its static player. A player that is still playing keeps
     * playing rather than restarting, and one whose clip has ended plays it again from the start.
     */
    public static void playSlapsound1() {
        slapsound1.start();
    }
    public static void playSlapsound2() {
        slapsound2.start();
    }
    public static void playSlapsound3() {
        slapsound3.start();
    }
    public static void playSlapsound4() {
        slapsound4.start();
    }
    public static void playIntro() {
        intro.start();
    }
    public static void playmhm() {
        mhm.start();
    }
    public static void playnaja() {
        naja.start();
    }
    public static void playaaah01() {
        aaah01.start();
    }
    public static void playaaah02() {
        aaah02.start();
    }
    public static void playaaah03() {
        aaah03.start();
    }
    public static void playaaah04() {
        aaah04.start();
    }
    public static void playtgreat() {
        t_make_america_great_again.start();
    }
    /**
     * The _getstate methods return isPlaying boxed as a Boolean, so callers can check whether a
     * clip is still running before starting another.
     */
    public static Boolean playtgreat_getstate() {return t_make_america_great_again.isPlaying();}
    public static void playtmami(){ t_go_home_to_mami.start();}
    public static Boolean playtmami_getstate() {return t_go_home_to_mami.isPlaying();}
    public static void playteieiei(){ t_eieiei.start();}
    public static void playcome(){ t_come.start();}
    public static void playtaah(){ t_aah.start();}
    public static void playtaah2(){ t_aah2.start();}

    public static void r4steelbarrier(){ r4steelbarrier.start();}
    public static Boolean r4steelbarrier_getstate() {return r4steelbarrier.isPlaying();}

    public static void r4ourcountrywins(){ r4ourcountrywins.start();}
    public static Boolean r4ourcountrywins_getstate() {return r4ourcountrywins.isPlaying();}

    public static void r4bringcrime(){ r4bringcrime.start();}
    public static Boolean r4bringcrime_getstate() {return r4bringcrime.isPlaying();}

    public static void r4grabpussy(){ r4grabpussy.start();}
    public static Boolean r4grabpussy_getstate() {return r4grabpussy.isPlaying();}

    public static void r4thousands(){ r4thousands.start();}
    public static Boolean r4thousands_getstate() {return r4thousands.isPlaying();}

    public static void r4wannabuilawall(){ r4wannabuilawall.start();}
    public static Boolean r4wannabuilawall_getstate() {return r4wannabuilawall.isPlaying();}

    public static void r3antifa(){ r3antifa.start();}
    public static Boolean r3antifa_getstate() {return r3antifa.isPlaying();}

    public static void r3lovepeopleinside(){ r3lovepeopleinside.start();}
    public static Boolean r3lovepeopleinside_getstate() {return r3lovepeopleinside.isPlaying();}

    public static void r3dealmexico(){ r3dealmexico.start();}
    public static Boolean r3dealmexico_getstate() {return r3dealmexico.isPlaying();}

    public static void r3youknowfake(){ r3youknowfake.start();}
    public static Boolean r3youknowfake_getstate() {return r3youknowfake.isPlaying();}

    public static void r2desinfection(){ r2desinfection.start();}
    public static Boolean r2desinfection_getstate() {return r2desinfection.isPlaying();}

    public static void r2aplus(){ r2aplus.start();}
    public static Boolean r2aplus_getstate() {return r2aplus.isPlaying();}

    public static void r2lightheatcure(){ r2lightheatcure.start();}
    public static Boolean r2lightheatcure_getstate() {return r2lightheatcure.isPlaying();}

    public static void r2moneyoutdrugsin(){ r2moneyoutdrugsin.start();}
    public static Boolean r2moneyoutdrugsin_getstate() {return r2moneyoutdrugsin.isPlaying();}

    public static void r2likeaflew(){ r2likeaflew.start();}
    public static Boolean r2likeaflew_getstate() {return r2likeaflew.isPlaying();}

    public static void r2undercontrol(){ r2undercontrol.start();}
    public static Boolean r2undercontrol_getstate() {return r2undercontrol.isPlaying();}

    public static void r1worldcommunity(){ r1worldcommunity.start();}
    public static Boolean r1worldcommunity_getstate() {return r1worldcommunity.isPlaying();}

    public static void r1respectwomen(){ r1respectwomen.start();}
    public static Boolean r1respectwomen_getstate() {return r1respectwomen.isPlaying();}

    public static void r1enrichoursociety(){ r1enrichoursociety.start();}
    public static Boolean r1enrichoursociety_getstate() {return r1enrichoursociety.isPlaying();}

    public static void r1ilovemexican(){ r1ilovemexican.start();}
    public static Boolean r1ilovemexican_getstate() {return r1ilovemexican.isPlaying();}

    public static void cheering() {
        cheering.start();
    }
    public static Boolean cheering_getstate() {return cheering.isPlaying();}

    public static void cheeringlong2() {
        cheeringlong2.start();
    }
    public static Boolean cheeringlong2_getstate() {return cheeringlong2.isPlaying();}

    /**
     * Returns true and leaves the player untouched while it is playing; otherwise it releases the
     * player and returns false. A released player can't be started or queried again, and its
     * static field still points to it, so that clip's play and _getstate methods throw until the
     * next onCreate creates a new one.
     */
    public static boolean managePlayer(MediaPlayer mediaPlayer) {
        if(mediaPlayer.isPlaying() == true)
            return true;
        else
            mediaPlayer.release();
            return false;
    }

    /**
     * Speichern des Option-Toggle-Button-Status'
     */
    public void saveSoundToggleState() {
        // commit writes synchronously and blocks until the value is stored.
        SharedPreferences settings = getSharedPreferences("GAME", MODE_PRIVATE);
        // Stored under the key soundToggleState in the private preferences file GAME.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("soundToggleState", soundToggleState);
        editor.commit();
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        // The field is static, so this instance setter changes the value that every caller of the
        // static getter sees.
        this.displayWidth = displayWidth;
    }

    public static int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    /**
     * Opens the options screen and finishes this activity. Any exception while starting it is
     * swallowed, and the game screen then stays open.
     */
    public void onGameOver() {
        try {
            Intent intent = new Intent(getApplicationContext(),
                    OptionsActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern for the gallery screen, where the three picture paths are chosen.
     */
    public void openGallery() {
        try {
            Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces only the content view; the players, screen size and picture paths keep their
     * current values.
     */
    public void restaaart(){
        GameView gameView = new GameView(this);
        setContentView(gameView);
    }
}
