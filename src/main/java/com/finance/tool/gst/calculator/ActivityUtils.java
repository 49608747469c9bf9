package com.finance.tool.gst.calculator;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Window set-up, connectivity checks, keyboard handling, number fields and month counts shared by
 * the screens.
 */
public class ActivityUtils {

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Per-screen window set-up: the keyboard stays hidden until an input is tapped, and the
     * window resizes around it.
     */
    public static void setupActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = connectivity(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * True when a network interface that is up is a VPN tunnel (tun, ppp or pptp).
     */
    public static boolean isVpnActive() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the field holds text that Double.parseDouble reads; empty text, spaces, a lone point
     * or a lone sign are not numbers.
     */
    public static boolean isNumber(EditText field) {
        try {
            Double.parseDouble(field.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Whole calendar months from one MM/dd/yyyy date to a later one: a month counts once the later
     * date reaches the earlier date's day of the month, so a year to the day is 12 months.
     */
    public static long wholeMonths(String from, String to) {
        long months = (Long.parseLong(to.substring(6)) - Long.parseLong(from.substring(6))) * 12
                + Long.parseLong(to.substring(0, 2)) - Long.parseLong(from.substring(0, 2));
        return Long.parseLong(to.substring(3, 5)) < Long.parseLong(from.substring(3, 5)) ? months - 1 : months;
    }
}
