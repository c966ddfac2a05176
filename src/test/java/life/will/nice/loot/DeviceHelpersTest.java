/*
 * Checks the device helpers through the static methods lootActivity gives Lua, on the activity
 * GameTestBase builds fresh before each test.
 */
package life.will.nice.loot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.File;

import org.junit.Test;

public class DeviceHelpersTest extends GameTestBase {

    @Test
    public void deviceUuidIsMadeOnceAndKept() {
        String uuid = lootActivity.getDeviceUUID();
        // The pattern is the lowercase 8-4-4-4-12 text of a random UUID. The second call must
        // return the same string, so the value is kept rather than made anew.
        assertTrue(uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals(uuid, lootActivity.getDeviceUUID());
    }

    @Test
    public void docPathIsAnExistingFolder() {
        assertTrue(new File(lootActivity.getSDCardDocPath()).isDirectory());
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        assertTrue(lootActivity.isNetworkAvailable());
        // Clearing the active network in Robolectric's ConnectivityManager shadow must turn the
        // check false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(lootActivity.isNetworkAvailable());
    }

    @Test
    public void hostAddressIsIpv4OrEmpty() {
        // The empty alternative after the bar lets "" pass, for a host with no IPv4 address on an
        // up interface.
        assertTrue(lootActivity.getHostAdress().matches("(\\d{1,3}\\.){3}\\d{1,3}|"));
    }
}
