package telveza.main;

import android.app.Activity;

//highscoreActivity: noch nicht implementiert
public class highscoreActivity  extends Activity {
}
