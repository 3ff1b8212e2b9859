/*
 * Opens GameActivity and finishes at once, so it never shows a screen of its own and does not stay
 * on the back stack.
 */
package telveza.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

//RestartActivity: Neustart des Spiels
public class RestartActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
        startActivity(intent);
        finish();
    }
}
