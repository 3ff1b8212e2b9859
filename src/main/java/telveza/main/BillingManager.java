/*
 * Activity that, when created, only shows the activity_main layout; it also declares a service
 * connection, a field typed by its own type parameter IInAppBillingService, and four fixed item
 * strings that onCreate does not use.
 */
package telveza.main;

import android.app.Activity;
import android.content.ServiceConnection;
import android.os.Bundle;

public class BillingManager<IInAppBillingService> extends Activity {

    IInAppBillingService inAppBillingService;
    ServiceConnection serviceConnection;

    final String item1 = "item1";
    final String item2 = "item2";
    final String item3 = "item3";
    final String item4 = "item4";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }
}
