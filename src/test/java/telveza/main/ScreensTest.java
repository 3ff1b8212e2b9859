/*
 * Tests the screens around the game: welcome, options, gallery picker and the small side screens.
 * Each test builds activities under Robolectric, clicks their views and checks which activity they
 * start through the shadow's started-activity list, plus toasts, the static game mode and slap
 * count, and the gallery's file paths. The static helpers are also used by GameViewTest and
 * PurchaseTest. MediaRows answers the gallery's media query for one picked image with a file path.
 */
package telveza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Takes the next started intent off the shadow's list, so each call sees a start only once;
     * null when none is left.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void premium(boolean premium) {
        // commit writes synchronously, so the value is stored before the next activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("slap_developer", 0).edit().putBoolean("slap_developer", premium).commit();
    }

    /** A drawable's pixels as the game decodes them, unscaled. */
    static Bitmap art(Resources resources, int drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without this BitmapFactory scales by screen density, and sameAs would fail on a size
        // mismatch.
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, drawable, options);
    }

    static boolean shows(ImageView view, int drawable) {
        // Throws ClassCastException when the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(art(view.getResources(), drawable));
    }

    /** Writes a picture of one colour, as a user's image file, and returns its path. */
    static String pictureFile(int width, int height, int color) throws IOException {
        File file = File.createTempFile("picture", ".png");
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour reads back exactly; the quality argument does not
            // change it.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void welcomeOpensTheGameAfterThreeSecondsUnlessLeft() throws Exception {
        premium(true);
        MainActivity stays = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(stays.findViewById(R.id.adView) instanceof AdView);
        // getSlapDeveloper reflects the preference at the time each activity was built.
        assertTrue(MainActivity.getSlapDeveloper());
        premium(false);
        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(MainActivity.getSlapDeveloper());
        left.onBackPressed();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();

        Thread.sleep(4500);
        assertEquals(GameActivity.class.getName(), started(stays));
        assertTrue(stays.isFinishing());
        assertNull(started(left)); // started activities are one list: only one was opened

        home.restart().start().resume();
        Thread.sleep(3500);
        assertEquals(GameActivity.class.getName(), started(home.get()));
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void optionsStartTheChosenModeWithSlapsReset() {
        // Each row is the clicked view, the activity expected to start and the game mode expected
        // afterwards; the last two rows expect merkel because those choices leave the mode from
        // the row before them.
        Object[][] choices = {
                {R.id.imageView, GameActivity.class, "default"},
                {R.id.imageView2, GameActivity.class, "bolsonaro"},
                {R.id.imageView3, GameActivity.class, "merkel"},
                {R.id.imageView4, GalleryActivity.class, "merkel"},
                {R.id.imageView5, SlapOssiActivity.class, "merkel"},
        };
        for (Object[] choice : choices) {
            OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
            // No premium is stored in this test, so the ossi option shows its buy image each time.
            assertTrue(shows(options.findViewById(R.id.imageView5), R.drawable.opt_ossi_buy));
            // Set to 5 before every click, so each choice's reset to 0 is checked on its own.
            MainActivity.setSlaps(5);
            options.findViewById((int) choice[0]).performClick();
            assertEquals(((Class<?>) choice[1]).getName(), started(options));
            assertEquals(choice[2], MainActivity.getGamemode());
            assertEquals(0, MainActivity.getSlaps());
            assertTrue(options.isFinishing());
        }
    }

    @Test
    public void galleryPicksThreePicturesAndContinuesWithAllOfThem() throws Exception {
        String path = pictureFile(1600, 900, Color.GRAY);
        // A content URI under the media store's authority; MediaRows is registered for that
        // authority and answers with the path of a 1600 by 900 grey picture.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        ShadowContentResolver.registerProviderInternal(picked.getAuthority(), new MediaRows(picked, path));
        // The paths are static in GameActivity, so they are cleared to start from no picture.
        GameActivity.setFilepath_bmp_left(null);
        GameActivity.setFilepath_bmp_middle(null);
        GameActivity.setFilepath_bmp_right(null);

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(gallery);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        gallery.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // Takes the permission dialog's intent off the list, so later calls see the picker intent.
        shadow.getNextStartedActivity(); // the permission dialog

        // a picked image that can't be read, or has no media row, leaves its slot empty
        ImageView unloaded = gallery.findViewById(R.id.galimgbtnleft);
        unloaded.performClick();
        Intent failedPick = shadow.getNextStartedActivity();
        // A path to a file that does not exist, then a URI with no media row; both picks must
        // leave the 150 wide placeholder and no left path.
        ShadowContentResolver.registerProviderInternal(picked.getAuthority(), new MediaRows(picked, path + ".gone"));
        shadow.receiveResult(failedPick, Activity.RESULT_OK, new Intent().setData(picked));
        shadow.receiveResult(failedPick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(picked, "8")));
        assertEquals(150, ((BitmapDrawable) unloaded.getDrawable()).getBitmap().getWidth());
        assertNull(GameActivity.getFilepath_bmp_left());
        ShadowContentResolver.registerProviderInternal(picked.getAuthority(), new MediaRows(picked, path));

        int[] slots = {R.id.galimgbtnleft, R.id.galimgbtnfront, R.id.galimgbtnright};
        // For each slot, continue is refused while a picture is missing, a cancelled pick keeps
        // the 150 wide placeholder and a successful one shows a 240 wide image; after the third
        // slot all three paths are set.
        for (int slot : slots) {
            gallery.findViewById(R.id.galimgbtncontinue).performClick();
            assertEquals("You only can continue when you load all three Pictures", ShadowToast.getTextOfLatestToast());
            assertNull(started(gallery));

            ImageView view = gallery.findViewById(slot);
            view.performClick();
            Intent pick = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
            assertEquals(150, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(240, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        }
        assertEquals(path, GameActivity.getFilepath_bmp_left());
        assertEquals(path, GameActivity.getFilepath_bmp_middle());
        assertEquals(path, GameActivity.getFilepath_bmp_right());

        gallery.findViewById(R.id.galimgbtncontinue).performClick();
        assertEquals(GameActivity.class.getName(), started(gallery));
        assertEquals("gallery", MainActivity.getGamemode());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void sideScreensOpenWhatTheirButtonsSay() {
        ComingSoonActivity comingSoon = Robolectric.buildActivity(ComingSoonActivity.class).setup().get();
        comingSoon.findViewById(R.id.back_button).performClick();
        assertEquals(OptionsActivity.class.getName(), started(comingSoon));
        assertTrue(comingSoon.isFinishing());

        MainActivity.setGamemode("merkel");
        PreBootyActivity preBooty = Robolectric.buildActivity(PreBootyActivity.class).setup().get();
        preBooty.findViewById(R.id.button).performClick();
        assertNull(started(preBooty));
        preBooty.findViewById(R.id.button2).performClick();
        assertEquals(GameActivity.class.getName(), started(preBooty));
        assertEquals("default", MainActivity.getGamemode());
        assertTrue(preBooty.isFinishing());

        RestartActivity restart = Robolectric.buildActivity(RestartActivity.class).setup().get();
        assertEquals(GameActivity.class.getName(), started(restart));
        assertTrue(restart.isFinishing());
    }

    /** The device's media store: one row with the DATA path of the picked image. */
    static class MediaRows extends ContentProvider {
        private final Uri uri;
        private final String path;

        MediaRows(Uri uri, String path) {
            this.uri = uri;
            this.path = path;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(this.uri)) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        /**
         * Type lookup, insert, delete and update do nothing, return null or 0 rows and store
         * nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
