/*
 * Checks how lootActivity passes analytics, Adjust, the advertising id and share requests to
 * outside SDKs. The SDK classes on the test path log what they receive under fixed tags and send
 * nothing. Each test therefore reads those logs, or the next started intent, to see what was asked
 * for.
 */
package life.will.nice.loot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ServiceJobsTest extends GameTestBase {

    /**
     * Each part only has to occur somewhere in the line, so the order of a Bundle's keys in its
     * text does not matter.
     */
    private static void assertLogged(String line, String... parts) {
        for (String part : parts) {
            assertTrue(line + " lacks " + part, line.contains(part));
        }
    }

    @Test
    public void analyticsEventsGoToFirebaseAndFacebook() {
        lootActivity.onRegistration();
        lootActivity.onRevenue("120");
        lootActivity.onGetLevel("7");
        lootActivity.onPlayGame("g1");
        idle();
        List<String> firebase = logs("FirebaseAnalytics");
        List<String> facebook = logs("FacebookAppEvents");
        // Four calls give exactly four events on each side, one per call, in call order.
        assertEquals(4, firebase.size());
        assertEquals(4, facebook.size());
        assertLogged(firebase.get(0), "sign_up ", "item_name=Phone");
        assertLogged(facebook.get(0), "fb_mobile_complete_registration ", "item_name=Phone");
        // The revenue string "120" becomes value 120.0. The currency, quantity, price and ids are
        // the same fixed values on every purchase.
        assertLogged(firebase.get(1), "purchase ", "value=120.0", "currency=INR", "quantity=1", "price=001",
                "order_id=237489", "transaction_id=758633");
        // Facebook's purchase line is the amount, then the currency code, then the parameters.
        assertLogged(facebook.get(1), "purchase 120 INR ", "value=120.0");
        assertLogged(firebase.get(2), "level_up ", "level=7");
        assertLogged(facebook.get(2), "fb_mobile_level_achieved ", "level=7");
        assertLogged(firebase.get(3), "tutorial_complete ", "success=true", "game_id=g1", "content=Game Started");
        assertLogged(facebook.get(3), "fb_mobile_tutorial_completion ", "game_id=g1");
    }

    @Test
    public void adjustStartsWithTokenAndTracksEvents() {
        lootActivity.adjustID("apptoken");
        lootActivity.adjustEvent("abc123");
        idle();
        // The first Adjust line is the start, with the given token, in production. The event comes
        // second.
        assertLogged(logs("Adjust").get(0), "app token apptoken", "production");
        assertEquals("event abc123", logs("Adjust").get(1));
    }

    @Test
    public void advertisingIdIsReadAtStart() {
        // 36 characters of hex digits and dashes, the shape of UUID text. The test expects it to
        // be available without any prior call.
        assertTrue(lootActivity.getUserAdid().matches("[0-9a-f-]{36}"));
    }

    @Test
    public void linkShareGoesToFacebookDialog() {
        // Platform 0 with a URL shows a Facebook link share, logged as "link" followed by the URL.
        // Handle 0 reports nothing to Lua.
        lootActivity.shareToTarget(0, "", "title", "https://example.org/x", "", "false", 0);
        idle();
        assertEquals(Collections.singletonList("share link https://example.org/x"), logs("FacebookShareDialog"));
        // A null URL reports "share Error" to handle 7 and then releases it.
        lootActivity.shareToTarget(0, "", "title", null, "", "false", 7);
        idle();
        assertEquals(Arrays.asList("function 7: share Error", "release 7"), luaCalls());
    }

    @Test
    public void whatsappShareSendsTheUrlAsText() {
        // Platform 1 sends the URL as plain text, aimed at the WhatsApp package.
        lootActivity.shareToTarget(1, "", "title", "https://example.org/x", "", "false", 0);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("https://example.org/x", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherPlatformSharesNothing() {
        // Platform 2 starts nothing and shows no Facebook dialog.
        lootActivity.shareToTarget(2, "", "title", "https://example.org/x", "", "false", 0);
        assertNull(nextStarted());
        assertEquals(Collections.emptyList(), logs("FacebookShareDialog"));
    }
}
