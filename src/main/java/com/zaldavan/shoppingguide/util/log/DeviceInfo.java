/*
 * Gathers hardware, OS, telephony and network details of the device and writes them to the log.
 * getInstance builds one shared DeviceInfo on its first call. It fills the fields from the static
 * getters, strips commas from most of them, and logs a summary on every call. Several getters read
 * the static appContext and telephonyManager that getInstance sets, so getInstance must run before
 * them. Telephony identifiers are read only when READ_PHONE_STATE is granted; otherwise those
 * getters return null.
 */
package com.zaldavan.shoppingguide.util.log;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;


public class DeviceInfo {

    /**
     * Starts as an empty string, while the other fields stay null until getInstance fills them; a
     * getter that returns null leaves its field null.
     */
    public String model = "";
    public String deviceId;
    public String imsi;
    public String releaseVersion;
    public String brand;
    public String basebandVersion;
    public String kernelVersion;
    public String displayVersion;
    public String macAddress;
    public String ipAddress;
    public String screenSize;

    /**
     * Shared by all callers and created only once, so later calls see the values read on the first
     * call.
     */
    private static DeviceInfo instance;
    /**
     * Set only while the instance is first built; getSoftwareVersion, getDeviceId, getPhoneNumber,
     * getNetworkOperator, getSimOperatorName and getSubscriberId dereference it, so calling them
     * before getInstance throws NullPointerException.
     */
    private static TelephonyManager telephonyManager;

    /**
     * Replaced on every getInstance call with the latest activity's application context; read by
     * the permission checks in getSoftwareVersion and getSubscriberId.
     */
    private static Context appContext;

    private static Activity activity;

