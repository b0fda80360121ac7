package com.pelvatix.tms.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.pelvatix.util.DecimalUtils;

import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stateless: every member is static and the only fields are constants, so calls need no instance
 * and share no state.
 */
public class CommonUtils {

    /**
     * Android 6.0 起系统对应用隐藏 MAC 时返回的固定值
     */
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * Anchored pattern: exactly 11 digits, the first being 1, e.g. "12345678901" matches, while
     * "1234567890" (10 digits) and "+12345678901" do not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * 默认保留的小数位数
     */
    private static final int DEFAULT_SCALE = 2;

    /**
     * 设备的 wlan MAC 地址，取不到时返回 02:00:00:00:00:00
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        // Reading the interface comes first; the WifiManager route runs only if that yields null
        // or empty.
        String mac = getMacFromInterface("wlan0");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                // An empty address from WifiInfo counts as missing and falls through to the
                // placeholder.
                if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
                    return info.getMacAddress();
                }
            }
        } catch (RuntimeException e) {
            // 没有权限或无 wifi 服务
        }
        return UNKNOWN_MAC;
    }

    private static String getMacFromInterface(String name) {
        try {
            // Any exception while listing or reading interfaces is caught below, so the method
            // returns null instead of failing.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Matches the name case-insensitively; the first match decides, and if it has no
                // hardware address the search stops with null rather than trying other interfaces.
                if (!name.equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] bytes = networkInterface.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    return null;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Each byte becomes two upper-case hex digits; %02X on a byte prints its
                    // unsigned value, e.g. (byte) 0xAB gives "AB", and six bytes joined by colons
                    // give 17 characters.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // 无网络接口信息
        }
        return null;
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // Trims before matching, so " 12345678901 " passes; null returns false without touching
        // the pattern.
        return phone != null && PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 用分隔符连接各元素，空集合返回 ""
     */
    public static String join(Collection<?> items, String separator) {
        // Null and empty both give "", so the result cannot tell them apart.
        if (isEmptyCollection(items)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            // A separator goes in only once the builder holds text, so an item whose text is empty
            // at the start gets no separator after it, e.g. ["", "a"] joins to "a"; a null item is
            // appended as "null".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * 数量显示：整数不带小数，其余最多三位小数并去掉末尾的 0，如 12.0 → "12"，1.50 → "1.5"
     */
    public static String formatDouble(Number number) {
        // A null Number is passed on as null; the result in that case comes from DecimalUtils.
        return DecimalUtils.formatPrice(number == null ? null : number.doubleValue());
    }

    public static String formatDouble(String number) {
        return formatDouble(toDouble(number));
    }

    /**
     * 固定小数位数，如 (1.5, 2) → "1.50"
     */
    public static String formatDoubleScaled(Number number, int scale) {
        return DecimalUtils.formatWithScale(number == null ? null : number.doubleValue(), scale);
    }

    public static String formatDoubleScaled(String number, int scale) {
        // Uses the same parsing as formatDouble(String), then applies the given fixed scale.
        return formatDoubleScaled(toDouble(number), scale);
    }

    /**
     * 整数不带小数，否则保留 scale 位，如 ("3.00", 2) → "3"，("2.5", 2) → "2.50"
     */
    public static String formatDecimalString(String number, int scale) {
        return DecimalUtils.formatPriceOptional(toDouble(number), scale);
    }

    public static String formatDecimalString(Number number, int scale) {
        return DecimalUtils.formatPriceOptional(number == null ? null : number.doubleValue(), scale);
    }

    /**
     * 按默认小数位数（2 位）显示，整数不带小数
     */
    public static String formatDefaultDecimal(Number number) {
        // Both overloads pin the scale to DEFAULT_SCALE, so changing that constant changes the
        // output for every caller of these two.
        return formatDecimalString(number, DEFAULT_SCALE);
    }

    public static String formatDefaultDecimal(String number) {
        return formatDecimalString(number, DEFAULT_SCALE);
    }

    private static Double toDouble(String number) {
        // Whitespace-only text counts as empty, so "   " returns null before reaching BigDecimal.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return null;
        }
        try {
            // BigDecimal accepts plain and exponent forms, e.g. "1E2" gives 100.0, but rejects
            // grouping commas, so "1,000" is caught as NumberFormatException and returns null.
            return new BigDecimal(number.trim()).doubleValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
