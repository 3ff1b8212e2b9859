/*
 * Runs a swipe-to-slap game on a SurfaceView. The constructor loads the mode's face pictures, hand
 * and button sprites and cheek rectangles, and onDraw paints one frame at a time: the intro, the
 * talking or slapped face, and the hand. onTouchEvent turns swipe direction into a stepped
 * position, x_touched, which onDraw maps to ten screen strips to pick a hand frame and to count a
 * slap when the finger passes from an outer zone into a middle strip. Slaps deepen the cheek
 * overlay, play sounds through static GameActivity helpers and, in default mode, lower rude_level.
 * The surface callback toggles SLEEP and starts or resumes GameLoopThread.
 */
package telveza.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every counter below (animation_ctr, the slap countdowns, LevelInfo_ctr, whatismymission_ctr)
 * counts onDraw calls, so each duration is a number of frames rather than a time.
 */
public class GameView extends SurfaceView {
    Typeface font;
    /**
     * The paints are created in surfaceCreated rather than here, so they stay null until the
     * surface exists; paint draws the score line at fontSize, paint2 the intro text and paint4 the
     * large level and mission banners.
     */
    Paint paint;
    Paint paint2;
    Paint paint3;
    Paint paint4;
    /**
     * Its alpha is rewritten from the slap total just before every cheek overlay is drawn.
     */
    Paint wangenrotPaint;

    // red cheek overlays
    Bitmap wangenrot;
    Bitmap wangenrotl;
    Bitmap wangenrotr;

    //Create bitmap ...
    Sprite blinks; //background pic
    Sprite bmitte; //background pic
    Sprite brechts; //background pic

    private String output;
    /**
     * Set in surfaceCreated from the display density: fdip is the raw factor and dip its rounded
     * value.
     */
    private int dip = 0;
    private float fdip;

    //game data
    private int x = 0;
    private int y = 0;
    /**
     * Index order matters: 0 to 9 are the hand frames for the ten screen strips, 10 the intro
     * finger, 11 the gallery button and 12 the mission button, and onDraw and the button code
     * address them by these positions.
     */
    public List<Sprite> sprites = new ArrayList<Sprite>();

    /**
     * Not the raw touch x: onTouchEvent steps it by 50 per move event and clamps it to 20..xmax,
     * so 0 only means the finger has not moved yet, which onDraw treats as no hand to draw.
     */
    public int x_touched = 0;
    private int y_touched = 0;

    private int ctr = 0;
    /**
     * Arming flags: the finger in strips 1 to 3 arms vonlinks and in strips 7 to 10 arms
     * vonrechts, and a slap is counted only when the armed side then reaches strip 4 or strip 6;
     * counting clears the flag again.
     */
    boolean vonlinks = false;
    boolean vonrechts = false;
    /**
     * True while the left or right slap picture is shown; onDraw gives them priority over the
     * front picture, and each counted slap clears the other one so at most one is set.
     */
    boolean slappedvonlinks = false;
    boolean slappedvonrechts = false;
    /**
     * Frames left in the left slap display: a slap sets it to 20, onDraw counts it down and clears
     * slappedvonlinks on the frame after it reaches 0, so the picture stays for 21 frames.
     */
    private int slapctrlinks = 1;

    private int slapctrrechts = 1;

    boolean slapflag = false;

    /**
     * Per-view counts of left and right slaps; the score and cheek colour use the total in
     * MainActivity.slaps instead.
     */
    private int slapsl = 0;
    private int slapsr = 0;
    /**
     * Rebuilt from MainActivity.slaps on each default-mode frame before it is drawn.
     */
    String highscore = "0";
    int fontSize = 25;
    int yTextPos = 40;

    float xDelta = 0;
    float yDelta = 0;

    private int ySpeed;
    /**
     * While true, onDraw shows the intro instead of the game; the constructor clears it when
     * MainActivity.startseq_watched is already set.
     */
    private boolean startsequence = true;

    /**
     * Reused for every cheek overlay: each draw sets it to the current rectangle right before
     * drawBitmap scales the overlay into it.
     */
    Rect destination = new Rect();
    /**
     * Alpha added per slap; with 2 the overlay reaches full alpha at 128 slaps, because 127 * 2 =
     * 254 and Math.min caps 128 * 2 = 256 to 255.
     */
    private int WR = 2; //wangen rotfaktor

    private int x_raw = 0;
    private int y_raw = 0;
    /**
     * Holds the previous event's x so onTouchEvent can tell swipe direction; it starts at 0, so
     * the first touch at any positive x counts as a move to the right.
     */
    private int x_raw_old = 0;
    /**
     * Lets manageStartAnimation start the intro clip only on its first frame.
     */
    private boolean startsound = true;

    /**
     * Counts down from 4 to 1; only default mode lowers it, so every other mode stays at 4.
     */
    private int rude_level = 4; //rudeness level
    private int animation_ctr = 0; //animation frame starter
    private GameActivity theGameActivity;
    /**
     * Last polled playing state of the current clip, as reported by GameActivity.
     */
    private Boolean speaking = true;
    private int animation_choice = 0; //for speaking pics
    /**
     * True during a talking phase and false during the quiet gap between clips.
     */
    private boolean animation = false;

    /**
     * Makes schimpfe start a clip only on the first frame of each talking phase.
     */
    private boolean onetime = true;
    /**
     * Slaps since the last level change; reset to 0 when it passes SLAPS_PER_LEVEL.
     */
    private int level_slaps = 0;

    // drawText "You reached Rude Level"
    boolean LevelInfo_lock = false;
    public int random01;
    /**
     * A level step needs level_slaps > SLAPS_PER_LEVEL, so with 33 it takes 34 slaps, and going
     * from level 4 down to 1 takes three steps, 102 slaps.
     */
    public int SLAPS_PER_LEVEL =  33; //smaller values makes game different

    // drawText what is my mission
    boolean whatismymission = false;
    /**
     * Frame counter for the mission banner, which shows while the counter is below 30.
     */
    public int whatismymission_ctr = 0;

    // Thread flags
    boolean SLEEP = false;

    //The thread that actually draws the animation
    private GameLoopThread theGameLoopThread = new GameLoopThread(this);
    /**
     * Also serves as the lock object when the gallery button ends the game.
     */
    private SurfaceHolder surfaceHolder = getHolder();
    /**
     * Display size read once in the constructor; the strips, cheek rectangles and button positions
     * are all derived from it.
     */
    private int xmax;
    private int ymax;

    /**
     * Cheek rectangle for the front picture as left, top, right and bottom in screen pixels; the
     * left_ and right_ fields do the same for the turned pictures.
     */
    private int p1x;
    private int p1y;
    private int p2x;
    private int p2y;

