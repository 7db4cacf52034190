/*
 * Collects device identifiers and build facts from Android system services, Build constants, a
 * shell command and the system build.prop file. getDeviceUniqueId joins the IMEI, the build-length
 * code, the Android ID and the Wi-Fi and Bluetooth MACs, then hashes them with MD5 into a hex
 * string. The vendor checks either read build.prop through BuildProp, which loads the file again
 * on every getInstance call, or probe Build by reflection. Failures are mostly logged and turned
 * into null, -1, false or a fixed message rather than thrown.
 */
package com.misarex.younixiaoyuan.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Use to get device info.
 * get DeviceId, OS version, app version name & code, etc.
 */
public class DeviceInfo {

    /**
     * Reads the device ID from the telephony service; the lint check for the permission is
     * suppressed, so holding that permission is left to the caller.
     */
    public static String getImei(Context ctx) {
        @SuppressLint("MissingPermission") String imei = ((TelephonyManager) (ctx.getSystemService(Context.TELEPHONY_SERVICE))).getDeviceId();
        return imei;
    }
    /**
     * Builds a fixed prefix followed by 13 digits, each the length of one Build field modulo 10: a
     * 7-character BOARD adds 7 and a 12-character MODEL adds 2, so the code is always 21
     * characters.
     */
    public static String getBuildInfoCode() {
       String info = "";
        info +="20190305";

        info += Build.BOARD.length()%10;
        info += Build.BRAND.length()%10;
        info += Build.CPU_ABI.length()%10;
        info += Build.DEVICE.length()%10;
        info += Build.DISPLAY.length()%10;
        info += Build.HOST.length()%10;
        info += Build.ID.length()%10;
        info += Build.MANUFACTURER.length()%10;
        info += Build.MODEL.length()%10;
        info += Build.PRODUCT.length()%10;
        info += Build.TAGS.length()%10;
        info += Build.TYPE.length()%10;
        info += Build.USER.length()%10;
        return info;
    }
    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getWifiMac(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Returns null when the device has no Bluetooth adapter, because getDefaultAdapter() returns
     * null then.
     */
    @SuppressLint("MissingPermission")
    public static String getBluetoothMac(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        return adapter.getAddress();
    }
    /**
     * Takes the first line of busybox ifconfig output that contains HWaddr. No such line gives a
     * fixed error message, a command that fails to run gives an empty string, and a matching line
     * is cut down to the text after the marker.
     */
    public static String getEthernetMac(){
        String mac = runCommand("busybox ifconfig", "HWaddr");

        if (mac == null) {
            return ("网络出错，请检查网络");
        }
        if (mac.length() > 0) {
            if (mac.contains("HWaddr")) {
                // Keeps everything after the six characters of HWaddr, including the separating
                // space, and drops the line's last character.
                mac = mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
                Log.i("test", "Mac:" + mac + " Mac.length: " + mac.length());
                Log.i("test", mac + " result.length: " + mac.length());
            }
        }
        return mac;

    }
    /**
     * Runs cmd and reads its standard output line by line, logging each line, until one contains
     * filter. Returns that line, null when the output ends with no match, or an empty string when
     * starting or reading the process throws.
     */
    private static String runCommand(String cmd, String filter) {

        String result = "";
        String line = "";
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
             InputStreamReader is = new InputStreamReader(proc
                    .getInputStream());
            BufferedReader br = new BufferedReader(is);

            while ((line = br.readLine()) != null
                    && line.contains(filter) == false) {
                Log.i("test", "line: " + line);

            }

            result = line;
            Log.i("test", "result: " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }





    /**
     * Joins five identifiers into one string, where a null part becomes the text null, hashes it
     * with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
     */
    public static String getDeviceUniqueId(Context ctx) {
        String oldStyle = getImei(ctx) + getBuildInfoCode() + getAndroidId(ctx)+getWifiMac(ctx)+getBluetoothMac();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        messageDigest.update(oldStyle.getBytes(), 0, oldStyle.length());
        byte[] md5Bytes = messageDigest.digest();
        String uniqueID = new String();

        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes 255 and prints as
            // ff.
            int v = md5Bytes[i] & 0xFF;
            // Values up to 15 print as a single hex digit, so a zero goes first: 10 becomes 0a,
            // keeping two characters per byte.
            if (v <= 0xF) {
                uniqueID += "0";
            }
            uniqueID += Integer.toHexString(v);
        }
        return uniqueID.toLowerCase();
    }

    /**
     * Returns the installed package's versionCode, or -1 when the package manager cannot find this
     * package.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = -1;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails.
     */
    public static String getVersionName(Context ctx) {
        String versionName = null;
        try {
            versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     *小米判断
     *
     * @return true | false
     */
    public static boolean isMiui() {
        // True when build.prop holds any one of the three properties below; false when none is
        // present or the file cannot be read.
        try {
            BuildProp prop = BuildProp.getInstance();
            if (prop.getPropertyOrDefault(MIUI_VERSION_CODE_PROP, null) == null && prop.getPropertyOrDefault(MIUI_VERSION_NAME_PROP, null) == null && prop.getPropertyOrDefault(MIUI_STORAGE_PROP, null) == null) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";

    private static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";

    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * 魅族判断
     *
     *
     * @return true | false
     */
    public static boolean isMeizu() {
        try {
            // getMethod finds only public methods and throws NoSuchMethodException instead of
            // returning null, so a missing method lands in the catch and gives false.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Snapshot of the system build.prop loaded into Properties at construction. The accessors only
     * read that snapshot and nothing reloads it, so seeing the file again needs a new getInstance.
     */
    public static class BuildProp {

        private final Properties props;

        private BuildProp() throws IOException {
            props = new Properties();
            // Environment.getRootDirectory() is the system partition root; a missing or unreadable
            // build.prop throws IOException out of the constructor.
            FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            props.load(fis);
        }

        public boolean hasKey(final Object key) {
            return props.containsKey(key);
        }

        public boolean hasValue(final Object value) {
            return props.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> entries() {
            return props.entrySet();
        }

        public String getProperty(final String name) {
            return props.getProperty(name);
        }

        /**
         * Returns defaultValue when the key is absent; isMiui passes null so that absence can be
         * detected.
         */
        public String getPropertyOrDefault(String name, String defaultValue) {
            return props.getProperty(name, defaultValue);
        }

        public boolean isEmpty() {
            return props.isEmpty();
        }

        public Enumeration<Object> keys() {
            return props.keys();
        }

        public Set<Object> keySet() {
            return props.keySet();
        }

        public int size() {
            return props.size();
        }

        public Collection<Object> values() {
            return props.values();
        }

        /**
         * Creates and loads a fresh instance on every call; nothing is cached.
         */
        public static BuildProp getInstance() throws IOException {
            return new BuildProp();
        }
    }


}
