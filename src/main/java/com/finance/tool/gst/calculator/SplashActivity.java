/*
 * Runs app start-up: it checks connectivity and VPN state, then fetches ad configuration as JSON
 * from a URL returned by a native method. It saves that configuration through PreferenceSaver and
 * then opens MainActivity. Control runs from onCreate to checkdata, then 500 ms later to addata.
 * From there it goes to parseAdResponse, or to offlinedatast with built-in values after a request
 * or parse error, and both end in nextactivity. nextactivity reads the saved flags back to choose
 * whether to open MainActivity directly, after a five-second timer and an app-open ad, or through
 * AdHelper. An active VPN at any of the three checks stops the chain with a toast.
 */
package com.finance.tool.gst.calculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

@Keep
public class SplashActivity extends AppCompatActivity {

    static {
        // Loads the native library when the class is initialised, which has to happen before
        // Jniintad can run; if the library is absent, initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private PreferenceSaver preferenceSaver;
    /**
     * Seconds left on the splash countdown, rounded up; createTimer sets it on each tick.
     */
    private long secondsRemaining;
    /**
     * Holds the last parsed server response; it is set only when Gson parsing gets that far.
     */
    AdResponce adResponce;

    /**
     * Implemented in native-lib; its result is saved as the ad configuration request URL.
     */
    public native static String Jniintad();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activitySplash);
        ActivityUtils.setFullScreen(this);
        if (preferenceSaver == null)
            preferenceSaver = new PreferenceSaver(this);

