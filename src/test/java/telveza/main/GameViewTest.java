/*
 * Drives GameView frame by frame under Robolectric, doing the loop's and the device's part: each
 * test starts GameActivity in a mode, fires the surface callbacks, then calls onDraw on a
 * recording Canvas and checks the texts and bitmaps of that one frame, the media players created
 * and the static slap count. Touches are ACTION_MOVE events whose raw x is stepped one pixel at a
 * time until x_touched reaches a target, so a swipe passes every x between. Clips finish only when
 * clipsEnd advances the main looper. The slap count and startseq_watched are static in
 * MainActivity, so setUp resets them before each test.
 */
package telveza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {

    /**
     * Length that every decoded clip reports; clipsEnd idles 100 ms past it, so every clip started
     * before that call has completed.
     */
    private static final int CLIP_MS = 1000;

    /**
     * Holds every player shadow created during the test, including those of an earlier activity,
     * which the intro test checks after restarting the game.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Only what the latest frame() drew, since frame() clears both lists before each onDraw.
     */
    private final List<String> texts = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Sized like the configured 854 by 480 landscape screen.
     */
    private Canvas canvas;
    private GameActivity activity;
    private GameView view;
    /**
     * Finger position kept across swipes, so each swipe continues where the last one ended; 427 is
     * half the 854 width.
     */
    private int rawX = 427;

    @Before
    public void setUp() {
        // The device's decoder: every clip lasts CLIP_MS.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Records each drawText string and each bitmap drawn through the Rect-to-Rect drawBitmap
        // overload before drawing it; other drawing calls are not recorded.
        canvas = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                bitmaps.add(bitmap);
                super.drawBitmap(bitmap, src, dst, paint);
            }
        };
        // With startseq_watched set, the game starts without its intro; only the intro test clears
        // it.
        MainActivity.startseq_watched = true;
        MainActivity.setSlaps(0);
    }

    /**
     * The mode is set before the activity is built, and the surface is created so the view's loop
     * thread starts, as the surface test checks right after this call.
     */
    private void startGame(String mode) {
        MainActivity.setGamemode(mode);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        view = contentView(activity);
        surface(view, true);
    }

    /** The game view that GameActivity sets as its content. */
    static GameView contentView(GameActivity activity) {
        // Throws ClassCastException if the first child of the content frame is not a GameView.
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The device's part: the view's surface is created or destroyed. */
    static void surface(GameView view, boolean created) {
        // Calls each callback registered on Robolectric's fake holder; surfaceChanged is never
        // fired.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(view.getHolder());
            } else {
                callback.surfaceDestroyed(view.getHolder());
            }
        }
    }

    private void frame() {
        texts.clear();
        bitmaps.clear();
        view.onDraw(canvas);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /**
     * sameAs compares pixels exactly against the unscaled decode, so a bitmap drawn scaled or from
     * another resource does not match.
     */
    private boolean drew(int drawable) {
        Bitmap expected = ScreensTest.art(activity.getResources(), drawable);
        return bitmaps.stream().anyMatch(expected::sameAs);
    }

    /**
     * Takes several clips because the game may choose any one of a set; true as soon as one has a
     * player with that resource as data source that is really playing.
     */
    private boolean playing(int... clips) {
        for (int clip : clips) {
            DataSource source = DataSource.toDataSource("android.resource://telveza.main/" + clip);
            for (ShadowMediaPlayer player : players) {
                if (source.equals(player.getDataSource()) && player.isReallyPlaying()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void clipsEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 100));
    }

    /**
     * A move event with down and event time 0 and no meta state; the view gets no ACTION_DOWN
     * first.
     */
    private void touch(int x, int y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    /** Moves the finger one pixel at a time until x_touched reaches the target, then draws. */
    private void swipeTo(int target) {
        // The target must be reachable by x_touched, or this loop never ends; each step moves the
        // finger one pixel toward it.
        while (view.x_touched != target) {
            rawX += view.x_touched < target ? 1 : -1;
            touch(rawX, 400);
        }
        // Only one frame is drawn, at the end, so segments crossed on the way get no frame of
        // their own.
        frame();
    }

    /**
     * The frame ending the first swipe lands in segment 3 and the one ending the second in segment
     * 4.
     */
    private void slapLeft() {
        swipeTo(650); // segment 3 arms
        swipeTo(550); // segment 4 scores
    }

    private void slapRight() {
        swipeTo(300); // segment 7 arms
        swipeTo(400); // segment 6 scores
    }

    @Test
    public void introPlaysOnceThenGameStarts() {
        MainActivity.startseq_watched = false;
        startGame("default");
        frames(3);
        assertTrue(playing(R.raw.tmakeamericagreatagain));
        assertTrue(drew(R.drawable.trump_mitte1));
        assertTrue(texts.contains("Swype with your finger along the screen"));
        assertTrue(texts.contains("to slap this person"));
        assertTrue(drew(R.drawable.finger));
        frame();
        assertTrue(drew(R.drawable.trump_mitte3));
        frames(4);
        assertTrue(drew(R.drawable.trump_mitte4));

        clipsEnd();
        frames(2);
        assertTrue(MainActivity.startseq_watched);
        assertTrue(texts.contains("Rude Level: 4"));
        assertFalse(texts.contains("to slap this person"));

        // Called statically after the intro was watched, it is still expected to start the intro
        // clip again.
        GameActivity.playIntro();
        assertTrue(playing(R.raw.tmakeamericagreatagain));

        int firstPlayers = players.size();
        startGame("default");
        // Starting a second activity must leave every player of the first one in END, that is
        // released.
        assertTrue(players.subList(0, firstPlayers).stream().allMatch(player -> player.getState() == ShadowMediaPlayer.State.END));
        frame();
        assertTrue(texts.contains("Rude Level: 4"));
        assertFalse(texts.contains("to slap this person"));
    }

    @Test
    public void swipesScoreOneSlapPerCrossing() {
        startGame("default");
        slapLeft();
        assertEquals(1, MainActivity.slaps);
        assertTrue(playing(R.raw.slapsound1, R.raw.slapsound2, R.raw.slapsound3, R.raw.slapsound4));
        assertTrue(playing(R.raw.taah, R.raw.taah2, R.raw.teieiei, R.raw.tcome));
        for (int i = 0; i < 21; i++) {
            frame();
            assertTrue(drew(R.drawable.trump_links1) && drew(R.drawable.merkel_links_wangenrot));
        }
        frame();
        assertTrue(drew(R.drawable.trump_mitte13) && drew(R.drawable.seehofer_mitte_wangenrot));
        assertEquals(1, MainActivity.slaps);

        slapRight();
        frame();
        assertEquals(2, MainActivity.slaps);
        assertTrue(drew(R.drawable.trump_rechts1) && drew(R.drawable.merkel_rechts_wangenrot));

        // 127 plus this slap makes 128; the cheek paint's alpha is expected to stay at 255 at that
        // count.
        MainActivity.setSlaps(127);
        slapLeft();
        frame();
        assertEquals(255, view.wangenrotPaint.getAlpha()); // the cheeks stay fully red

        // The sound toggle state is expected to be stored as true under soundToggleState in the
        // GAME preferences.
        activity.saveSoundToggleState();
        assertTrue(activity.getSharedPreferences("GAME", 0).getBoolean("soundToggleState", false));
    }

    @Test
    public void swipesThatAreNotArmedDoNotScore() {
        startGame("default");
        swipeTo(550); // into segment 4 without a frame in segments 1 to 3
        swipeTo(500); // segment 5 neither arms nor scores
        swipeTo(400); // segment 6, not armed by 7 to 10
        swipeTo(550);
        assertEquals(0, MainActivity.slaps);

        // Twenty more pixels to the right keep x_touched at 854; the frame there arms, and swiping
        // back to 554 scores once.
        for (int i = 0; i < 20; i++) {
            touch(rawX += 1, 400); // past the right edge x_touched stays at xmax, segment 1
        }
        assertEquals(854, view.x_touched);
        frame();
        swipeTo(554);
        assertEquals(1, MainActivity.slaps);
    }

    @Test
    public void rudeLevelDropsAfterEnoughSlapsDownToOne() {
        startGame("default");
        for (int slap = 1; slap <= 33; slap++) {
            if (slap % 2 == 1) slapLeft(); else slapRight();
        }
        assertTrue(texts.contains("33") && texts.contains("Rude Level: 4"));
        slapRight();
        assertTrue(texts.contains("Rude Level: 3"));
        assertTrue(texts.contains("You reached rude level 3"));
        assertTrue(playing(R.raw.jubel));
        // The level message is shown in the frame of the 34th slap plus 29 more, 30 in all, and
        // gone at the 31st.
        frames(29);
        assertTrue(texts.contains("You reached rude level 3"));
        frame();
        assertFalse(texts.contains("You reached rude level 3"));

        for (int slap = 35; slap <= 101; slap++) {
            if (slap % 2 == 1) slapLeft(); else slapRight();
        }
        // clipsEnd lets the short cheer finish, so at slap 102 the test can tell that only
        // jubellang plays, with level 1 reached.
        clipsEnd();
        slapRight();
        assertTrue(texts.contains("Rude Level: 1"));
        assertTrue(texts.contains("You made it !!! Rude level 1"));
        assertTrue(playing(R.raw.jubellang));
        assertFalse(playing(R.raw.jubel));
    }

    @Test
    public void quietPhasesPlayAClipOfTheLevelWithMouthAnimation() {
        startGame("default");
        frames(22);
        int[] level4 = {R.raw.r4thousandsandthousands, R.raw.r4tiwannabuildwall, R.raw.r4tbringingdrugscrimerapist,
                R.raw.r4itwillbeasteelbarrier, R.raw.r4tgrabpussy2};
        int clips = 0;
        for (int clip : level4) {
            clips += playing(clip) ? 1 : 0;
        }
        assertEquals(1, clips);
        frames(3);
        assertTrue(drew(R.drawable.trump_mitte2));
        frames(4);
        assertTrue(drew(R.drawable.trump_mitte3));

        clipsEnd();
        frames(2);
        assertTrue(drew(R.drawable.trump_mitte13));
    }

    @Test
    public void missionButtonShowsTheMissionOncePerPress() {
        startGame("default");
        touch(700, 10);
        for (int i = 1; i <= 30; i++) {
            if (i == 10) {
                touch(701, 10);
            }
            frame();
            assertTrue(texts.contains("Slap him to Rude Level 1"));
        }
        frame();
        assertFalse(texts.contains("Slap him to Rude Level 1"));
        touch(702, 10);
        frame();
        assertTrue(texts.contains("Slap him to Rude Level 1"));
    }

    @Test
    public void galleryButtonEndsTheGameOnceAndOpensOptions() {
        startGame("default");
        touch(800, 10);
        assertEquals(OptionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        touch(801, 10);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void modesLoadTheirOwnPosesAndCheeks() {
        Object[][] modes = {
                {"bolsonaro", R.drawable.bolsonaro_mitte, R.drawable.seehofer_mitte_wangenrot, R.drawable.bolsonaro_links,
                        R.drawable.seehofer_links_wangenrot, R.drawable.bolsonaro_rechts, R.drawable.seehofer_rechts_wangenrot},
                {"merkel", R.drawable.merkel_mitte, R.drawable.merkel_mitte_wangenrot, R.drawable.merkel_links,
                        R.drawable.merkel_links_wangenrot, R.drawable.merkel_rechts, R.drawable.merkel_rechts_wangenrot},
                {"ossi", R.drawable.ossimitte3, R.drawable.merkel_mitte_wangenrot, R.drawable.ossilinks3,
                        R.drawable.merkel_links_wangenrot, R.drawable.ossirechts3, R.drawable.merkel_rechts_wangenrot},
        };
        for (Object[] mode : modes) {
            startGame((String) mode[0]);
            frame();
            assertTrue(mode[0] + " front", drew((int) mode[1]) && drew((int) mode[2]));
            slapLeft();
            frame();
            assertTrue(mode[0] + " left", drew((int) mode[3]) && drew((int) mode[4]));
            assertTrue(playing(R.raw.aaah01, R.raw.aaah02, R.raw.aaah03, R.raw.aaah04));
            assertEquals(mode[0].equals("ossi"), playing(R.raw.jubel));
            slapRight();
            frame();
            assertTrue(mode[0] + " right", drew((int) mode[5]) && drew((int) mode[6]));
            clipsEnd();
        }
    }

    @Test
    public void galleryModeShowsThePicturesSubsampledToTheDisplay() throws Exception {
        int[] colors = {Color.BLUE, Color.GREEN, Color.MAGENTA};
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            paths[i] = ScreensTest.pictureFile(2000, 1200, colors[i]);
        }
        GameActivity.setFilepath_bmp_left(paths[0]);
        GameActivity.setFilepath_bmp_middle(paths[1]);
        GameActivity.setFilepath_bmp_right(paths[2]);
        startGame("gallery");
        frame();
        assertEquals(1000, bitmaps.get(0).getWidth());
        assertEquals(Color.GREEN, bitmaps.get(0).getPixel(0, 0));
        slapLeft();
        frame();
        assertEquals(Color.BLUE, bitmaps.get(0).getPixel(0, 0));
    }

    @Test
    public void surfaceLossPausesDrawingAndAnEndedLoopRestartsTheView() throws Exception {
        startGame("default");
        Field field = GameView.class.getDeclaredField("theGameLoopThread");
        field.setAccessible(true);
        GameLoopThread loop = (GameLoopThread) field.get(view);
        assertTrue(loop.isAlive());

        surface(view, false);
        frame();
        assertTrue(texts.isEmpty() && bitmaps.isEmpty());

        surface(view, true);
        frame();
        assertTrue(texts.contains("Rude Level: 4"));
        assertSame(loop, field.get(view));
        assertTrue(loop.isAlive());
        assertSame(view, contentView(activity));

        loop.setRunning(false);
        loop.join();
        surface(view, true);
        assertNotSame(view, contentView(activity));
    }
}
