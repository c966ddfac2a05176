/*
 * Follows the splash screen from create to the start of the game activity. It gives the app
 * package a fixed signature, then checks that the splash logs the Base64 SHA-1 of it under
 * facebookKey, hides the bars, holds landscape and consumes back. It also checks that the game
 * starts at exactly 500 ms as a new, cleared task, with its own orientation and hidden bars.
 */
package life.will.nice.loot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class lootMainActivityTest {

    @Test
    public void splashLogsKeyHashThenStartsGameAfterHalfASecond() throws Exception {
        // Robolectric's package has no signature, so one is set on its package info before the
        // splash reads it.
        Signature signature = new Signature("30820122300d06092a864886f70d");
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).signatures = new Signature[] {signature};

        lootMainActivity splash = Robolectric.buildActivity(lootMainActivity.class).create().get();

        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0).getBackground() instanceof ColorDrawable);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        assertBarsHidden(splash);
        // The expected line is the Base64 text of the SHA digest of the signature bytes, ending in
        // a newline.
        String keyHash = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA").digest(signature.toByteArray())) + "\n";
        assertEquals(Collections.singletonList(keyHash), GameTestBase.logs("facebookKey"));
        // Back returns true, so the key is consumed on the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Nothing has started at 499 ms, and one more millisecond starts the game, so the delay is
        // exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(lootActivity.class.getName(), started.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TASK are set, which clears the task the splash was in.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());

        lootActivity game = Robolectric.buildActivity(lootActivity.class, started).setup().get();
        // The game asks for sensor landscape, unlike the splash's fixed landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        assertBarsHidden(game);
    }

    private static void assertBarsHidden(Activity activity) {
        // FLAG_FULLSCREEN must be set, and the decor view must carry the same visibility value
        // that DeviceHelpers.setFullScreen writes.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