        // Start-up goes on only if at least one of the two checks reports a connection; with
        // neither, the exit dialog is shown instead.
        if (!ActivityUtils.isNetworkConnected(this) && !ActivityUtils.isWifiConnected(this)) {
            checkinternate();
        } else {
            checkdata();
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so the user must choose. Yes
     * finishes this activity and the ones below it in the task, while No only closes the dialog
     * and start-up is not retried.
     */
    private void checkinternate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit ?");
        builder.setTitle("Alert !");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            finish();
            finishAffinity();
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void checkdata() {
        if (!ActivityUtils.isVpnActive()) {
            // The URL is saved before the delayed request because addata reads it back from
            // preferences rather than from a field.
            String s = Jniintad();
            preferenceSaver.setlinkad(s);
            // The no-argument Handler posts to the looper of the calling thread, here the main
            // thread, so addata runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addata();

                }
            }, 500);
        } else {
            Toast.makeText(this, "Data Not Found. Please Close Your VPN !!", Toast.LENGTH_LONG).show();
        }
    }

    private void addata() {
        if (!ActivityUtils.isVpnActive()) {
            String s = preferenceSaver.getlinkad("null");
            // Creates a new request queue on each call; Volley delivers both listener callbacks on
            // the main thread.
            RequestQueue queue = Volley.newRequestQueue(this);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, s, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    parseAdResponse(response);

                }

                public void parseAdResponse(JSONObject response) {
                    try {
                        // If parsing throws JsonSyntaxException, start-up falls back to the
                        // built-in values as it does when the request fails.
                        adResponce = new Gson().fromJson(response.toString(), AdResponce.class);
                        // Copies all 18 fields into preferences, one synchronous commit each,
                        // before nextactivity reads SplashAppopen and PosInterstitial back.
                        preferenceSaver.setString(PreferenceSaver.SplashAppopen, adResponce.getSplashappopen());
                        preferenceSaver.setString(PreferenceSaver.CountBan, adResponce.getCountban());
                        preferenceSaver.setString(PreferenceSaver.CountNat, adResponce.getCountnat());
                        preferenceSaver.setString(PreferenceSaver.CountInt, adResponce.getCountint());
                        preferenceSaver.setString(PreferenceSaver.PosBanner, adResponce.getBanner());
                        preferenceSaver.setString(PreferenceSaver.PosNative, adResponce.getNative());
                        preferenceSaver.setString(PreferenceSaver.PosInterstitial, adResponce.getInterstitial());
                        preferenceSaver.setString(PreferenceSaver.GBanner, adResponce.getGban());
                        preferenceSaver.setString(PreferenceSaver.GNative, adResponce.getGnat());
                        preferenceSaver.setString(PreferenceSaver.GInterstitial, adResponce.getGint());
                        preferenceSaver.setString(PreferenceSaver.GOpen, adResponce.getGopen());
                        preferenceSaver.setString(PreferenceSaver.FBanner, adResponce.getFban());
                        preferenceSaver.setString(PreferenceSaver.FNative, adResponce.getFnat());
                        preferenceSaver.setString(PreferenceSaver.FInterstitial, adResponce.getFint());
                        preferenceSaver.setString(PreferenceSaver.ABanner, adResponce.getAban());
                        preferenceSaver.setString(PreferenceSaver.AMrec, adResponce.getAmrec());
                        preferenceSaver.setString(PreferenceSaver.ANative, adResponce.getAnat());
                        preferenceSaver.setString(PreferenceSaver.AInterstitial, adResponce.getAint());
                        nextactivity();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        offlinedatast();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or HTTP error takes the same built-in-values path as a parse
                    // failure.
                    offlinedatast();
                }
            });
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Data Not Found. Please Close Your VPN !!", Toast.LENGTH_LONG).show();
        }
    }


    private void offlinedatast() {
        if (!ActivityUtils.isVpnActive()) {
            // Sets SplashAppopen and PosInterstitial to "1", so nextactivity then always takes the
            // five-second timer path: "1" equals "1" on the first test of each condition.
            preferenceSaver.setString(PreferenceSaver.SplashAppopen, "1");
            preferenceSaver.setString(PreferenceSaver.CountBan, "1");
            preferenceSaver.setString(PreferenceSaver.CountNat, "1");
            preferenceSaver.setString(PreferenceSaver.CountInt, "1");
            preferenceSaver.setString(PreferenceSaver.PosBanner, "1");
            preferenceSaver.setString(PreferenceSaver.PosNative, "1");
            preferenceSaver.setString(PreferenceSaver.PosInterstitial, "1");
            // Ad unit ids fall back to string resources bundled with the app.
            preferenceSaver.setString(PreferenceSaver.GBanner, getString(StyleIds.gBanner));
            preferenceSaver.setString(PreferenceSaver.GNative, getString(StyleIds.gNative));
            preferenceSaver.setString(PreferenceSaver.GInterstitial, getString(StyleIds.gInterstitial));
            preferenceSaver.setString(PreferenceSaver.GOpen, getString(StyleIds.gOpen));
            preferenceSaver.setString(PreferenceSaver.FBanner, getString(StyleIds.fBanner));
            preferenceSaver.setString(PreferenceSaver.FNative, getString(StyleIds.fNative));
            preferenceSaver.setString(PreferenceSaver.FInterstitial, getString(StyleIds.fInterstitial));
            preferenceSaver.setString(PreferenceSaver.ABanner, getString(StyleIds.aBanner));
            preferenceSaver.setString(PreferenceSaver.AMrec, getString(StyleIds.aMrec));
            preferenceSaver.setString(PreferenceSaver.ANative, getString(StyleIds.aNative));
            preferenceSaver.setString(PreferenceSaver.AInterstitial, getString(StyleIds.aInterstitial));
            nextactivity();
        } else {
            Toast.makeText(this, "Data Not Found. Please Close Your VPN !!", Toast.LENGTH_LONG).show();
        }
    }

    private void nextactivity() {
        // A missing SplashAppopen reads as "0", which goes straight to next().
        if (preferenceSaver.getString(PreferenceSaver.SplashAppopen, "0").equals("1")) {
            // The three reads share one key but use different defaults. The test holds when the
            // stored value is "1", "3" or "4", or when the key is absent, because the first
            // default then matches. Any other value, such as "2", goes to next1.
            if (preferenceSaver.getString(PreferenceSaver.PosInterstitial, "1").equals("1") || preferenceSaver.getString(PreferenceSaver.PosInterstitial, "3").equals("3") || preferenceSaver.getString(PreferenceSaver.PosInterstitial, "4").equals("4")) {
                createTimer(5);
            } else {
                next1();

            }
        } else {
            next();
        }
    }

    private void createTimer(long seconds) {
        // Counts down seconds * 1000 ms with one tick per second, so 5 gives 5000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 4300 ms left, 4300 / 1000 + 1 = 5.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);

            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;
                android.app.Application application = getApplication();
                // Application here is this package's own class, not android.app.Application. If
                // the running application object is not that type, no app-open ad is tried and
                // start-up goes through next1.
                if (!(application instanceof Application)) {
                    next1();
                    return;
                }
                ((Application) application)
                        .showAdIfAvailable(
                                SplashActivity.this,
                                new Application.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        // MainActivity opens on this path only when this callback
                                        // runs, so start-up waits for showAdIfAvailable to call
                                        // it.
                                        next();
                                    }
                                });
            }
        };
        countDownTimer.start();
    }

    private void next() {
        // Reached after the app-open ad callback, or directly when SplashAppopen is not "1".
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * next1 routes through AdHelper.startActivityWithAd, while next starts MainActivity directly and
     * shows a toast.
     */
    private void next1() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivityes(intent);
    }

    /**
     * Hands this activity, as the context, and the intent to AdHelper.startActivityWithAd.
     */
    public void startActivityes(Intent intent) {
        AdHelper.startActivityWithAd(this, intent);
    }
}
