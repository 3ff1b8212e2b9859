/*
 * Shows a price offer with two buttons. The one with id button2 sets the default game mode, opens
 * GameActivity and closes this screen. The one with id button only records its choice, so the
 * screen stays open.
 */
package telveza.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

//PreBootyActivity ist das Layout eines möglichen Loyalitätsprogramms
public class PreBootyActivity extends Activity {

    Button nobutton;
    Button yesbutton;
    TextView t1;
    TextView t2;
    TextView t3;
    TextView t4;

    String booty01;
    String bootyPrice;

    /**
     * Set to 1 by a click on button and to 2 by a click on button2; only 2 leads anywhere.
     */
    private int button_clicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prebooty_layout2);

        nobutton = findViewById(R.id.button);
        nobutton.setOnClickListener(btnListener);
        yesbutton = findViewById(R.id.button2);
        yesbutton.setOnClickListener(btnListener);

    }
//Button Listener, wenn man Preis akzeptiert oder nicht
    public View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.button: {
                    button_clicked = 1;
                    break;
                }
                case R.id.button2: {
                    button_clicked = 2;
                    break;

                }
            }
            // Any exception from starting the game is caught and ignored, which leaves the offer
            // screen in place.
            try {
                //Wenn man denn Preis akzeptiert
                if (button_clicked == 2) {

                    MainActivity.setGamemode("default");
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    startActivity(intent);
                    finish();


                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Only forwards to the base class; no extra cleanup is done.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
