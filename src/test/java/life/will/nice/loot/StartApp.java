package life.will.nice.loot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: opens the app as Android does under Robolectric, then prints the
 * app's log lines and which activity is in front. Not named *Test, so the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends log lines to standard output so the run prints them.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Every installed app is signed; Robolectric's package has no certificate of its own.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122300d06092a864886f70d")};
        // This needs the launcher entry of the manifest to name an activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        // The splash starts the next activity only after 500 ms, so the clock is advanced before
        // reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity front = open(shadowOf(app).getNextStartedActivity());
        System.out.println("In front: " + front.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // buildActivity needs a class, so it is looked up from the intent's component name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