    public static DeviceInfo getInstance(Activity activity) {

        // The static activity and context are refreshed on every call, even when the instance
        // already exists.
        DeviceInfo.activity = activity;

        appContext = activity.getApplicationContext();

        // Fields are read only on the first call, so a later change such as a new Wi-Fi address
        // never reaches them.
        if (null == instance) {
            instance = new DeviceInfo();

            if (null == telephonyManager) {
                telephonyManager = (TelephonyManager) appContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
            }

            // deviceId and imsi keep their raw values; each field from brand on is trimmed and has
            // every comma replaced by a space, so "a,b " becomes "a b".
            instance.deviceId = getDeviceId(appContext);
            instance.imsi = getSubscriberId();
            instance.brand = getBrand();
            if (instance.brand != null) {
                instance.brand = instance.brand.trim().replaceAll(",", " ");
            }
            instance.model = getModel();
            if (instance.model != null) {
                instance.model = instance.model.trim().replaceAll(",", " ");
            }
            instance.releaseVersion = getReleaseVersion();
            if (instance.releaseVersion != null) {
                instance.releaseVersion = instance.releaseVersion.trim().replaceAll(",", " ");
            }
            instance.basebandVersion = getBasebandVersion();
            if (instance.basebandVersion != null) {
                instance.basebandVersion = instance.basebandVersion.trim().replaceAll(",", " ");
            }
            instance.kernelVersion = getKernelVersion();
            if (instance.kernelVersion != null) {
                instance.kernelVersion = instance.kernelVersion.trim().replaceAll(",", " ");
            }
            instance.displayVersion = getDisplayVersion();
            if (instance.displayVersion != null) {
                instance.displayVersion = instance.displayVersion.trim().replaceAll(",", " ");
            }
            instance.macAddress = getMacAddress(appContext);
            if (instance.macAddress != null) {
                instance.macAddress = instance.macAddress.trim().replaceAll(",", " ");
            }
            instance.ipAddress = getIpAddress(appContext);
            if (instance.ipAddress != null) {
                instance.ipAddress = instance.ipAddress.trim().replaceAll(",", " ");
            }
            // Needs the activity itself rather than the application context, because the size
            // comes from the activity's window manager.
            instance.screenSize = getScreenSize(activity);
            if (instance.screenSize != null) {
                instance.screenSize = instance.screenSize.trim().replaceAll(",", " ");
            }
        }

        // Runs on every call, not just the first, and re-reads each value instead of using the
        // cached fields.
        logDeviceInfo(appContext);

        return instance;
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted, instead of calling the telephony manager.
     */
    public static String getSoftwareVersion() {
        if (appContext.getPackageManager().checkPermission(
                Manifest.permission.READ_PHONE_STATE, appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getDeviceSoftwareVersion();
        }
        return null;
    }

    private static String intToIp(int i) {
        if (i == 0) {
            return "";
        }
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * Logs whether the permission is granted, then returns the telephony device ID, or null
     * without the permission.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (context.getPackageManager().checkPermission(
                Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            Logger.debug("DeviceId","已授权读取手机状态");
            deviceId = telephonyManager.getDeviceId();
        } else {
            Logger.debug("DeviceId","未授权读取手机状态");
        }
        return deviceId;
    }

    public static String getPhoneNumber() {
        return telephonyManager.getLine1Number();
    }

    /**
     * Formats the default display's width and height in pixels, for example "1080x1920".
     */
    public static String getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        return display.getWidth() + "x" + display.getHeight();
    }
    /**
     * With Wi-Fi enabled the result comes only from the Wi-Fi connection, even if another
     * interface is active. Returns null when no non-loopback address exists or the interface list
     * cannot be read.
     */
    public static String getIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return intToIp(ipAddress);
            }
            // Without Wi-Fi, take the first non-loopback address; IPv6 addresses yield ""
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = nif
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress()) {
                        String ip = mInetAddress.getHostAddress().toString();
                        if (ip.contains("::")) {
                            return "";
                        }
                        return ip;
                    }
                }
            }
        } catch (SocketException e) {
            Logger.error("WifiPreference IpAddress", e.toString());
        }
        return null;
    }

    public static String getNetworkOperator() {
        return telephonyManager.getNetworkOperator();
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    public static String getSimOperatorName() {
        return telephonyManager.getSimOperatorName();

    }

    /**
     * Builds one semicolon-separated line of labelled values and passes it to Logger.info. Every
     * getter runs again here, so each call starts a process for the kernel version and queries the
     * network. The context feeds only getIpAddress; the telephony getters still need getInstance
     * to have run first.
     */
    public static void logDeviceInfo(Context context) {
        Logger.info("CMCC", "MODEL:" + getModel() + ";"+ "SDK_VERSION:"
                + getSdkVersion() + ";" + "RELEASE:" + getReleaseVersion()
                + ";" + "设备软件版本号:"
                + getSoftwareVersion() + ";"
                + "MCC+MNC:" + getNetworkOperator() + ";"+ "服务商名称；"
                + getSimOperatorName() + ";"
                + "基带版本：" + getBasebandVersion() + ";"
                + "内核版本号：" + getKernelVersion() + ";" + "Ip地址："
                + getIpAddress(context) + ";" + "手机制造商：" + getProduct() + ";"
                + "手机型号：" + getModel() + ";" + "BRAND:" + getBrand());


    }

    /**
     * Returns the telephony subscriber ID only when READ_PHONE_STATE is granted, otherwise null.
     */
    public static String getSubscriberId() {
        if (appContext.getPackageManager().checkPermission(
                Manifest.permission.READ_PHONE_STATE, appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getSubscriberId();
        }
        return null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Build.VERSION.SDK holds the API level as a string, for example "28".
     */
    public static String getSdkVersion() {
        return android.os.Build.VERSION.SDK;
    }

    public static String getReleaseVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBasebandVersion() {
        // SystemProperties is a hidden API, so it is reached through reflection
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = cl.newInstance();
            Method m = cl.getMethod("get", new Class[]{String.class, String.class});
            // Reads the property gsm.version.baseband; "no message" is the default returned when
            // the property is unset.
            Object result = m.invoke(invoker, new Object[]{"gsm.version.baseband", "no message"});
            return (String) result;
        } catch (Exception e) {
        }
        // Reached when any reflective step throws; the exception is dropped and the caller gets
        // null.
        return null;
    }

    /**
     * Runs cat on /proc/version and joins its output lines with no separator. It then returns the
     * word after the first "version ". For "Linux version 4.14.117 (build@host) ..." the text
     * after "version " starts "4.14.117 (", and cutting at the first space gives "4.14.117".
     */
    public static String getKernelVersion() {
        String kernelVersion = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
        }

        InputStream outs = process.getInputStream();
        InputStreamReader isrout = new InputStreamReader(outs);
        BufferedReader brout = new BufferedReader(isrout, 8 * 1024);

        String result = "";
        String line;
        try {
            while ((line = brout.readLine()) != null) {
                result += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no output, result is still the initial empty literal, the check fails and null is
        // returned.
        if (result != "") {
            String keyword = "version ";
            int index = result.indexOf(keyword);
            line = result.substring(index + keyword.length());
            index = line.indexOf(" ");
            kernelVersion = line.substring(0, index);
        }
        return kernelVersion;
    }

    /**
     * Build.DISPLAY is the build ID string meant to be shown to users.
     */
    private static String getDisplayVersion() {
        return Build.DISPLAY;
    }
}
