/*
 * Lets the player pick three pictures from the device gallery, one per slot (left, front, right),
 * before starting the gallery game. Each tap on a slot records its number in button_clicked and
 * opens the system picker. onActivityResult then resolves the picked file path, decodes a
 * downsampled copy sized by the screen dimensions stored in onCreate, shows a scaled thumbnail in
 * that slot, and hands the path to GameActivity's static setters. The continue view opens
 * GameActivity in "gallery" mode only after all three slots have loaded, and a denied read
 * permission only shows a toast.
 */
package telveza.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class GalleryActivity extends Activity {

    ImageView ivleft, ivfront, ivright, ivcontinue;
    /**
     * Number of the last tapped view: 1 left, 2 front, 3 right, 4 continue. It starts at 0 and is
     * read later by onActivityResult to decide which slot the picked picture fills.
     */
    int button_clicked;

    /**
     * Set only when a slot has received a decoded thumbnail; the continue check requires all
     * three. They are instance fields, so a recreated screen starts with none loaded.
     */
    boolean iv1loaded = false;
    boolean iv2loaded = false;
    boolean iv3loaded = false;

    private int height;
    private int width;

    /**
     * Request code matched in onRequestPermissionsResult; SELECTED_PICTURE plays the same role for
     * the picker result in onActivityResult.
     */
    private static final int READ_PERMISSION = 1000;

    // This is the code to identify the image to get
    private static final int SELECTED_PICTURE = 1;

    Bitmap yourSelectedImage, smallImage, resizedImage;

    /**
     * Static screen size in pixels, written through the instance setters in onCreate and read by
     * the static getters, so other classes see the size of the last created gallery screen.
     */
    static int displayWidth, displayHeight;
    private double size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_layout);


        ivleft = findViewById(R.id.galimgbtnleft);
        ivfront = findViewById(R.id.galimgbtnfront);
        ivright = findViewById(R.id.galimgbtnright);
        ivcontinue = findViewById(R.id.galimgbtncontinue);

        // Bildschirmdimensionen ermitteln
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The size must be stored before any picture is picked, because onActivityResult uses it
        // both as the sampling target and for the thumbnail dimensions.
        setDisplayWidth(windowManager.getDefaultDisplay().getWidth());
        setDisplayHeight(windowManager.getDefaultDisplay().getHeight());

        ivleft.setOnClickListener(btnListener);
        ivfront.setOnClickListener(btnListener);
        ivright.setOnClickListener(btnListener);
        ivcontinue.setOnClickListener(btnListener);

        // Picking is not gated on the result: the slot taps open the picker whether or not the
        // permission is granted.
        requestReadPermission();
    }

    private void requestReadPermission() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, READ_PERMISSION);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored, leaving every slot
        // unchanged.
        if (requestCode == SELECTED_PICTURE && resultCode == RESULT_OK) {

            Uri selectedImageUri = data.getData();



            // String with the location of the actual image
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);

            // Pass it to a string (actual path to the image); without a row or the column it stays null
            String imgDecodableString = null;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                imgDecodableString = cursor.getString(columnIndex);
            }
            cursor.close();

            // Decode only the image bounds first
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, the decoder reads only the image header and returns no
            // bitmap, so yourSelectedImage becomes null while outWidth and outHeight are filled
            // for the sampling calculation.
            yourSelectedImage = BitmapFactory.decodeFile(imgDecodableString, options);

            // Image dimensions
            height = options.outHeight;
            width = options.outWidth;

            // Resolution of the image
            int inSampleSize = calculateInSampleSize(options, displayWidth, displayHeight);
            inSampleSize += 4;
            options.inSampleSize = inSampleSize;
            options.outHeight = displayHeight;
            options.outWidth = displayWidth;
            options.inJustDecodeBounds = false;

            // Get thumbnail as Bitmap
            resizedImage = BitmapFactory.decodeFile(imgDecodableString, options);
            // A missing or unreadable image leaves the slot as it was
            if (resizedImage == null) {
                return;
            }

            // createScaledBitmap takes width then height, so the thumbnail is displayHeight/2 wide
            // and displayWidth/5 high: on a 1080x1920 screen that is 960x216, whatever the
            // picture's own aspect ratio. The false argument turns off filtering.
            smallImage = Bitmap.createScaledBitmap(resizedImage, (displayHeight / 2), (displayWidth / 5), false);

            // A value outside 1 to 3 updates no slot and sets no loaded flag.
            switch (button_clicked) {
                case 1:
                    // GameActivity receives only the file path; the thumbnail stays in this
                    // screen's view.
                    GameActivity.setFilepath_bmp_left(imgDecodableString);
                    ivleft.setImageBitmap(smallImage);
                    iv1loaded = true;
                    break;
                case 2:
                    GameActivity.setFilepath_bmp_middle(imgDecodableString);
                    ivfront.setImageBitmap(smallImage);
                    iv2loaded = true;
                    break;
                case 3:
                    GameActivity.setFilepath_bmp_right(imgDecodableString);
                    ivright.setImageBitmap(smallImage);
                    iv3loaded = true;
                    break;
            }
            resizedImage.recycle();
        }
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        GalleryActivity.displayWidth = displayWidth;
    }

    public static int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        GalleryActivity.displayHeight = displayHeight;
    }

    // Calculate the resolution
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Starts at 1 and only grows by doubling, so the result is always a power of two. Example:
        // an image 8000 wide and 6000 high against 1080x1920 halves to 4000 and 3000. Both 3000/1
        // and 4000/1 exceed 1920 and 1080, so the size becomes 2. Then 3000/2 = 1500 is not above
        // 1920, so 2 is returned. An image no larger than the request on both sides returns 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double the sample size while both halved dimensions stay larger than requested
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case READ_PERMISSION: {

                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay!
                } else {

                    // permission denied, boo!
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.galimgbtnleft:
                    button_clicked = 1;
                    break;
                case R.id.galimgbtnfront:
                    button_clicked = 2;
                    break;
                case R.id.galimgbtnright:
                    button_clicked = 3;
                    break;
                case R.id.galimgbtncontinue:
                    button_clicked = 4;
                    break;
                default:
            }

            // Continue proceeds only when all three loaded flags are set. Any other view opens the
            // gallery picker, whose result arrives in onActivityResult under SELECTED_PICTURE.
            if (button_clicked == 4){
                if (iv1loaded && iv2loaded && iv3loaded) {
                    // The mode string is stored in MainActivity's static field before GameActivity
                    // starts. This screen finishes, so back does not return to it.
                    MainActivity.setGamemode("gallery");
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "You only can continue when you load all three Pictures", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECTED_PICTURE);
            }
        }
    };
}