    private int left_p1x;
    private int left_p1y;
    private int left_p2x;
    private int left_p2y;

    private int right_p1x;
    private int right_p1y;
    private int right_p2x;
    private int right_p2y;

    /**
     * Baseline of the level and mission banners, half the screen height.
     */
    int ypos_level;
    /**
     * Left edge of the gallery button, display width minus its sprite width; manageGalleryButton
     * receives it as its breite argument.
     */
    int gallery_button_breite;
    int gallerybuttonHoehe;
    int gallerybuttonBreite;

    /**
     * Size of the mission button sprite, used both to place it and to hit-test it.
     */
    int missionbuttonBreite;
    int missionbuttonHoehe;

    /**
     * LevelInfo shows the level banner for 30 frames, and LevelInfo_lock lets its cheer play only
     * once per level change.
     */
    boolean LevelInfo;
    int LevelInfo_ctr;
    /**
     * Number 1 to 6 chosen by schimpfe; status_schimpfen reads it to query the same clip, so both
     * methods must map numbers to clips in the same way.
     */
    private int schimp_wahl;

    /**
     * One-shot latches: a hit clears them before acting, so a held or repeated touch acts once.
     * manageMissionInfo re-arms the mission latch, while the gallery latch is set only in the
     * constructor.
     */
    boolean galleryButtonPressed;
    boolean missionButtonPressed;

    /**
     * Needs a GameActivity as its context, since the cast fails for any other Context. Sprites and
     * rectangles are prepared here, before the surface exists; the paints and the loop thread wait
     * for surfaceCreated.
     */
    public GameView(Context context) {
        super(context);
        theGameActivity = (GameActivity)context;

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            // Only sets SLEEP, which makes onDraw skip all work; nothing here stops the loop
            // thread, so surfaceCreated can resume it later.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Activity might have called onPause.
                SLEEP = true;
            }

            // Builds the paints, then uses the loop thread's state to decide whether to hand over
            // to the activity, resume drawing or start the thread.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //text settings
                font = Typeface.create("Arial", Typeface.BOLD);
                // Recreated on every surfaceCreated, so a returning surface gets fresh paints.
                paint = new Paint();
                paint.setColor(Color.YELLOW);
                paint.setTypeface(font);
                paint.setTextSize(fontSize);
                paint.setAntiAlias(true);

                paint2 = new Paint();
                paint2.setColor(Color.YELLOW);
                paint2.setTypeface(font);
                paint2.setTextSize(50);
                paint2.setAntiAlias(true);

                paint3 = new Paint();
                paint3.setColor(Color.WHITE);
                paint3.setTypeface(font);
                paint3.setTextSize(30);
                paint3.setAntiAlias(true);

                paint4 = new Paint();
                paint4.setColor(Color.YELLOW);
                paint4.setTypeface(font);
                paint4.setTextSize(170);
                paint4.setAntiAlias(true);

                //this "paint" is for drawing the soft red cheeks
                wangenrotPaint = new Paint();
                wangenrotPaint.setColor(Color.RED);
                wangenrotPaint.setAntiAlias(true);// smooth edges
                wangenrotPaint.setStyle(Paint.Style.FILL);// fill the shape

                theGameLoopThread.setRunning(true);
                // Make sure we only ever have one game loop thread
                if(theGameLoopThread.getState().toString().equals("TERMINATED")){
                    //Activity restarten
                    theGameActivity.restaaart();
                    // A terminated Thread cannot be started again, so this branch calls
                    // theGameActivity.restaaart() instead of start().
                    SLEEP = false;
                    try {
                        finalize();
                    } catch (Throwable throwable) {
                        Log.d("fehler finalize " ,throwable.toString());
                        throwable.printStackTrace();
                    }
                }else if(theGameLoopThread.getState().toString().equals("TIMED_WAITING")){
                    try {
                        // TIMED_WAITING here, like RUNNABLE below, means the thread was already
                        // started, so clearing SLEEP is enough to let onDraw draw again.
                        SLEEP = false;
                    } catch (Throwable throwable) {
                        Log.d("fehler finalize " ,throwable.toString());
                        throwable.printStackTrace();
                    }
                }else if(theGameLoopThread.getState().toString().equals("RUNNABLE")) {
                  try {
                         SLEEP = false;
                     } catch (Throwable throwable) {
                         Log.d("fehler finalize ", throwable.toString());
                         throwable.printStackTrace();
                     }
                }else{
                    // start the thread here so that we don't busy-wait in run()
                    // waiting for the surface to be created
                    SLEEP = false;
                    // Reached for any state not matched above, NEW being the state of a thread
                    // that was never started.
                    theGameLoopThread.start();
                }
                fdip = getResources().getDisplayMetrics().density; // device density
                dip = Math.round(fdip);

