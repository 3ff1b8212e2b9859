/*
 * Tests the purchase screens against the billing client, with premium status read from the
 * slap_developer shared preferences. Before a buy click a test sets the answer of the next
 * purchase flow with answerNextFlow; a click without one is expected to change nothing but that
 * status to false. Checks cover what a completed, an already-owned and an unanswered flow store,
 * which activity opens next and which tokens the second purchase screen consumes.
 */
package telveza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telveza.main.ScreensTest.premium;
import static telveza.main.ScreensTest.shows;
import static telveza.main.ScreensTest.started;

import android.widget.Button;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {

    /**
     * Reads the key premium() writes, false when absent.
     */
    private static boolean isPremium() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("slap_developer", 0)
                .getBoolean("slap_developer", false);
    }

    @Test
    public void purchaseScreenBuysPremiumOnlyWhenTheFlowAnswersPurchased() {
        premium(false);
        SlapOssiActivity shop = Robolectric.buildActivity(SlapOssiActivity.class).setup().get();
        Button buy = shop.findViewById(R.id.btnBuy);
        assertTrue(buy.isEnabled());

        // Set to true just before the click, so the false read afterwards shows that the
        // unanswered flow itself stored false.
        premium(true);
        buy.performClick(); // the stand-in answers: the user cancelled
        assertFalse(isPremium());
        assertNull(started(shop));

        // Nine slaps make the reset to 0 after the purchase visible.
        MainActivity.setSlaps(9);
        BillingClient.answerNextFlow(BillingClient.BillingResponseCode.OK, "token-1");
        buy.performClick();
        assertEquals("Purchase done!!!Now you are ready to slap Developer!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(isPremium());
        assertEquals(0, MainActivity.getSlaps());
        assertEquals(GameActivity.class.getName(), started(shop));
        assertEquals("ossi", MainActivity.getGamemode());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void alreadyOwnedSavesPremiumAndPremiumOpensNoShop() {
        premium(false);
        SlapOssiActivity shop = Robolectric.buildActivity(SlapOssiActivity.class).setup().get();
        // An already-owned answer with no token is expected to store premium like a completed
        // purchase.
        BillingClient.answerNextFlow(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        shop.findViewById(R.id.btnBuy).performClick();
        assertTrue(isPremium());

        // A new screen built while premium shows the toast and disables buying.
        shop = Robolectric.buildActivity(SlapOssiActivity.class).setup().get();
        assertEquals("You are Premium Slapper!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.findViewById(R.id.btnBuy).isEnabled());
        shop.findViewById(R.id.goBack).performClick();
        assertEquals(OptionsActivity.class.getName(), started(shop));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void ossiModeFollowsTheSavedPreferenceOnly() {
        premium(false);
        // MainActivity is built first; the unanswered click must leave the option for ossi mode
        // opening the shop, not the game.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(SlapOssiActivity.class).setup().get().findViewById(R.id.btnBuy).performClick();
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertFalse(isPremium());
        options.findViewById(R.id.imageView5).performClick();
        assertEquals(SlapOssiActivity.class.getName(), started(options));

        // Only the stored preference changes here, and the option then shows opt_ossi and starts
        // the game in ossi mode.
        premium(true);
        MainActivity.setGamemode("default");
        options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        assertTrue(shows(options.findViewById(R.id.imageView5), R.drawable.opt_ossi));
        options.findViewById(R.id.imageView5).performClick();
        assertEquals(GameActivity.class.getName(), started(options));
        assertEquals("ossi", MainActivity.getGamemode());
    }

    @Test
    public void secondPurchaseScreenConsumesItsPurchase() {
        SlapOssi3Activity shop = Robolectric.buildActivity(SlapOssi3Activity.class).setup().get();
        // Counted from the size before the clicks, not from zero; the unanswered click consumes
        // nothing, the answered one adds exactly its token.
        int before = BillingClient.consumedTokens().size();
        shop.findViewById(R.id.btnBuy).performClick();
        assertEquals(before, BillingClient.consumedTokens().size());

        BillingClient.answerNextFlow(BillingClient.BillingResponseCode.OK, "token-3");
        shop.findViewById(R.id.btnBuy).performClick();
        List<String> consumed = BillingClient.consumedTokens();
        assertEquals(before + 1, consumed.size());
        assertEquals("token-3", consumed.get(before));
    }
}
