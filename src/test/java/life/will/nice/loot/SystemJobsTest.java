/*
 * Checks the system jobs lootActivity offers Lua: dialing, browsing, installing a package file,
 * opening settings, saving to the gallery, launch data, package checks, battery level and version
 * info. A job that starts an activity is read back with nextStarted(). A null there shows that bad
 * input started nothing.
 */
package life.will.nice.loot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SystemJobsTest extends GameTestBase {

    @Test
    public void systemCallDialsTrimmedNumber() {
        // Spaces around the number are trimmed before it goes into the tel: URI. A blank number
        // starts nothing.
        lootActivity.systemCall(" 5551234 ");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5551234"), dial.getData());
        lootActivity.systemCall("  ");
        assertNull(nextStarted());
    }

    @Test
    public void openBrowserViewsUrl() {
        lootActivity.openBrowser("https://example.org/");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/"), view.getData());
        lootActivity.openBrowser("");
        assertNull(nextStarted());
        // With activity checking on, Robolectric throws for an intent that no activity resolves.
        // The null below expects that case to end with nothing started.
        shadowOf(activity.getApplication()).checkActivities(true);
        lootActivity.openBrowser("nohandler:x");
        assertNull(nextStarted());
    }

    @Test
    public void installClientOpensExistingPackageFile() throws Exception {
        // The file has to exist. Below, an empty path and a missing file start nothing.
        File apk = new File(activity.getCacheDir(), "client.apk");
        assertTrue(apk.createNewFile());
        lootActivity.installClient(apk.getPath());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is the file: URI of the path, with the package-archive MIME type.
        assertEquals(Uri.fromFile(apk), install.getData());
        lootActivity.installClient("");
        lootActivity.installClient(new File(activity.getCacheDir(), "missing.apk").getPath());
        assertNull(nextStarted());
    }

    @Test
    public void goToSettingOpensSettings() {
        lootActivity.goToSetting();
        assertEquals("android.settings.SETTINGS", nextStarted().getAction());
    }

    @Test
    public void savedImageIsScannedIntoGallery() throws Exception {
        File image = writePng("shot.png");
        // Saving returns true, and the last broadcast asks the media scanner for the file: URI of
        // the path. A file that is not there gives false.
        assertTrue(lootActivity.saveImgToSystemGallery(image.getPath(), "shot"));
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file://" + image.getPath()), scan.getData());
        assertFalse(lootActivity.saveImgToSystemGallery(new File(activity.getCacheDir(), "none.png").getPath(), "none"));
    }

    @Test
    public void launchDataIsReadOnceFromViewLinks() {
        // The VIEW link with the BROWSABLE category must resolve to lootActivity through the
        // package manager before it is used to start it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("loot://open?room=12")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(lootActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<lootActivity> controller = Robolectric.buildActivity(lootActivity.class, link).setup();
        // The query of the link is handed out once. The next read gives an empty string.
        assertEquals("room=12", lootActivity.getLaunchData());
        assertEquals("", lootActivity.getLaunchData());
        // A new link delivered through onNewIntent replaces the data, so room=34 is read after
        // resume.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("loot://open?room=34"))).resume();
        assertEquals("room=34", lootActivity.getLaunchData());
    }

    @Test
    public void checkApplicationKnowsOnlyInstalledPackages() {
        // Only the app's own package is known to Robolectric here. An unknown name and the empty
        // string give false.
        assertTrue(activity.checkApplication(activity.getPackageName()));
        assertFalse(activity.checkApplication("com.example.unknown"));
        assertFalse(activity.checkApplication(""));
    }

    @Test
    public void batteryLevelFollowsBroadcast() {
        // A level of 42 on a scale of 100 is expected to read back as 42.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
        idle();
        assertEquals(42, lootActivity.getBatteryLevel());
    }

    @Test
    public void osVersionAndPackageName() {
        assertEquals(Build.VERSION.RELEASE, lootActivity.getOSVersion());
        assertEquals(activity.getPackageName(), lootActivity.getClientPackageName());
    }
}
