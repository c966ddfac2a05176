/*
 * Drives the engine-facing jobs of lootActivity the way Lua calls them: copying to and reading
 * from the clipboard, the drag button with its optional leave dialog, and screen orientation. Work
 * posted to the main looper runs only when the test idles it, so each check comes after idle() or
 * idleFor(). Calls back to Lua are read as log lines through luaCalls(), which keeps their order,
 * so a handle's call and its release can be checked in sequence.
 */
package life.will.nice.loot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EngineJobsTest extends GameTestBase {

    /**
     * The activity's clipboard service, used both to seed a clip and to read what the code wrote.
     */
    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void copyToClipboardSetsTextAndToastsLater() {
        lootActivity.copyToClipboard("hello");
        idle();
        assertEquals("hello", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // Right after idle() the toast has not reached Lua. It appears only once 500 ms of looper
        // time have passed, so it is sent after a delay.
        assertEquals(Collections.emptyList(), luaCalls());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Collections.singletonList("g_NativeToast: Copy successfully!"), luaCalls());
    }

    @Test
    public void copyingEmptyTextSetsClipboardWithoutToast() {
        // An old clip is seeded first, so the check below proves the empty text replaced it.
        clipboard().setPrimaryClip(ClipData.newPlainText("old", "old"));
        lootActivity.copyToClipboard("");
        // Advancing 500 ms covers the toast delay seen above. The empty list shows that empty text
        // gets no toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Collections.emptyList(), luaCalls());
    }

    @Test
    public void clipboardDataGoesToTheHandleThenReleasesIt() {
        // Handle 3 is read while the clipboard holds nothing and gets an empty string. Each handle
        // gets one function call and then one release, in that order.
        lootActivity.getCopyBoardData(3);
        idle();
        clipboard().setPrimaryClip(ClipData.newPlainText("txt", "pasted"));
        lootActivity.getCopyBoardData(4);
        idle();
        assertEquals(Arrays.asList("function 3: ", "release 3", "function 4: pasted", "release 4"), luaCalls());
    }

    /**
     * Sends the drag button JSON as Lua does, pointing at a real 12x12 PNG. It returns child 0 of
     * the content frame as the button. The key cancleString is spelled as the code reads it.
     */
    private ImageView dragButton(int isShowAlert, int handle) throws Exception {
        File image = writePng("button.png");
        lootActivity.setDragButtonAndCallBack("{\"filepath\":\"" + image + "\",\"cloudMove\":1,\"width\":80,"
                + "\"isShowAlert\":" + isShowAlert + ",\"titleString\":\"Leave?\",\"contentString\":\"Sure?\","
                + "\"sureString\":\"Yes\",\"cancleString\":\"No\"}", handle);
        idle();
        return (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void dragButtonAsksBeforeSendingBack() throws Exception {
        ImageView button = dragButton(1, 5);
        // The JSON width of 80 sets the layout size. The bitmap keeps the PNG's own 12 pixels.
        assertEquals(80, button.getLayoutParams().width);
        assertEquals(12, ((BitmapDrawable) button.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, button.getVisibility());

        // With isShowAlert 1, back opens a dialog built from the JSON's title, message and button
        // texts, and sends nothing yet.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Leave?", shadowOf(dialog).getTitle().toString());
        assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Cancelling sends nothing to Lua and leaves the button shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.emptyList(), luaCalls());
        assertEquals(View.VISIBLE, button.getVisibility());

        // A tap on the button takes the same path as the back key and opens the dialog again.
        button.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Confirming sends back to handle 5, releases it and hides the button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("function 5: back", "release 5"), luaCalls());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void dragButtonWithoutAlertSendsBackStraightAway() throws Exception {
        ImageView button = dragButton(0, 6);
        // With isShowAlert 0 there is no dialog, and back goes to Lua at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(Arrays.asList("function 6: back", "release 6"), luaCalls());
        assertEquals(View.GONE, button.getVisibility());
        // A second back leaves the list at the first two lines, so back is sent only once for this
        // button.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(Arrays.asList("function 6: back", "release 6"), luaCalls());
    }

    @Test
    public void backDoesNothingBeforeDragButtonIsSet() {
        // Before any drag button is set, back neither opens a dialog nor calls Lua.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(Collections.emptyList(), luaCalls());
    }

    @Test
    public void screenOrientationFollowsLuaCodes() {
        // Lua codes 1, 2 and 3 map to requested orientations 0, 1 and 2, the ActivityInfo values
        // for landscape, portrait and user.
        int[] expected = {0, 1, 2};
        for (int code = 1; code <= 3; code++) {
            lootActivity.setScreenOrientation(String.valueOf(code));
            idle();
            assertEquals(expected[code - 1], activity.getRequestedOrientation());
        }
    }
}
