/*
 * Splash screen: it shows a layout in fullscreen landscape and, 500 ms later, starts lootActivity
 * in a new, cleared task with a fade transition. Meanwhile it logs a Base64 digest of each signing
 * certificate. onDestroy cancels the pending launch and clears the static instance, and the back
 * key is swallowed so the splash can't be left early.
 */
package life.will.nice.loot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ldfafife.wiefewll.fewfew.fefewf.R;

public class lootMainActivity extends Activity {
    public static lootMainActivity instance = null;
    private Handler handler;

    /**
     * Reaches the activity through the static instance, which is safe only because onDestroy
     * removes this runnable before it clears instance.
     */
    private final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent mainIntent = new Intent(lootMainActivity.instance, lootActivity.class);
            // CLEAR_TASK removes this splash from the task as the game activity starts.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            lootMainActivity.instance.startActivity(mainIntent);
            lootMainActivity.instance.overridePendingTransition(
                    R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    };

    /**
     * Digests each signing certificate with the SHA algorithm and logs it in Base64 under the tag
     * facebookKey. A missing package or algorithm is silently ignored.
     */
    private void logKeyHashes() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("facebookKey", "" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) { }
        catch (NoSuchAlgorithmException e) { }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);

        //设置横屏显示
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        DeviceHelpers.setFullScreen(getWindow());
        instance = this;
        handler = new Handler();
        handler.postDelayed(launchRunnable, 500);
        // onCreate already runs on the UI thread, so the digests are logged right away.
        runOnUiThread(() -> {
            logKeyHashes();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(launchRunnable);
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key while the splash is showing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
