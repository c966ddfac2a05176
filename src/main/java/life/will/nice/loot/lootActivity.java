/*
 * Bridges a Cocos2d-x Lua game to Android services: Lua calls the static methods, and most of them
 * wrap their arguments in a Message with a numeric code and post it to a Handler on the main
 * looper. The Handler's switch then does the work: opening the browser, the dialer or a share
 * target, using the clipboard, logging analytics to Firebase, Facebook and Adjust, setting the
 * orientation, or showing the drag button. Results go back to Lua through toLuaFunC, which runs a
 * registered Lua function handle once on the GL thread and releases it, or through
 * toLuaGlobalFunC, which calls a global Lua function by name. Every static entry point goes
 * through the static instance, and the posting ones also need m_hHandler, so both need onCreate to
 * have run. Battery level and launch query data sit in fields that the broadcast receiver and
 * getURLData update.
 */
package life.will.nice.loot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeviceIdsRead;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Currency;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class lootActivity extends Cocos2dxActivity {
    private static String unusedText;
    /**
     * Battery charge as a percentage, written by m_batteryReceiver and read by getBatteryLevel.
     */
    private static int m_nBatteryLevel = 100;
    private AppEventsLogger logger;
    /**
     * Set in onCreate; handler cases 3001 to 3004 log through it.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled asynchronously by getDataUserAdid's callback, so it stays null until the advertising
     * id has been read.
     */
    public static String userAdid;
    /**
     * Null until initHandler runs in onCreate. Any sendMessageWith before that point throws.
     */
    private Handler m_hHandler = null;
    static final String g_LuaToastFun = "g_NativeToast";
    public CallbackManager callbackManager;
    /**
     * Set in onCreate before initHandler; every static bridge method dereferences it.
     */
    static lootActivity instance;
    /**
     * Lua function handle for the pending clipboard read; -1 means no callback, which toLuaFunC
     * skips.
     */
    private int m_nGetCopyDataFunC = -1;
    private String m_szDeviceToken = "";
    /**
     * Query part of the VIEW intent URI, stored by getURLData and handed out once by
     * getLaunchData.
     */
    private String m_szLaunchData = "";
    /**
     * Lua function handle for the drag-button and back-key results. It is reset after one result,
     * as toLuaFunC releases it.
     */
    private int m_nsetDragButton = -1;
    /**
     * Parsed copy of the JSON last passed to setDragButtonAndCallBack; backButtonClick reads its
     * alert keys, and while it is null the back button does nothing.
     */
    private JSONObject m_alertJson = null;
    /**
     * Lua function handle for the Facebook share result; each share callback reports once and then
     * resets it to -1.
     */
    private int m_nShareFunC = -1;
    private final BroadcastReceiver m_batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Converts the raw level to a percentage with integer division: level 45 on scale 50
            // gives 45*100/50 = 90. A missing level extra counts as 0, and a missing scale counts
            // as 100.
            m_nBatteryLevel = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
        }
    };

    /**
     * Carries the shareToTarget arguments to handler case 22, where platform 1 sends the URL as
     * plain text to one fixed package and platform 0 goes to facebookShare; any other platform is
     * ignored.
     */
    public static class ShareInfo {
        public String title = "";
        public String url = "";
        public String imagePath = "";
        public int platform = 0;
        public boolean hasImage = false;
    }

    public lootActivity() {
    }

    public static native void nativeLogData(String data);

    /**
     * Removes every "assets/" substring from the path, opens the result from the APK assets and
     * decodes it. It returns null when the asset can't be opened or decoded.
     */
    private static Bitmap getImageFromAssetsFile(Activity activity, String path) {
        Bitmap bitmap = null;
        AssetManager assets = activity.getResources().getAssets();

        try {
            String assetName = path.replace("assets/", "");
            InputStream stream = assets.open(assetName);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Each of these helpers gets the static instance, so it relies on onCreate having run.
     */
    public static String getHostAdress() {
        return DeviceHelpers.getHostAddress(instance);
    }

    public static String getDeviceUUID() {
        return DeviceHelpers.getDeviceUUID(instance);
    }

    public static String getDeviceToken() {
        return instance.m_szDeviceToken;
    }

    /**
     * Only one read can be pending: a second call before case 66 runs replaces the first handle.
     * The text is returned asynchronously through the callback, not through this method.
     */
    public static void getCopyBoardData(int callback) {
        instance.m_nGetCopyDataFunC = callback;
        Message message = Message.obtain();
        message.what = 66;
        instance.sendMessageWith(message);
    }

    /**
     * Returns true as soon as the message is posted, before the main thread has set the clip.
     */
    public static boolean copyToClipboard(String text) {
        Message message = Message.obtain();
        message.what = 55;
        message.obj = text;
        instance.sendMessageWith(message);
        return true;
    }

    /**
     * Hands out the stored query once and clears it, so a later call returns "" until another VIEW
     * intent arrives. For a URI with no query, getQuery gives null, and that null is returned.
     */
    public static String getLaunchData() {
        String launchData = instance.m_szLaunchData;
        instance.m_szLaunchData = "";
        return launchData;
    }

    /**
     * The BATTERY_CHANGED receiver registered in onCreate keeps the level; it is 100 until the
     * first broadcast.
     */
    public static int getBatteryLevel() {
        return m_nBatteryLevel;
    }

    public static String getSDCardDocPath() {
        Log.i("tag", DeviceHelpers.getSDCardDocPath(instance));
        // Calls the helper a second time, after logging the path from the first call.
        return DeviceHelpers.getSDCardDocPath(instance);
    }

    public static String getUserAdid() {
        return userAdid;
    }

    /**
     * Matches only the sticky BATTERY_CHANGED broadcast, so registering with it delivers the
     * current level at once.
     */
    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        return filter;
    }

    /**
     * Any exception, including a null instance, gives "".
     */
    public static String getClientPackageName() {
        try {
            return instance.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Case 88 ignores a null or blank number and trims the rest. It opens the dialer with a tel:
     * URI, so the user still has to place the call.
     */
    public static void systemCall(String phone) {
        Message message = Message.obtain();
        message.what = 88;
        message.obj = phone;
        instance.sendMessageWith(message);
    }

    public static void openBrowser(String url) {
        Message message = Message.obtain();
        message.what = 44;
        message.obj = url;
        instance.sendMessageWith(message);
    }

    public static void installClient(String path) {
        if(!"".equals(path)) {
            File file = new File(path);
            if(file.exists()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                instance.startActivity(intent);
            }
        }
    }

    public static void goToSetting() {
        instance.startActivity(new Intent("android.settings.SETTINGS"));
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The second argument is never read. Only the exact string "true" turns the image on, so
     * "TRUE" or "1" shares a link. The callback is reported only by the Facebook path.
     */
    public static void shareToTarget(int platform, String unused, String title, String url, String imagepath, String hasImage, int callback) {
        instance.m_nShareFunC = callback;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = title;
        shareInfo.url = url;
        shareInfo.platform = platform;
        shareInfo.imagePath = imagepath;
        if (hasImage.equals("true")){
            shareInfo.hasImage = true;
        }
        instance.sendMessageWithObj(22, shareInfo);
    }

    /**
     * Case 3006 starts the Adjust SDK with this app token in the production environment.
     */
    public static void adjustID(String id) {
        Message message = Message.obtain();
        message.what = 3006;
        message.obj = id;
        instance.sendMessageWith(message);
    }

    /**
     * Case 3007 tracks an Adjust event with this token.
     */
    public static void adjustEvent(String even) {
        Message message = Message.obtain();
        message.what = 3007;
        message.obj = even;
        instance.sendMessageWith(message);
    }

    public static void onRegistration() {
        Message message = Message.obtain();
        message.what = 3001;
        instance.sendMessageWith(message);
    }

    /**
     * Case 3002 reads the value with Integer.parseInt, so it must be a whole decimal number such
     * as "499"; "4.99" doesn't parse.
     */
    public static void onRevenue(String revenue) {
        Message message = Message.obtain();
        message.what = 3002;
        message.obj = revenue;
        instance.sendMessageWith(message);
    }

    /**
     * Case 3003 parses this as an int, so it must be a decimal integer.
     */
    public static void onGetLevel(String level) {
        Log.i("`onGetLevel`=", ""+level);
        Message message = Message.obtain();
        message.what = 3003;
        message.obj = level;
        instance.sendMessageWith(message);
    }

    /**
     * The value goes into the game_id field of the event, not into a level field.
     */
    public static void onPlayGame(String level) {
        Message message = Message.obtain();
        message.what = 3004;
        message.obj = level;
        instance.sendMessageWith(message);
    }

    /**
     * Runs synchronously on the caller's thread. It copies the image into MediaStore and
     * broadcasts a media scan for the file path. It returns false only when insertImage reports
     * the file as not found.
     */
    public static boolean saveImgToSystemGallery(String imgFilePath, String imgName) {
        try {
            MediaStore.Images.Media.insertImage(instance.getContentResolver(), imgFilePath, imgName, null);
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + imgFilePath));
            instance.sendBroadcast(scanIntent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts the JSON to case 105, which builds the button, and also parses it here into
     * m_alertJson for backButtonClick. If the JSON doesn't parse, the earlier m_alertJson is kept.
     */
    public static void setDragButtonAndCallBack(String json, int callback) {
        instance.m_nsetDragButton = callback;
        Message message = Message.obtain();
        message.what = 105;
        message.obj = json;
        instance.sendMessageWith(message);
        try {
            instance.m_alertJson = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Case 9999 maps "1" to landscape, "2" to portrait and "3" to the user's choice, and ignores
     * other numbers. The string must parse as an int.
     */
    public static void setScreenOrientation(String orientation) {
        Message message = Message.obtain();
        message.what = 9999;
        message.obj = orientation;
        instance.sendMessageWith(message);
    }

    /**
     * Forwarding to callbackManager lets the Facebook share dialog's result reach the callbacks
     * that facebookShare registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static boolean isNetworkAvailable() {
        return DeviceHelpers.isNetworkAvailable(instance);
    }

    private boolean isNetworkConnected() {
        return DeviceHelpers.isNetworkConnected(this);
    }

    /**
     * Only a VIEW intent that has data updates m_szLaunchData; any other intent leaves the
     * previous value in place.
     */
    private void getURLData() {
        Intent intent = this.getIntent();
        if(intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if(data != null) {
                this.m_szLaunchData = data.getQuery();
            }
        }

    }

    private void initHandler() {
        // Binding to the main looper runs every case on the UI thread, whichever thread posted the
        // message.
        this.m_hHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 22:
                        // Platform 1 quietly does nothing when no app handles the send intent.
                        ShareInfo shareInfo = (ShareInfo)message.obj;

                        if(shareInfo.platform == 1) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");
                            intent.putExtra(Intent.EXTRA_TEXT, shareInfo.url);
                            try
                            {
                                lootActivity.this.startActivity(intent);
                            }
                            catch (ActivityNotFoundException ex)
                            {
                            }

                        } else if(shareInfo.platform == 0 ) {
                            facebookShare(shareInfo);
                        }
                        break;
                    case 44:
                        String url = (String)message.obj;
                        // An empty URL returns early. A URL that no app handles is ignored.
                        if("".equals(url)) {
                            return;
                        }

                        Intent viewIntent = new Intent();
                        viewIntent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        viewIntent.setData(uri);
                        try
                        {
                            lootActivity.this.startActivity(viewIntent);
                        }
                        catch (ActivityNotFoundException ex)
                        {
                        }
                        break;
                    case 55:
                        String copyText = (String)message.obj;
                        // Case 55 sets the clip even when the text is empty, but shows the toast
                        // only for non-empty text.
                        ClipboardManager clipboard = (ClipboardManager)lootActivity.this.getSystemService("clipboard");
                        clipboard.setPrimaryClip(ClipData.newPlainText("txt copy", copyText));
                        if(!copyText.equals("")) {
                            lootActivity.this.toLuaToast("Copy successfully!");
                        }
                        break;
                    case 66:
                        String clipText = "";
                        // Only the first clip item is read. If there is no clip or the item has no
                        // text, the callback gets "".
                        ClipboardManager clipboardService = (ClipboardManager)instance.getSystemService("clipboard");
                        if(clipboardService.hasPrimaryClip()) {
                            ClipData primaryClip = clipboardService.getPrimaryClip();
                            if(primaryClip != null) {
                                ClipData.Item item = primaryClip.getItemAt(0);
                                if(item.getText() != null) {
                                    clipText = item.getText().toString();
                                }
                            }
                        }
                        lootActivity.this.toLuaFunC(lootActivity.this.m_nGetCopyDataFunC, clipText);
                        lootActivity.this.m_nGetCopyDataFunC = -1;
                        break;
                    case 77:
                        // Posted by toLuaToast; it shows the text through the global Lua toast
                        // function.
                        String toastText = (String)message.obj;
                        if(toastText != null) {
                            lootActivity.this.toLuaGlobalFunC(g_LuaToastFun, toastText);
                        }
                        break;
                    case 88:
                        String phone = (String)message.obj;
                        if(phone == null || phone.trim().length() == 0) {
                            return;
                        }
                        Uri telUri = Uri.parse("tel:" + phone.trim());
                        Intent dialIntent = new Intent("android.intent.action.DIAL", telUri);
                        lootActivity.this.startActivity(dialIntent);
                        break;
                    case 104:
                        // Sent from backButtonClick with "back"; the handle is cleared after one
                        // result.
                        String result = (String)message.obj;
                        if(result != null) {
                            lootActivity.this.toLuaFunC(lootActivity.this.m_nsetDragButton, result);
                            lootActivity.this.m_nsetDragButton = -1;
                        }
                        break;
                    case 105:

                        // Defaults are kept for any keys after the first missing one. For example,
                        // JSON that has filepath but no cloudMove keeps cloudMove 0 and width 50.
                        // A missing filepath leaves "", which decodes to a null bitmap that is
                        // still passed on.
                        String json = (String)message.obj;
                        String filePath = "";
                        int cloudMove = 0;
                        int width = 50;

                        try {
                            JSONObject object = new JSONObject(json);
                            filePath = object.getString("filepath");
                            cloudMove = object.getInt("cloudMove");
                            width = object.getInt("width");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        lootActivity.this.setDrabuttonAndShow(bitmap, cloudMove, width);
                        break;
                    case 9999:
                        // Throws if the string isn't a decimal integer.
                        int orientation = Integer.parseInt((String)message.obj);
                        if(orientation == 1) {
                            lootActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else if(orientation == 2) {
                            lootActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if(orientation == 3) {
                            lootActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                        }
                        break;
                    case 3001:
                        // The same bundle goes to Firebase as sign_up and to Facebook as the
                        // registration event.
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("item_name", "Phone");
                        mFirebaseAnalytics.logEvent("sign_up", bundle2);
                        logger.logEvent("fb_mobile_complete_registration", bundle2);
                        break;
                    case 3002:
                        String value = (String)message.obj;
                        if(value != null) {
                            // The parsed integer is logged both as the Firebase purchase value and
                            // as the Facebook purchase amount.
                            int revenue = Integer.parseInt(value);
                            bundle2 = new Bundle();
                            bundle2.putDouble("value", revenue);
                            bundle2.putString("currency", "INR");
                            bundle2.putString("quantity", "1");
                            bundle2.putString("price", "001");
                            bundle2.putString("order_id", "237489");
                            bundle2.putString("transaction_id", "758633");
                            mFirebaseAnalytics.logEvent("purchase", bundle2);
                            BigDecimal bd = new BigDecimal(revenue);
                            logger.logPurchase(bd, Currency.getInstance("INR"), bundle2);
                        }
                        break;
                    case 3003:
                        String level =  (String)message.obj;
                        if(level != null) {
                            // Parsing and re-stringing normalises the level, so "007" is logged as
                            // "7".
                            int levelInt = Integer.parseInt(level);
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("level", levelInt+"");
                            mFirebaseAnalytics.logEvent("level_up", bundle3);
                            logger.logEvent("fb_mobile_level_achieved", bundle3);
                        }
                        break;
                    case 3004:
                        // Logs the game name as a tutorial-completion event to both Firebase and
                        // Facebook.
                        String gameName = (String)message.obj;
                        if(gameName != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("success", "true");
                            bundle.putString("game_id",  gameName);
                            bundle.putString("content",  "Game Started");
                            mFirebaseAnalytics.logEvent("tutorial_complete", bundle);
                            logger.logEvent("fb_mobile_tutorial_completion", bundle);
                        }
                        break;
                    case 3006:

                        String adjustid = (String)message.obj;
                        if(adjustid != null) {
                            // The last argument turns off the SDK's own log suppression, and
                            // VERBOSE is then set explicitly.
                            AdjustConfig config = new AdjustConfig(lootActivity.instance, adjustid,  AdjustConfig.ENVIRONMENT_PRODUCTION, true);
                            config.setLogLevel(LogLevel.VERBOSE);
                            config.setSendInBackground(true);
                            Adjust.onCreate(config);
                        }
                        break;
                    case 3007:

                        String adjustevent = (String)message.obj;
                        if(adjustevent != null) {
                            AdjustEvent event = new AdjustEvent(adjustevent);
                            Adjust.trackEvent(event);
                        }
                        break;
                }

            }
        };
    }

    /**
     * Delays the toast 500 ms through case 77.
     */
    private void toLuaToast(String text) {
        Message message = Message.obtain();
        message.what = 77;
        message.obj = text;
        this.m_hHandler.sendMessageDelayed(message, 500L);
    }

    /**
     * Order matters: instance is set before initHandler so the handler and bridge methods see it,
     * and the handler exists before anything can post. The launch query is read before the battery
     * receiver starts updating the level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.hideNavigationBar();
        // Hides the navigation bar again each time the system UI visibility changes.
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                lootActivity.this.hideNavigationBar();
            }
        });
        this.logger = AppEventsLogger.newLogger(this);
        this.callbackManager = CallbackManager.Factory.create();
        instance = this;
        this.initHandler();
        this.getURLData();
        this.registerReceiver(m_batteryReceiver, getFilter());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        this.getDataUserAdid();
    }

    /**
     * The default back handling is disabled; back is handled only through backButtonClick.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * With no m_alertJson, back is ignored. isShowAlert 1 shows a confirm dialog whose positive
     * button sends "back" to case 104 and hides the drag button, while cancel does nothing. Any
     * other value, including 0 when the key is missing, does both at once. If a later key is
     * missing, the strings read before it are kept.
     */
    @Override
    public void backButtonClick() {

        JSONObject alertJson = instance.m_alertJson;
        if (alertJson == null){
            return;
        }

        int isShowAlert = 0;
        String titleString = "";
        String contentString = "";
        String sureString = "";
        String cancleString = "";

        try {
            isShowAlert = alertJson.getInt("isShowAlert");
            titleString = instance.m_alertJson.getString("titleString");
            contentString = instance.m_alertJson.getString("contentString");
            sureString = instance.m_alertJson.getString("sureString");
            cancleString = m_alertJson.getString("cancleString");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isShowAlert ==1){

            // 拦截返回键操作
            AlertDialog.Builder builder = new AlertDialog.Builder(lootActivity.this);
            builder.setTitle(titleString);
            builder.setMessage(contentString);
            builder.setPositiveButton(sureString, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 回调Lua返回键函数
                    Message message = Message.obtain();
                    message.what = 104;
                    message.obj = "back";
                    instance.sendMessageWith(message);
                    instance.disShowDragbutton();
                }

            });

            builder.setNegativeButton(cancleString, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }

            });

            builder.create().show();
        }else {

            // 回调Lua返回键函数
            Message message = Message.obtain();
            message.what = 104;
            message.obj = "back";
            instance.sendMessageWith(message);
            instance.disShowDragbutton();
        }
    }

    /**
     * Returns true only when the package manager has an application entry for the name; null or
     * empty gives false.
     */
    public boolean checkApplication(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void disShowDragbutton(){
        super.disShowDragbutton();
    }

    @Override
    public void setDrabuttonAndShow(Bitmap bitmap, int cloudMove, int width) {
        super.setDrabuttonAndShow(bitmap, cloudMove,width);
    }

    /**
     * Hides the navigation bar again whenever the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            this.hideNavigationBar();
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        this.unregisterReceiver(m_batteryReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume's getURLData read a VIEW intent that arrives while
        // the activity is running.
        this.setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getURLData();
        // Clearing the intent after reading it stops the same launch URI from being stored again
        // on the next resume.
        this.setIntent(null);
        this.getPackageManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing for -1. The Lua function is called and then released on the GL thread, so a
     * handle works only once, and callers reset their field to -1 after using it.
     */
    public void toLuaFunC(final int callback, final String value) {
        if(-1 != callback) {

            if (instance != null){
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, value);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                    }
                });
            }
        }

    }

    /**
     * Calls a global Lua function by name; unlike toLuaFunC, nothing is released.
     */
    public void toLuaGlobalFunC(final String funName, final String value) {
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funName, value);
            }
        });
    }

    private void hideNavigationBar() {
        // Uses one flag set before KitKat and another from KitKat on.
        int flags = 1799;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = 5894;
        }

        this.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Safe to call from any thread once initHandler has run; messages are handled on the main
     * thread in the order they are posted.
     */
    public void sendMessageWith(Message message) {
        this.m_hHandler.sendMessage(message);
    }

    public void sendMessageWithObj(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        this.m_hHandler.sendMessage(message);
    }

    /**
     * Asynchronous: userAdid stays null until the Adjust SDK calls back with the advertising id.
     */
    public void getDataUserAdid() {
        Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                userAdid = googleAdId;
            }
        });
    }

    /**
     * Facebook分享
     */
    public void facebookShare(final ShareInfo shareInfo) {
        // Each outcome sends its own string to the stored Lua handle and clears it.
        FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {
                toLuaFunC(m_nShareFunC, "share cancel");
                m_nShareFunC = -1;
            }

            @Override
            public void onError(FacebookException error) {
                toLuaFunC(m_nShareFunC, "share Error");
                m_nShareFunC = -1;
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                toLuaFunC(m_nShareFunC, "share Success");
                m_nShareFunC = -1;
            }
        };
        new ShareDialog(this).registerCallback(this.callbackManager, shareCallback);
        ShareContent content;
        if (shareInfo.hasImage) {
            // The image path is resolved against the APK assets, not the file system.
            Bitmap bitmap = getImageFromAssetsFile(this, shareInfo.imagePath);
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(bitmap).build();
            content = new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto)
                    .build();

        } else {
            // A null URL with no image reports "share Error" at once and shows no dialog.
            if (shareInfo.url == null) {
                toLuaFunC(m_nShareFunC, "share Error");
                m_nShareFunC = -1;
                return;
            }
            content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareInfo.url)).build();
        }

        ShareDialog.show(this, content);
    }
}