                GameActivity.getSoundToggleState();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder,
                                       int format, int width, int height) {
                // not used
            }
        });

        // Mode pictures load first, so bmitte exists before any frame is drawn.
        ladeStartBilder();
        // inScaled false decodes the sprites at the pixel size stored in their files, with no
        // density scaling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        // The add order below fixes the indices used throughout onDraw and the button code.
        sprites.clear();
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s01, options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s02,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s03,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s04,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s05,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s06,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s07,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s08,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s09,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.s10,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.finger,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.slap_more_red,options)));
        sprites.add(new Sprite(this, BitmapFactory.decodeResource(getResources(), R.drawable.whatismymission,options)));

        // Read once here; surfaceChanged does not update these values.
        xmax = GameActivity.getDisplayWidth();
        ymax = GameActivity.getDisplayHeight();

        // Float copies keep the scale divisions below from truncating as integer division would.
        float xmax_float = xmax; //for updating
        float ymax_float = ymax; //for updating
        // Each mode places its cheek rectangles from reference coordinates: a value c measured on
        // a picture W wide becomes round(xmax / W * c). On a 1708 x 960 display the default p1x is
        // round(1708 / 854 * 325) = 650 and p1y is round(960 / 480 * 150) = 300. Gallery mode
        // matches no branch, so its rectangles stay 0.
        if(MainActivity.getGamemode().equals("default")){
            //links
            p1x = Math.round(xmax_float / 854 * 325);
            p1y =  Math.round(ymax_float / 480 * 150);
            p2x = Math.round(xmax_float / 854 * 529);
            p2y =  Math.round(ymax_float / 480 * 313);

            left_p1x = Math.round(xmax_float / 854 * 326);
            left_p1y =  Math.round(ymax_float / 481 * 174);
            left_p2x = Math.round(xmax_float / 854 * 487);
            left_p2y =  Math.round(ymax_float / 481 * 317);

            right_p1x = Math.round(xmax_float / 854 * 339);
            right_p1y =  Math.round(ymax_float / 480 * 150);
            right_p2x = Math.round(xmax_float / 854 * 545);
            right_p2y =  Math.round(ymax_float / 480 * 296);

        }else if(MainActivity.getGamemode().equals("bolsonaro")){
            //links
            p1x = Math.round(xmax_float / 528 * 194);
            p1y =  Math.round(ymax_float / 344 * 104);
            p2x = Math.round(xmax_float / 528 * 310);
            p2y =  Math.round(ymax_float / 344 * 197);

            // Each of the three rectangles in this mode scales from its own reference size.
            left_p1x = Math.round(xmax_float / 625 * 216);
            left_p1y =  Math.round(ymax_float / 343 * 126);
            left_p2x = Math.round(xmax_float / 625 * 340);
            left_p2y =  Math.round(ymax_float / 343 * 220);

            right_p1x = Math.round(xmax_float / 350 * 160);
            right_p1y =  Math.round(ymax_float / 204 * 50);
            right_p2x = Math.round(xmax_float / 350 * 230);
            right_p2y =  Math.round(ymax_float / 204 * 111);

        }else if(MainActivity.getGamemode().equals("merkel")){
            right_p2y =  Math.round(ymax_float / 468 * 271);

            //links
            p1x = Math.round(xmax_float / 854 * 295);
            p1y =  Math.round(ymax_float / 480 * 150);
            p2x = Math.round(xmax_float / 854 * 524);
            p2y =  Math.round(ymax_float / 480 * 313);

            left_p1x = Math.round(xmax_float / 854 * 346);
            left_p1y =  Math.round(ymax_float / 481 * 174);
            left_p2x = Math.round(xmax_float / 854 * 507);
            left_p2y =  Math.round(ymax_float / 481 * 317);

            right_p1x = Math.round(xmax_float / 854 * 339);
            right_p1y =  Math.round(ymax_float / 480 * 150);
            right_p2x = Math.round(xmax_float / 854 * 545);
            right_p2y =  Math.round(ymax_float / 480 * 296);

        }else if(MainActivity.getGamemode().equals("ossi")){
            //links
            p1x = Math.round(xmax_float / 854 * 295);
            p1y =  Math.round(ymax_float / 480 * 150);
            p2x = Math.round(xmax_float / 854 * 524);
            p2y =  Math.round(ymax_float / 480 * 313);

            left_p1x = Math.round(xmax_float / 854 * 346);
            left_p1y =  Math.round(ymax_float / 481 * 174);
            left_p2x = Math.round(xmax_float / 854 * 507);
            left_p2y =  Math.round(ymax_float / 481 * 317);

            right_p1x = Math.round(xmax_float / 854 * 339);
            right_p1y =  Math.round(ymax_float / 480 * 150);
            right_p2x = Math.round(xmax_float / 854 * 545);
            right_p2y =  Math.round(ymax_float / 480 * 296);
        }

        // Banners are drawn at half the screen height.
        ypos_level = Math.round(ymax_float / 2);

        //gallery button koordinaten (rechts im Eck)
        gallery_button_breite = GameActivity.getDisplayWidth()-sprites.get(11).getWidth(); //gallery slap button linke Kante
        gallerybuttonHoehe = sprites.get(11).getHeight(); //gallery slap button rechts oben
        gallerybuttonBreite = sprites.get(11).getWidth(); //gallery slap button rechts oben

        //mission button koordinaten
        missionbuttonBreite = sprites.get(12).getWidth();
        missionbuttonHoehe = sprites.get(12).getHeight();


        //Watch startsequence ...
        if (MainActivity.startseq_watched){
            startsequence = false;
        }

        //auf true setzen, damit sobald man auf den Button rechts oben drückt dort gefeuert wird (ansonsten nur 1x drücken notwendig)
        galleryButtonPressed = true;
        missionButtonPressed = true;
    }

    /**
     * One frame: nothing while SLEEP; otherwise the intro, or the face (slap pictures first, then
     * the talking or idle front picture), the hand for the current strip with slap counting, the
     * default-mode score, level and banners, and last the two buttons. Any exception is logged and
     * the rest of that frame is dropped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (SLEEP) {
                //Do nothing while the surface is gone.
            } else {
                // animation_ctr times both the intro and the talking animation; whichever uses it
                // resets it when it acts.
                animation_ctr++;

                // manage startsequence animation as well as normal animation
                if (startsequence) {
                    // manageStartAnimation draws the whole intro frame, so the game part below
                    // stays skipped until the intro clip ends.
                    manageStartAnimation(canvas);

                } else {
/**
 * Manage slaps while game is running
 */
                    if (slappedvonlinks) {//soft red

                        //Zeichne Bild mit roten Wangen
                        zeichneBildlinks(canvas);

                        //Wackel countdown
                        if (slapctrlinks > 0) {
                            slapctrlinks--;
                        } else {
                            //Ende Wackeln, weil Animation zu Ende und Person wieder in Grundposition ist.
                            slappedvonlinks = false;
                            slapctrlinks = 20;
                        }

                    } else if (slappedvonrechts) { //soft red

                        //Zeichne Bild mit roten Wangen
                        zeichneBildrechts(canvas);

                        //Wackel countdown
                        if (slapctrrechts > 0) {
                            slapctrrechts--;
                        } else {
                            //Ende Wackeln, weil Animation zu Ende und Person wieder in Grundposition ist.
                            slappedvonrechts = false;
                            slapctrrechts = 20;
                        }

                    } else {
                        /**
                         * Start Speaking Animation
                         */
                        if (animation) {
                            // onetime limits schimpfe to the first frame of a talking phase, so a
                            // clip is started once and only polled afterwards.
                            if (onetime) {
                                onetime = false;
                                schimpfe();
                            }
                            // status_schimpfen returns false outside default mode, so there a
                            // talking phase ends on the same frame it starts.
                            speaking = status_schimpfen();
                            if (speaking) {
                                // Mouth pictures swap every fourth frame: the swap happens once
                                // the counter exceeds 3, and the counter then restarts at 0.
                                if (animation_ctr > 3) {
                                    animation_ctr = 0;
                                    speakanimation();
                                }
                            } else {
                                // Resetting the counter here times the quiet gap from the moment
                                // the clip stops.
                                animation_ctr = 0;
                                animation = false;
                            }
                        } else { //beruhigt sich. Der Start der Animation wird hier bestimmt:
                            // Starts a new talking phase on the frame the counter passes 20, after
                            // a quiet gap of 20 frames.
                            if (animation_ctr > 20) {
                                animation_ctr = 0;
                                animation = true;
                                onetime = true;
                            }

                            //Back to default Picture .. game starts
                            if(MainActivity.getGamemode().equals("default")){
                                if (rude_level == 4) {
                                bmitte = loadBackgroundPics(R.drawable.trump_mitte13);
                                } else if (rude_level == 3) {
                                    bmitte = loadBackgroundPics(R.drawable.trump_mitte9);
                                } else if (rude_level == 2) {
                                    bmitte = loadBackgroundPics(R.drawable.trump_mitte8);
                                } else if (rude_level == 1) {
                                    bmitte = loadBackgroundPics(R.drawable.trump_mitte14);
                                }
                            }

                        }
                        // Drawn after any talking or idle picture change, so a new bmitte appears
                        // in this same frame.
                        zeichneFrontBild(canvas);
                    }
                    // rude_level == 4 ist sanft. rude_level == 1 + Filterung für links und rechts
                    if(rude_level > 1 && MainActivity.getGamemode().equals("default") || MainActivity.getGamemode().equals("bolsonaro") || MainActivity.getGamemode().equals("merkel") || MainActivity.getGamemode().equals("ossi")|| MainActivity.getGamemode().equals("gallery")){
                        //Filterung für links und rechts

                        int slap_segment = xmax / 10; //slapperbereiche auf dem Bildschirm bestimmt natuerlich nur die animation
                        // Zero means the finger has not moved yet, so no hand is drawn.
                        if (x_touched != 0) {
                            if (x_touched > (xmax - slap_segment * 1) && x_touched <= xmax) {//1
                                sprites.get(0).onDraw(canvas);
                                // Strips 1 to 3 arm a left slap, and strip 4 counts it.
                                vonlinks = true;
                                vonrechts = false;
                            } else if (x_touched > (xmax - slap_segment * 2) && x_touched <= (xmax - slap_segment * 1)) { //2
                                sprites.get(1).onDraw(canvas);
                                vonlinks = true;
                                vonrechts = false;
                            } else if (x_touched > (xmax - slap_segment * 3) && x_touched <= (xmax - slap_segment * 2)) { //3
                                sprites.get(2).onDraw(canvas);
                                vonlinks = true;
                                vonrechts = false;
                            } else if (x_touched > (xmax - slap_segment * 4) && x_touched <= (xmax - slap_segment * 3)) { //4
                                //von links wird geslapt
                                if(vonlinks){
                                    // Counting needs the arming from strips 1 to 3, and the flag
                                    // is cleared at the end of this block, so staying in strip 4
                                    // adds only one slap.
                                    slappedvonlinks = true;
                                    slapsl++; //so viele male wurde links bereits gehauen
                                    // MainActivity.slaps is the total shown as the score and used
                                    // for the cheek alpha, while level_slaps drives level changes.
                                    MainActivity.slaps++;
                                    level_slaps++;

                                    //Soundeffekt
                                    slappingsound();

                                    //für gegenseitiges ausschliessen der Effekte
                                    slappedvonrechts = false;

                                    //timer um wackeln zu stoppen - reset time for vibration
                                    slapctrlinks = 20; //20 = wackeldauer
                                    vonlinks = false;
                                }
                                // The hand is drawn whether or not a slap was counted.
                                sprites.get(3).onDraw(canvas);
                            } else if (x_touched > (xmax - slap_segment * 5) && x_touched <= (xmax - slap_segment * 4)) { //5
                                // Strip 5 neither arms nor counts, so it separates the two slap
                                // strips.
                                sprites.get(4).onDraw(canvas);
                            } else if (x_touched > (xmax - slap_segment * 6) && x_touched <= (xmax - slap_segment * 5)) { //6
                                //von rechts wird geslapt
                                if (vonrechts) { //sonst tritt der fall ein, dass rechts negativ und links positiv ankommt
                                    // Mirror of the left case: armed from strips 7 to 10 and
                                    // cleared once counted.
                                    slappedvonrechts = true;
                                    slapsr++;
                                    MainActivity.slaps++;
                                    level_slaps++;

                                    //Soundeffekt
                                    slappingsound();

                                    //für gegenseitiges ausschliessen der effekte
                                    slappedvonlinks = false;

                                    //timer um wackeln zu stoppen
                                    slapctrrechts = 20;
                                    vonrechts = false;
                                }

                                sprites.get(5).onDraw(canvas);
                            } else if (x_touched > (xmax - slap_segment * 7) && x_touched <= (xmax - slap_segment * 6)) { //7
                                sprites.get(6).onDraw(canvas);
                                // Moving into strips 7 to 10 also disarms a pending left slap.
                                vonlinks = false;
                                vonrechts = true;
                            } else if (x_touched > (xmax - slap_segment * 8) && x_touched <= (xmax - slap_segment * 7)) { //8
                                sprites.get(7).onDraw(canvas);
                                vonlinks = false;
                                vonrechts = true;

                            } else if (x_touched > (xmax - slap_segment * 9) && x_touched <= (xmax - slap_segment * 8)) { //9
                                sprites.get(8).onDraw(canvas);
                                vonlinks = false;
                                vonrechts = true;
                            } else if (x_touched > (xmax - slap_segment * 10) && x_touched <= (xmax - slap_segment * 9)) { //10
                                sprites.get(9).onDraw(canvas);
                                vonlinks = false;
                                vonrechts = true;

                            }
                        }//x_touched
                    }

                    // increase level after SLAPS_PER_LEVEL slaps
                    if (MainActivity.getGamemode().equals("default")) {

                        // The comparison is strict, so the 34th slap since the last change
                        // triggers the step when SLAPS_PER_LEVEL is 33.
                        if (level_slaps > SLAPS_PER_LEVEL) {
                            level_slaps = 0;

                                // Stops at 1; later crossings of the threshold only reset
                                // level_slaps.
                                if (rude_level > 1) {
                                    rude_level = rude_level - 1;

                                    //Text with level increased
                                    LevelInfo = true;
                                    // LevelInfo shows the banner, LevelInfo_lock lets its sound
                                    // play once, and the counter restarts the 30-frame display.
                                    LevelInfo_lock = true;
                                    LevelInfo_ctr = 0; //for timing the text on screen
                                }
                        }

                        //Draw Slap text message
                        highscore = String.valueOf(MainActivity.slaps);
                        // x stays 0, so the score is drawn from the left edge.
                        canvas.drawText(highscore, x, yTextPos, paint);

                        //Draw Level Info
                        String rude =  "Rude Level: "  + String.valueOf(rude_level);
                        canvas.drawText(rude, 200, yTextPos, paint);

                        //onDrawText lvl
                        manageLevelInfo(canvas);
                        // Both banner methods are called only from this default-mode block, so in
                        // other modes the level and mission banners never appear.
                        manageMissionInfo(canvas);

                    }

                    //GalleryButton - Ganz rechts im Eck:
                    sprites.get(11).onDraw4(canvas, (xmax - gallerybuttonBreite), 0 );

                    //Mission Button
                    sprites.get(12).onDraw4(canvas, (xmax - missionbuttonBreite*2 -15),  0);

                }
            }/* end sleep if thread state */
        }catch(Exception e){
            // Catching here means a failure in any step skips the rest of that frame, but later
            // frames still run.
            Log.e("telveza", e.toString());
        }
    }

    /**
     * All start bilder are loaded here, gamemode selectable by button on title screen
     * gallerymode = bilder aus dem Speicher
     */
    private void ladeStartBilder() {
        // Fills blinks, bmitte and brechts with the mode's left, front and right pictures and
        // decodes the matching cheek overlays. Gallery mode reads the three pictures from file
        // paths held by GameActivity and loads no overlays, and no drawing branch uses overlays
        // for that mode.
        if(MainActivity.getGamemode().equals("default")){
            //TRUMP
            blinks = loadBackgroundPics(R.drawable.trump_links1); //rude level == 4
            bmitte = loadBackgroundPics(R.drawable.trump_mitte1); //rude level == 4
            brechts = loadBackgroundPics(R.drawable.trump_rechts1); //rude level == 4
            // The overlays go through decodeResource with default options, unlike the face
            // pictures, and are later scaled into their rectangles anyway.
            wangenrot = BitmapFactory.decodeResource(getResources(), R.drawable.seehofer_mitte_wangenrot);
            wangenrotl = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_links_wangenrot);
            wangenrotr = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_rechts_wangenrot);
        }else if(MainActivity.getGamemode().equals("bolsonaro")) {
            //BOLSONARO
            blinks = loadBackgroundPics(R.drawable.bolsonaro_links); //rude level == 4
            bmitte = loadBackgroundPics(R.drawable.bolsonaro_mitte); //rude level == 4
            brechts = loadBackgroundPics(R.drawable.bolsonaro_rechts); //rude level == 4
            wangenrot = BitmapFactory.decodeResource(getResources(), R.drawable.seehofer_mitte_wangenrot);
            wangenrotl = BitmapFactory.decodeResource(getResources(), R.drawable.seehofer_links_wangenrot);
            wangenrotr = BitmapFactory.decodeResource(getResources(), R.drawable.seehofer_rechts_wangenrot);
        }else if(MainActivity.getGamemode().equals("merkel")){
            //MERKEL
            blinks = loadBackgroundPics(R.drawable.merkel_links); //rude level == 4
            bmitte = loadBackgroundPics(R.drawable.merkel_mitte); //rude level == 4
            brechts = loadBackgroundPics(R.drawable.merkel_rechts); //rude level == 4
            wangenrot = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_mitte_wangenrot);
            wangenrotl = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_links_wangenrot);
            wangenrotr = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_rechts_wangenrot);
        }else if(MainActivity.getGamemode().equals("gallery")) {
            blinks = loadBackgroundPics(GameActivity.getFilepath_bmp_left());
            bmitte = loadBackgroundPics(GameActivity.getFilepath_bmp_middle());
            brechts = loadBackgroundPics(GameActivity.getFilepath_bmp_right());
        }else if(MainActivity.getGamemode().equals("ossi")) {
            //OSSI
            blinks = loadBackgroundPics(R.drawable.ossilinks3);
            bmitte = loadBackgroundPics(R.drawable.ossimitte3);
            brechts = loadBackgroundPics(R.drawable.ossirechts3);

            wangenrot = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_mitte_wangenrot);
            wangenrotl = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_links_wangenrot);
            wangenrotr = BitmapFactory.decodeResource(getResources(), R.drawable.merkel_rechts_wangenrot);
        }
    }

    /**
     * Intro frame: starts the intro clip once, then, while GameActivity reports it playing, swaps
     * between two front pictures every fourth frame. When it stops, the start sequence ends and
     * startseq_watched is recorded. The intro picture is drawn in every case, including that last
     * frame.
     */
    private void manageStartAnimation(Canvas canvas) {
        if(startsound){
            GameActivity.playtgreat();
            startsound = false;
        }
        output = Boolean.toString(GameActivity.playtgreat_getstate());
        speaking = GameActivity.playtgreat_getstate();
        if (speaking) {
            if (animation_ctr > 3) {
                animation_ctr = 0;
                if (animation_choice == 0) {
                    animation_choice = 1;
                    bmitte = loadBackgroundPics(R.drawable.trump_mitte3);
                } else {
                    animation_choice = 0;
                    bmitte = loadBackgroundPics(R.drawable.trump_mitte4);
                }
            }
        } else {
            // The counter restarts so the first quiet gap is timed from the end of the intro.
            startsequence = false;
            animation_ctr = 0;
            MainActivity.startseq_watched = true;
        }
        zeichneStartAnimation(canvas);
    }
