/*
 * Shows the game-mode menu, with a layout chosen by the purchase flag that SlapOssiActivity stores
 * as the boolean slap_developer in private preferences of the same name. The five image views
 * share btnListener, which maps the tapped view to a choice from 1 to 5. Each click resets the
 * slap count and then either sets a mode and opens GameActivity, opens GalleryActivity, or, for
 * choice 5, plays the ossi mode or opens the purchase screen. Each branch that starts a screen
 * also finishes this menu.
 */
package telveza.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

//OptionsActivity ist zum auswählen des Spielmodus ist hier enthalten
public class OptionsActivity extends Activity {

    /**
     * The five image views act as the menu buttons; onCreate gives each one the shared
     * btnListener.
     */
    ImageView iv1, iv2, iv3, iv4, iv5;
    /**
     * Holds the menu choice from the last click; as a field it keeps its previous value if a click
     * comes from a view the switch does not list.
     */
    int button_clicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Wenn ein Slapper mit Spezialkauf erkannt wird, wird ein anderes Layout geladen
        if (checkPref()) {
            // With the flag set, options_layout3 is used, otherwise options_layout2. Both layouts
            // must contain adView2 and imageView to imageView5, or the lookups below return null
            // and the listener setup throws.
            setContentView(R.layout.options_layout3);
        } else {
            setContentView(R.layout.options_layout2);
        }
        // Load an ad into the AdMob banner view.
        AdView adView = findViewById(R.id.adView2);
        adView.loadAd(new AdRequest.Builder().build());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Field initializers run before onCreate, so btnListener already exists when it is
        // attached here.
        iv1 = findViewById(R.id.imageView);
        iv1.setOnClickListener(btnListener);
        iv2 = findViewById(R.id.imageView2);
        iv2.setOnClickListener(btnListener);
        iv3 = findViewById(R.id.imageView3);
        iv3.setOnClickListener(btnListener);
        iv4 = findViewById(R.id.imageView4);
        iv4.setOnClickListener(btnListener);
        iv5 = findViewById(R.id.imageView5);
        iv5.setOnClickListener(btnListener);


    }
//Button Listener
    public View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Turns the view id into a choice number. For example, a tap on imageView3 gives 3,
            // which later selects the merkel mode.
            switch (v.getId()) {
                case R.id.imageView: {
                    button_clicked = 1;
                    break;
                }
                case R.id.imageView2: {
                    button_clicked = 2;
                    break;
                }
                case R.id.imageView3: {
                    button_clicked = 3;
                    break;
                }
                case R.id.imageView4: {
                    button_clicked = 4;
                    break;
                }
                case R.id.imageView5: {
                    button_clicked = 5;
                    break;
                }

            }

            // Any exception from the calls below, such as a failing activity start, is caught and
            // dropped, so the click then has no visible effect.
            try {

                // The slap count is reset before any branch runs, including the gallery choice.
                MainActivity.setSlaps(0);
                if (button_clicked == 1) {
                    MainActivity.setGamemode("default");
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(intent);
                    // Finishing removes this menu from the back stack once the game screen has
                    // been started.
                    finish();
                }

                if (button_clicked == 2) {


                    MainActivity.setGamemode("bolsonaro");
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(intent);
                    finish();
                }
                if (button_clicked == 3) {

                    MainActivity.setGamemode("merkel");
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(intent);
                    finish();
                }

                if (button_clicked == 4) {

                    Intent intent = new Intent(getApplicationContext(), GalleryActivity.class);
                    startActivity(intent);
                    finish();

                }
                if (button_clicked == 5) {

                    // Choice 5 plays the ossi mode only when the purchase flag is set; without it,
                    // the user goes to SlapOssiActivity to buy it.
                    if (checkPref() == true) {
                        MainActivity.setGamemode("ossi");
                        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SlapOssiActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                if (button_clicked == 6) {
                    SharedPreferences sharedPreferences = getSharedPreferences("slap_developer", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("slap_developer", false);
                    editor.commit();
                }


            } catch (Exception e) {
            }
        }
    };

    /**
     * Returns the stored slap_developer boolean, or false when it was never written; the
     * one-element array only wraps that single value.
     */
    private boolean checkPref() {
        SharedPreferences sharedPreferences = getSharedPreferences("slap_developer", 0);
        boolean[] indicator = {sharedPreferences.getBoolean("slap_developer", false)};
        return indicator[0];
    }
}
