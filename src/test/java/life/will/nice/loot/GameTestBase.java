package life.will.nice.loot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static List<String> luaCalls() {
        return logs("Cocos2dxLuaJavaBridge");
    }

    protected Intent nextStarted() {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
