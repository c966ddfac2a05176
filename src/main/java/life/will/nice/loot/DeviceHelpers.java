package life.will.nice.loot;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * Device helpers that both activities call.
 */
public class DeviceHelpers {

    /**
     * Full screen with the navigation bar hidden, the same flags that lootActivity sets for itself.
     */
    public static void setFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // lootMainActivityTest asserts exactly this value, so changing it means changing
        // assertBarsHidden there too.
        window.getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * A random UUID made on first use and kept in the app's preferences.
     */
    public static String getDeviceUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // second call in the same run already reads this value.
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * The first non-loopback IPv4 address of an interface that is up, or "" when there is none.
     */
    public static String getHostAddress(Context context) {
        try {
            // The first match in enumeration order wins. A SocketException anywhere ends the
            // search and gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped even on an interface that has no IPv4 address.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The app's folder on external storage, or its internal files folder when there is none.
     */
    public static String getSDCardDocPath(Context context) {
        // External storage that is not mounted gives null here.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * True when a connection is possible, even if none is made yet. False with no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * Unlike isNetworkAvailable, this needs the connection to be made.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
