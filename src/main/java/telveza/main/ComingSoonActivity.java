/*
 * Screen that shows the coming_soon layout and leads back to the options screen. onCreate attaches
 * the one click listener to the back button only; the listener turns the tapped view's id into a
 * number and, when that number is 1, opens OptionsActivity and finishes this screen.
 */
package telveza.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ComingSoonActivity extends Activity {

    Button b;
    int button_clicked;

    /**
     * Ids for imageView2 to imageView4 only set the number. An unknown id leaves button_clicked at
     * its value from the previous click, and any exception while starting OptionsActivity is
     * swallowed without notice.
     */
    public View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.imageView2:
                    button_clicked = 2;
                    break;
                case R.id.imageView3:
                    button_clicked = 3;
                    break;
                case R.id.imageView4:
                    button_clicked = 4;
                    break;
                case R.id.back_button:
                    button_clicked = 1;
                    break;
                default:
            }

            try {
                if (button_clicked == 1) {
                    Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coming_soon);

        b = findViewById(R.id.back_button);
        b.setOnClickListener(btnListener);
    }
}
