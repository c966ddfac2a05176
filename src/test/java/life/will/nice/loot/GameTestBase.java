/*
 * Gives each Robolectric test a freshly set-up lootActivity and helpers that read back what the
 * code under test did: log lines by tag, calls back to Lua, and the next started activity. Posted
 * main-looper work runs only when idle() is called, so nextStarted() idles before it looks.
 */
package life.will.nice.loot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Builds lootActivity as the app does, for tests that call its static methods as Lua does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * A new instance for every test. Robolectric's setup() takes it through create, start, resume
     * and visible.
     */
    protected lootActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(lootActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every log call of the test, so the list holds each message under the tag
        // in the order it was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static List<String> luaCalls() {
        // Calls back to Lua are seen only as messages under this tag, such as "function 3: " and
        // "release 3".
        return logs("Cocos2dxLuaJavaBridge");
    }

    /** A 12x12 PNG in the app's cache folder. */
    protected File writePng(String name) throws IOException {
        File image = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 12x12 ARGB bitmap. Tests check that a loaded image is 12 pixels wide.
            Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    protected Intent nextStarted() {
        // Idles first so that starts posted to the looper are recorded, then takes the next
        // started intent, or null.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
