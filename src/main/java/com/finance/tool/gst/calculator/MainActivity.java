/*
 * Serves as a home menu of twelve clickable cards. onCreate inflates the layout, binds each card
 * and gives it a click listener. Nine cards open an in-app screen through startActivityes, and
 * three hand off to other apps: one opens a policy page, one opens a store listing and one opens a
 * share sheet. Because all in-app launches go through that single helper, how those screens are
 * opened can be changed in one place.
 */
package com.finance.tool.gst.calculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity  {

    LinearLayout calculatorCard;
    LinearLayout emiCard;
    LinearLayout compareEmiCard;
    LinearLayout advanceEmiCard;
    LinearLayout gstCard;
    LinearLayout vatCard;
    LinearLayout ageCalculatorCard;
    LinearLayout ageDifferenceCard;
    LinearLayout stampDutyCard;
    LinearLayout privacyPolicyCard;
    LinearLayout rateAppCard;
    LinearLayout shareAppCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        ActivityUtils.setupActivity(this);

        // These lookups must follow setContentView, because the ids are in that layout. Each card
        // must exist there, or the setOnClickListener call on its null field throws a
        // NullPointerException.
        calculatorCard = findViewById(ViewIds.calculate);
        emiCard = findViewById(ViewIds.emi);
        compareEmiCard = findViewById(ViewIds.compare_emi);
        advanceEmiCard = findViewById(ViewIds.advance_emi);
        gstCard = findViewById(ViewIds.gst);
        vatCard = findViewById(ViewIds.vat);
        ageDifferenceCard = findViewById(ViewIds.age_difference);
        ageCalculatorCard = findViewById(ViewIds.age_calculator);
        stampDutyCard = findViewById(ViewIds.stamp_duty);
        shareAppCard = findViewById(ViewIds.share_app);
        rateAppCard = findViewById(ViewIds.rate_app);
        privacyPolicyCard = findViewById(ViewIds.privacy_policy);

        // Each in-app card builds an explicit Intent for its screen and passes it to
        // startActivityes instead of calling startActivity.
        calculatorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        CalculatorActivity.class);
                startActivityes(intent);
            }
        });

        emiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        EMICalculatorActivity.class);
                startActivityes(intent);
            }
        });

        compareEmiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        ComparEMIActivity.class);
                startActivityes(intent);
            }
        });

        advanceEmiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        AdvanceEMIActivity.class);
                startActivityes(intent);
            }
        });

        gstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        GstCalculatorActivity.class);
                startActivityes(intent);
            }
        });

        vatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(MainActivity.this,
                        VatCalculatorActivity.class);
                startActivityes(intent);
            }
        });

        ageCalculatorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        AgeCalculaterActivity.class);
                startActivityes(intent);
            }
        });

        ageDifferenceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        AgeDiferenceActivity.class);
                startActivityes(intent);
            }
        });

        stampDutyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        StampDutyActivity.class);
                startActivityes(intent);
            }
        });

        privacyPolicyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three external cards call startActivity directly and skip the helper the
                // in-app cards use. This one opens a fixed policy page in whichever app handles
                // ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policies.example/2023/08/privacy-policy.html"));
                startActivity(intent);
            }
        });

        rateAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing address is built from getPackageName, so it always follows the
                // installed app id without a hard-coded one.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        shareAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text ACTION_SEND that carries the same listing address. Wrapping it in a
                // chooser titled "Share App" makes the system ask which app to use every time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share App"));
            }
        });
    }

     /**
      * The single entry point for in-app navigation, called by all nine in-app cards. It passes
      * this activity and the intent to AdHelper.startActivityWithAd, which performs the launch.
      */
     public void startActivityes(Intent intent) {
        AdHelper.startActivityWithAd(this, intent);
    }

}