/************************************* manage levelinfo *******************************************/
    private void manageLevelInfo(Canvas canvas) {

        // The banner shows for the 30 calls with LevelInfo_ctr 0 to 29, and the 31st call clears
        // LevelInfo. The counter is reset only in onDraw when a new level is reached.
        if (LevelInfo) {
            if (LevelInfo_ctr < 30 ) {
                if(rude_level == 1){
                    canvas.drawText("You made it !!! Rude level " + 1 , 10, ypos_level, paint4);
                }else{
                    canvas.drawText("You reached rude level " + String.valueOf(rude_level), 10, ypos_level, paint4);
                }
                // The lock is set on each level change, so the cheer plays on the banner's first
                // frame only; reaching level 1 plays a different cheer.
                if (LevelInfo_lock) { //fires only once per level
                    if(rude_level == 1){
                        GameActivity.cheeringlong2();
                    }else{
                        GameActivity.cheering();
                    }
                    LevelInfo_lock = false;
                }
            } else {
                LevelInfo = false;
            }
            LevelInfo_ctr++;
        }
    }

/************************************* speak animation *******************************************/
    private void speakanimation() {
        // Alternates between the two talking pictures of the current rude level, with
        // animation_choice recording which one was shown last. A rude_level outside 1 to 4 leaves
        // bmitte unchanged.
        if (rude_level == 4) {
            if (animation_choice == 0) {
                animation_choice = 1;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte2);
            } else {
                animation_choice = 0;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte3);
            }
        } else if (rude_level == 3) {
            if (animation_choice == 0) {
                animation_choice = 1;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte4);
            } else {
                animation_choice = 0;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte5);
            }
        } else if (rude_level == 2) {
            if (animation_choice == 0) {
                animation_choice = 1;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte10);
            } else {
                animation_choice = 0;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte11);
            }
        } else if (rude_level == 1) {
            if (animation_choice == 0) {
                animation_choice = 1;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte15);
            } else {
                animation_choice = 0;
                bmitte = loadBackgroundPics(R.drawable.trump_mitte16);
            }
        }
    }

    /** onTouchEvent - Called when screen is touched.
     *
     * @param event   = the MotionEvent containing the data carrying all the
     *                information on the touchevent
     *
     * @return = The boolean. Always true.
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x_touched follows swipe direction, not finger position: each event compares raw x with
        // the previous event and steps x_touched by 50. For example, raw x going from 300 to 280
        // lowers x_touched by 50, and an event with unchanged x leaves it alone. Walking the hand
        // across all ten strips therefore takes many move events.
        y_touched = (int) event.getY();

        y_raw = (int) event.getY();
        x_raw = (int) event.getX();

        //simulation life like movement - increase decrease data for proper animation
        if (x_raw < x_raw_old) { //dann wurde gerade absteigend gewischt
            x_touched = x_touched - 50;
        } else if (x_raw > x_raw_old) { //dann wurde gerade aufsteigend gewischt
            x_touched = x_touched + 50;
        }

        // A negative value snaps to 20 rather than 0, so x_touched never returns to the 0 that
        // onDraw reads as no touch.
        if (x_touched < 0) {
            x_touched = 20;
        }
        // Clamped to the right edge, which lies in strip 1.
        if (x_touched > xmax) {
            x_touched = xmax;
        }

        //if pushed gallery Button start gallery choice fragment
        manageGalleryButton(x_raw, y_touched,gallery_button_breite, gallerybuttonHoehe);

        //if pushed mission Button show mission info
        manageMissionButton(x_raw, y_raw, missionbuttonBreite, missionbuttonHoehe);

        // Saved after the button checks, so the next event measures direction from this one.
        x_raw_old = x_raw;

        return true;
    }

    /**
     * @param x
     * @param y_touched
     * @param breite
     * @param hoehe
     */
    private void manageMissionButton(int x, int y_touched,int breite, int hoehe) {
        // breite is the mission button width. The hit area is xmax - 2*breite + 10 < x < xmax -
        // breite with y above the button height; for xmax 1000 and breite 100 that is 810 < x <
        // 900. A hit sets the banner flag once and clears the latch until manageMissionInfo
        // re-arms it.
        int mission_button_rechteKante = xmax - breite*2;

        int mission_button_Hoehe = hoehe;

        //see if game screen is touched - deactivate buttons if started
        if (x > (mission_button_rechteKante + 10) && x < (xmax - breite) && y_touched < mission_button_Hoehe) {
            if(missionButtonPressed){
                missionButtonPressed = false;
                whatismymission = true;
        }
    }
    }

    /**
     * Manage Galery Button ingame
     * Button location in game is upper right corner
     *
     * @param x
     * @param y_touched
     * @param breite
     * @param hoehe
     */
    private void manageGalleryButton(int x, int y_touched,int breite, int hoehe) {
        // breite is the gallery button's left edge, so a hit is any x between it and xmax with y
        // above the button height, the top right corner. The first hit marks the gallery as chosen
        // and calls onGameOver while holding the surfaceHolder lock. The latch is never re-armed
        // in this class, so later hits do nothing.
        int gallery_button_rechteKante = xmax;

        int gallerybuttonHoehe = hoehe;

        //see if game screen is touched - deactivate buttons if started
        if (x > breite && x < gallery_button_rechteKante && y_touched < gallerybuttonHoehe) {
            if(galleryButtonPressed){
                galleryButtonPressed = false;

                synchronized(surfaceHolder){
                    MainActivity.setGalleryChoosen(true);
                    theGameActivity.onGameOver(); //GALLERY CHOOSEN = TRUE
                }
            }
        }
    }

    /************************************* manage mission info *******************************************/
    /**
     * Display mission info (Rude lvl 1) - one time
     *
     * @param canvas
     */
    private void manageMissionInfo(Canvas canvas) {
        // Shows the banner for 30 calls. On the 31st call the counter resets, the flag clears and
        // the button is re-armed; the increment after the else still runs, so the next display
        // starts at 1 and lasts 29 calls.
        if (whatismymission) {
            if(whatismymission_ctr < 30){
                canvas.drawText("Slap him to Rude Level " + 1 , 10, ypos_level, paint4);
            }else{
                whatismymission_ctr = 0;
                whatismymission = false;
                missionButtonPressed = true;
            }
            whatismymission_ctr++;
        }
    }

    /***************************************
     * STRT GAME VIEW METHODS
     *************************************************************************************/

    protected void zeichneStartAnimation(Canvas canvas) {
        // Bild im Hintergrund
        bmitte.onDraw(canvas);

        // Some info
        canvas.drawText("Swype with your finger along the screen", 20, 80, paint2);
        canvas.drawText("to slap this person", 20, 120, paint2);

        // Finger
        sprites.get(10).onDraw2(canvas);
    }

    /**********************************************************************************************************
     ******************************************* ZEICHNE FRONT BILD ****************************************************************
     **********************************************************************************************************/
    protected void zeichneFrontBild(Canvas canvas) {
        // Bild im Hintergrund
        bmitte.onDraw(canvas);

            // The overlay alpha grows by WR for every slap counted in MainActivity.slaps; for
            // example, 10 slaps give an alpha of 20. The cheeks therefore redden as the total
            // rises, up to the full alpha of 255.
            if(MainActivity.getGamemode().equals("default")){

                //Wangenrot red cheeks
                wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
                // The overlay bitmap is scaled to fill the p1/p2 rectangle, whatever its own size.
                destination.set(p1x, p1y, p2x, p2y);
                // Draw dude
                canvas.drawBitmap(wangenrot, null, destination, wangenrotPaint);

            }else if(MainActivity.getGamemode().equals("bolsonaro")){
                // bmitte is replaced after it has been drawn, so the new decode shows from the
                // next frame; in these modes the front picture is decoded from resources on every
                // frame it is shown.
                bmitte = loadBackgroundPics(R.drawable.bolsonaro_mitte);

                //Wangenrot red cheeks
                wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
                destination.set(p1x, p1y, p2x, p2y);
                // Draw dude
                canvas.drawBitmap(wangenrot, null, destination, wangenrotPaint);

            }else if(MainActivity.getGamemode().equals("merkel")){

                bmitte = loadBackgroundPics(R.drawable.merkel_mitte);

                //Wangenrot red cheeks
                wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
                destination.set(p1x, p1y, p2x, p2y);
                // Draw dude
                canvas.drawBitmap(wangenrot, null, destination, wangenrotPaint);

            }else if(MainActivity.getGamemode().equals("ossi")) {
                //bild bleibt gleich
                bmitte = loadBackgroundPics(R.drawable.ossimitte3);

                //Wangenrot red cheeks
                wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
                destination.set(p1x, p1y, p2x, p2y);
                // Draw dude
                canvas.drawBitmap(wangenrot, null, destination, wangenrotPaint);
            }
    }

    /**
     * Draws the left-turned picture and, in the named modes, the left cheek overlay with the same
     * slap-driven alpha as the front picture, scaled into the left_ rectangle. Gallery mode
     * matches no branch, so only the picture is drawn.
     */
    protected void zeichneBildlinks(Canvas canvas) {
        blinks.onDraw(canvas);

        if(MainActivity.getGamemode().equals("default")){
            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(left_p1x, left_p1y, left_p2x, left_p2y);
            canvas.drawBitmap(wangenrotl, null, destination, wangenrotPaint);
        }else if(MainActivity.getGamemode().equals("bolsonaro")) {

            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(left_p1x, left_p1y, left_p2x, left_p2y);
            canvas.drawBitmap(wangenrotl, null, destination, wangenrotPaint);

        }else if(MainActivity.getGamemode().equals("merkel")){

            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(left_p1x, left_p1y, left_p2x, left_p2y);
            canvas.drawBitmap(wangenrotl, null, destination, wangenrotPaint);
        }else if(MainActivity.getGamemode().equals("ossi")) {

            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(left_p1x, left_p1y, left_p2x, left_p2y);
            canvas.drawBitmap(wangenrotl, null, destination, wangenrotPaint);
        }
    }

    /**
     * Right-hand counterpart using brechts, wangenrotr and the right_ rectangle. The mode checks
     * are separate ifs, but the mode strings are distinct, so at most one of them runs.
     */
    protected void zeichneBildrechts(Canvas canvas) {
        brechts.onDraw(canvas);

        if(MainActivity.getGamemode().equals("default")){
            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(right_p1x, right_p1y, right_p2x, right_p2y);
            canvas.drawBitmap(wangenrotr, null, destination, wangenrotPaint);

        }
        if(MainActivity.getGamemode().equals("bolsonaro")) {
            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(right_p1x, right_p1y, right_p2x, right_p2y);
            canvas.drawBitmap(wangenrotr, null, destination, wangenrotPaint);

        }
        if(MainActivity.getGamemode().equals("merkel")) {
            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(right_p1x, right_p1y, right_p2x, right_p2y);
            canvas.drawBitmap(wangenrotr, null, destination, wangenrotPaint);

        }
        if(MainActivity.getGamemode().equals("ossi")) {
            //Wangenrot red cheeks
            wangenrotPaint.setARGB(Math.min(MainActivity.slaps * WR, 255), 255, 0, MainActivity.slaps * 90);
            destination.set(right_p1x, right_p1y, right_p2x, right_p2y);
            canvas.drawBitmap(wangenrotr, null, destination, wangenrotPaint);

        }
    }

    /**
     * Default mode only: picks a number from 1 to 6, stores it in schimp_wahl and starts the clip
     * that number maps to at the current rude level. Some numbers share a clip, such as 2 and 3 at
     * level 4, and some clips appear at two levels. Other modes start nothing and leave
     * schimp_wahl unchanged.
     */
    public void schimpfe(){
        int randomSchimpfWahl = 0;

        if(MainActivity.getGamemode().equals("default")){
            Random rnd = new Random();
            // nextInt(6) gives 0 to 5, so adding 1 yields 1 to 6, one value per branch.
            randomSchimpfWahl = rnd.nextInt(6)+1;

            schimp_wahl = randomSchimpfWahl;

            if(rude_level == 4){
                if(randomSchimpfWahl == 1){
                    GameActivity.r4thousands();
                }else if(randomSchimpfWahl == 2){
                    GameActivity.r4wannabuilawall();
                }else if(randomSchimpfWahl == 3){
                    GameActivity.r4wannabuilawall();
                }else if(randomSchimpfWahl == 4){
                    GameActivity.r4bringcrime();
                }else if(randomSchimpfWahl == 5){
                GameActivity.r4steelbarrier();
                }else if(randomSchimpfWahl == 6){
                    GameActivity.r4grabpussy();
                }

            }else if(rude_level == 3){
                if(randomSchimpfWahl == 1){
                    GameActivity.r3antifa();
                }else if(randomSchimpfWahl == 2){
                    GameActivity.r3dealmexico();
                }else if(randomSchimpfWahl == 3){
                    GameActivity.r3lovepeopleinside();
                }else if(randomSchimpfWahl == 4){
                    GameActivity.r3youknowfake();
                }else if(randomSchimpfWahl == 5){
                    GameActivity.r4grabpussy();
                }else if(randomSchimpfWahl == 6){
                    GameActivity.r2likeaflew();
                }
            }else if(rude_level == 2){
                if(randomSchimpfWahl == 1){
                    GameActivity.r2aplus();
                }else if(randomSchimpfWahl == 2){
                    GameActivity.r2desinfection();
                }else if(randomSchimpfWahl == 3){
                    GameActivity.r2lightheatcure();
                }else if(randomSchimpfWahl == 4){
                    GameActivity.r2likeaflew();
                }else if(randomSchimpfWahl == 5){
                    GameActivity.r2moneyoutdrugsin();
                }else if(randomSchimpfWahl == 6){
                    GameActivity.r2undercontrol();
                }
            }else if(rude_level == 1){
                if(randomSchimpfWahl == 1){
                    GameActivity.r1respectwomen();
                }else if(randomSchimpfWahl == 2){
                    GameActivity.r1worldcommunity();
                }else if(randomSchimpfWahl == 3){
                    GameActivity.r1ilovemexican();
                }else if(randomSchimpfWahl == 4){
                    GameActivity.r1enrichoursociety();
                }else if(randomSchimpfWahl == 5){
                    GameActivity.r1ilovemexican();
                }else if(randomSchimpfWahl == 6){
                    GameActivity.r1worldcommunity();
                }
            }
        }

    }

    /**
     * Asks GameActivity whether the clip chosen by schimpfe is still playing, using the same
     * number-to-clip table, so a change to one table needs the same change in the other. Returns
     * false outside default mode, and also while schimp_wahl is still 0.
     */
    public boolean status_schimpfen(){
        boolean state = false;
        if(MainActivity.getGamemode().equals("default")){
            Log.d("schimp_wahl", String.valueOf(schimp_wahl));
            if(rude_level == 4){
                if(schimp_wahl == 1){//4thousands
                    state = GameActivity.r4thousands_getstate();
                }else if(schimp_wahl == 2){
                    state = GameActivity.r4wannabuilawall_getstate();
                }else if(schimp_wahl == 3){
                    state = GameActivity.r4wannabuilawall_getstate();
                }else if(schimp_wahl == 4){
                    state = GameActivity.r4bringcrime_getstate();
                }else if(schimp_wahl == 5){
                    state = GameActivity.r4steelbarrier_getstate();
                }else if(schimp_wahl == 6){
                    state = GameActivity.r4grabpussy_getstate();
                }

            }else if(rude_level == 3){
                if(schimp_wahl == 1){
                    state = GameActivity.r3antifa_getstate();
                }else if(schimp_wahl == 2){
                    state = GameActivity.r3dealmexico_getstate();
                }else if(schimp_wahl == 3){
                    state = GameActivity.r3lovepeopleinside_getstate();
                }else if(schimp_wahl == 4){
                    state = GameActivity.r3youknowfake_getstate();
                }else if(schimp_wahl == 5){//taken from r4
                    state = GameActivity.r4grabpussy_getstate();
                }else if(schimp_wahl == 6){//taken from r2
                    state = GameActivity.r2likeaflew_getstate();
                }
            }else if(rude_level == 2){
                if(schimp_wahl == 1){
                    state = GameActivity.r2aplus_getstate();
                }else if(schimp_wahl == 2){
                    state = GameActivity.r2desinfection_getstate();
                }else if(schimp_wahl == 3){
                    state = GameActivity.r2lightheatcure_getstate();
                }else if(schimp_wahl == 4){
                    state = GameActivity.r2likeaflew_getstate();
                }else if(schimp_wahl == 5){
                    state = GameActivity.r2moneyoutdrugsin_getstate();
                }else if(schimp_wahl == 6){
                    state = GameActivity.r2undercontrol_getstate();
                }
            }else if(rude_level == 1){
                if(schimp_wahl == 1){
                    state = GameActivity.r1respectwomen_getstate();
                }else if(schimp_wahl == 2){
                    state = GameActivity.r1worldcommunity_getstate();
                }else if(schimp_wahl == 3){
                    state = GameActivity.r1ilovemexican_getstate();
                }else if(schimp_wahl == 4){
                    state = GameActivity.r1enrichoursociety_getstate();
                }else if(schimp_wahl == 5){
                    state = GameActivity.r1ilovemexican_getstate();
                }else if(schimp_wahl == 6){
                    state = GameActivity.r1worldcommunity_getstate();
                }

            }
        }
        return state;
    }

    /**
     * Plays the clip with a 1 in 100 chance, since nextInt(100)+1 ranges over 1 to 100 and only 6
     * matches, and only when the sound toggle is on.
     */
    public void naja() {
        Random r = new Random();
        int res = r.nextInt(100)+1;
        if (res == 6 && GameActivity.getSoundToggleState()){
            //etwa jeder 100ste Aufruf spielt das naja, Toggle ein/aus wird auch gecheckt
            GameActivity.playnaja();
        }
    }

    /**
     * Same 1 in 100 draw and sound toggle check as naja, for a different clip.
     */
    public void mhm() {
        Random r = new Random();
        int res = r.nextInt(100)+1;
        if (res == 6 && GameActivity.getSoundToggleState()){

            GameActivity.playmhm();
        }
    }

    /**
     * Plays one of four slap sounds at random, each paired with a voice clip: default mode has its
     * own four voice clips, and all other modes share another four. Every sound here depends on
     * the sound toggle, and ossi mode adds a cheer on top. Exceptions are logged, so a sound
     * failure does not end the drawing frame.
     */
    public void slappingsound() {
        try {
            //Toggle wird auch getestet
            if (GameActivity.getSoundToggleState() && MainActivity.getGamemode().equals("ossi")) {
                GameActivity.cheering();
            }

            Random soundauswahl = new Random();

            // nextInt(4) is 0 to 3, so adding 1 maps to branches 1 to 4.
            int randomSound = soundauswahl.nextInt(4) + 1;//ich starte bei 0, daher plus 1 weitermachen.

            if (randomSound == 1) {
                if (GameActivity.getSoundToggleState()) {
                    GameActivity.playSlapsound1();
                    if (MainActivity.getGamemode().equals("default")) {
                        GameActivity.playtaah();
                    } else {
                        GameActivity.playaaah01();
                    }
                }
            } else if (randomSound == 2) {
                if (GameActivity.getSoundToggleState()) {
                    GameActivity.playSlapsound2();
                    if (MainActivity.getGamemode().equals("default")) {
                        GameActivity.playtaah2();
                    } else {
                        GameActivity.playaaah02();
                    }
                }
            } else if (randomSound == 3) {
                if (GameActivity.getSoundToggleState()) {
                    GameActivity.playSlapsound3();
                    if (MainActivity.getGamemode().equals("default")) {
                        GameActivity.playteieiei();
                    } else {
                        GameActivity.playaaah03();
                    }
                }
            } else if (randomSound == 4) {
                if (GameActivity.getSoundToggleState()) {
                    GameActivity.playSlapsound4();
                    if (MainActivity.getGamemode().equals("default")) {
                        GameActivity.playcome();
                    } else {
                        GameActivity.playaaah04();
                    }
                }
            }

            if (MainActivity.slaps % 50 == 0) {
                if (MainActivity.slaps != 0) {
                    GameActivity.getSoundToggleState();
                }
            }
        } catch (Exception e) {
            Log.e("telveza", e.toString());
        }
    }

    /**
     * Doubles the factor while both halved sides, divided by it, still exceed the request, so the
     * decoded image stays larger than the request apart from rounding. Example: 4000 x 3000 with a
     * request of 1000 x 750 gives halves of 2000 x 1500; factor 1 passes, then 2000 / 2 = 1000 is
     * not above 1000, so the result is 2 and the decode is 2000 x 1500. An image no larger than
     * the request in either side gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth){
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Two passes: the first decode with inJustDecodeBounds only fills outWidth and outHeight, and
     * the second decodes pixels with the computed factor, so the full-size image is never held in
     * memory.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int filepath,int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, filepath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, filepath, options);
    }

    /**
     * The same two-pass decode for a file path; it is used for gallery pictures with the display
     * size as the request.
     */
    public static Bitmap loadBitmapfromFilepath(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the raw resource stream at its stored pixel size, so no density scaling applies as
     * it would with decodeResource. A failure to close the stream is ignored, since the bitmap has
     * already been decoded by then.
     */
    public Sprite loadBackgroundPics(int id) {
        Bitmap bmp;

        InputStream is = getResources().openRawResource(id);
        bmp = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
        }

        return new Sprite(this, bmp);
    }

    /**
     * Gallery pictures come from file paths and are downsampled by powers of two toward the
     * display size to limit memory.
     */
    public Sprite loadBackgroundPics(String filepath) {
        Bitmap bmp;
        bmp = loadBitmapfromFilepath(filepath, GameActivity.getDisplayWidth(), GameActivity.getDisplayHeight());

        return new Sprite(this, bmp);
    }
}
