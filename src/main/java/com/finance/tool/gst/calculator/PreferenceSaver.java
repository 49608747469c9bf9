/*
 * Wraps one private SharedPreferences file, named by PREFERENCE_NAME, to read and write ad
 * configuration strings, a few integer counters and a link. The constructor opens the file and
 * creates one editor, and every setter reuses it. The generic setters take a key from the caller,
 * such as the public static constants, and commit synchronously. The fixed-key counter and link
 * setters use the asynchronous apply instead. The named counter and link methods reopen the file
 * or recreate the editor first if that field is null.
 */
package com.finance.tool.gst.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class PreferenceSaver {

    /**
     * The file opened by the constructor and the null-guarded methods is PREFERENCE_NAME, not this
     * value.
     */
    private static final String MY_PREFERENCES = "calculatormy_preferences";
    /**
     * Public keys for the ad settings, each written with setString by the splash screen from
     * either the server response or the built-in defaults. They are not final, so reassigning one
     * changes the key for every later read and write.
     */
    public static String GBanner = "calculatorgbanner";
    public static String GNative = "calculatorgnative";
    public static String GInterstitial = "calculatorginterstitial";
    public static String GOpen = "calculatorgopen";
    public static String FBanner = "calculatorfbanner";
    public static String FNative = "calculatorfnative";
    public static String FInterstitial = "calculatorfinterstitial";
    public static String ABanner = "calculatorabanner";
    public static String AMrec = "calculatoramrec";
    public static String ANative = "calculatoranative";
    public static String AInterstitial = "calculatorainterstitial";
    public static String CountBan = "calculatorcountbanner";
    public static String CountNat = "calculatorcountnative";
    public static String CountInt = "calculatorcountinterstitial";
    public static String PosBanner = "calculatorposbanner";
    public static String PosNative = "calculatorposnative";
    public static String PosInterstitial = "calculatorposinterstitial";
    public static String SplashAppopen = "calculatorsplashappopen";
    /**
     * Name of the preferences file, opened in MODE_PRIVATE so only this app can read it.
     */
    String PREFERENCE_NAME = "calculator";
    String COUNTER = "calculatorcounter";
    String COUNTER_BANNER = "calculatorcounter_banner";
    String LINKad = "calculatorlinkad";
    String COUNTER_NATIVE = "calculatorcounter_native";
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    /**
     * Opens the file once and keeps a single editor for the life of this object; the apply here
     * runs before any put, so it stores no values.
     */
    @SuppressLint("CommitPrefEdits")
    public PreferenceSaver(final Context context) {
        super();
        this.context = context;
        sharedPreferences = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        editor.apply();

    }


    /**
     * DEFAULT_VALUE is unboxed, so a null default throws NullPointerException. Reading a key that
     * holds a non-int value throws ClassCastException.
     */
    public Integer getInteger(final String ID,
                              final Integer DEFAULT_VALUE) {
        return sharedPreferences.getInt(ID, DEFAULT_VALUE);
    }

    /**
     * Follows the same null-guarded read pattern as getcount and getcountbanner, each tied to its
     * own fixed key. DEFAULT_VALUE comes back only while the key has never been set.
     */
    public int getNativeCount(int DEFAULT_VALUE) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(COUNTER_NATIVE, DEFAULT_VALUE);
    }


    /**
     * Returns DEFAULT_VALUE only when the key is absent; the splash screen relies on this, passing
     * defaults such as "0" so that a missing flag counts as off.
     */
    public String getString(final String ID, final String DEFAULT_VALUE) {
        return sharedPreferences.getString(ID, DEFAULT_VALUE);
    }

    public int getcount(int DEFAULT_VALUE) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(COUNTER, DEFAULT_VALUE);
    }

    public int getcountbanner(int DEFAULT_VALUE) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(COUNTER_BANNER, DEFAULT_VALUE);
    }

    /**
     * Callers pass the text "null" as the default, so an absent link comes back as that
     * four-letter string rather than a Java null.
     */
    public String getlinkad(String DEFAULT_VALUE) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(LINKad, DEFAULT_VALUE);
    }


    /**
     * commit writes to disk on the calling thread, and its boolean result is ignored; a null VALUE
     * throws when it is unboxed.
     */
    public void setInteger(final String ID, final Integer VALUE) {
        editor.putInt(ID, VALUE);
        editor.commit();
    }

    /**
     * The null checks rebuild the file handle and editor if either field was cleared. apply
     * updates the in-memory value at once and writes to disk in the background.
     */
    public void setNativeCount(int count) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }

        editor.putInt(COUNTER_NATIVE, count);
        editor.apply();
    }

    /**
     * The splash screen calls this for every ad setting, and each call commits on its own, so a
     * run of calls makes one disk write per key.
     */
    public void setString(final String ID, final String VALUE) {
        this.editor.putString(ID, VALUE);
        this.editor.commit();
    }

    public void setcount(int count) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }

        editor.putInt(COUNTER, count);
        editor.apply();
    }

    /**
     * Writes the banner counter that getcountbanner reads back.
     */
    public void setcountbanne(int count) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putInt(COUNTER_BANNER, count);
        editor.apply();
    }

    /**
     * Stores the request URL that the splash screen reads back with getlinkad. apply updates
     * memory immediately, so a read made right after already sees the new link.
     */
    public void setlinkad(String link) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putString(LINKad, link);
        editor.apply();
    }


}
