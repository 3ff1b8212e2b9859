/*
 * Plain Activity subclass with no behaviour of its own.
 */
package telveza.main;

import android.app.Activity;

public class SlapOssi2Activity extends Activity {
}
