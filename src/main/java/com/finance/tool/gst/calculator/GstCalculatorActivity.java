/*
 * Runs a GST screen where the user types an amount, picks a rate (5, 12, 18, 28 or a typed custom
 * rate) and a mode, then clicks to fill result fields with the base, the tax, the total and the
 * tax split into two equal halves. onCreate inflates the layout, passes the ad views to
 * AdHelper.loadAds, binds the form through bindViews, and then wires the reset, rate-change, back
 * and calculate listeners. Each click overwrites the shared fields amount, gstAmount and
 * customRate. The mode is read from the spinner's displayed text, so the spinner's items and the
 * strings compared against them must match.
 */
package com.finance.tool.gst.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.facebook.ads.NativeAdLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class GstCalculatorActivity extends AppCompatActivity {
LinearLayout calculateButton;
    LinearLayout resetButton;

    /**
     * Result fields. Reset writes "00.00" into each one, and calculate overwrites them with values
     * formatted to two decimals.
     */
    TextView amountView;
    TextView gstAmountView;
    TextView totalView;
    TextView cgstView;
    TextView sgstView;

    EditText amountInput;
    /**
     * Shown only while the custom rate button is checked. The rate-change listener clears and
     * hides it in every other case.
     */
    EditText customRateInput;

    RadioGroup rateGroup;
    MaterialSpinner modeSpinner;
    RadioButton rate5Button;
    RadioButton rate12Button;
    RadioButton rate18Button;
    RadioButton rate28Button;
    RadioButton customRateButton;

    /**
     * Scratch values from the last calculation. Each click parses amount from the input again
     * before using it, so no value carries over between clicks.
     */
    double amount;
    double gstAmount;
    double customRate;
    ImageView backButton;

    RelativeLayout adContainer;
    LinearLayout adLayout;
    LinearLayout contentLayout;
    NestedScrollView scrollView;
    NativeAdLayout nativeAdLayout;

   /**
    * Must run after setContentView, because every lookup searches the inflated layout. The spinner
    * items set at the end put "Add GST" at index 0 and "Remove GST" at index 1, which are the same
    * strings the calculate listener compares against.
    */
   private void bindViews() {
        calculateButton = findViewById(ViewIds.gst_calculate);
        resetButton = findViewById(ViewIds.gst_reset);

        amountView = findViewById(ViewIds.amount_text);
        gstAmountView = findViewById(ViewIds.gst_amount_text);
        totalView = findViewById(ViewIds.total_text);
        cgstView = findViewById(ViewIds.cgst_text);
        sgstView = findViewById(ViewIds.sgst_text);

        amountInput = findViewById(ViewIds.amount_input);
        customRateInput = findViewById(ViewIds.custom_rate_input);
        rateGroup = findViewById(ViewIds.rate_group);
        rate5Button = findViewById(ViewIds.rate_5);
        rate12Button = findViewById(ViewIds.rate_12);
        rate18Button = findViewById(ViewIds.rate_18);
        rate28Button = findViewById(ViewIds.rate_28);
        customRateButton = findViewById(ViewIds.rate_custom);

        backButton  = findViewById(ViewIds.back_button);

        modeSpinner = findViewById(ViewIds.mode_spinner);
        modeSpinner.setItems("Add GST","Remove GST");
    }

    final String adClassName = "AD_Class_Admob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_gst_calculator);
        ActivityUtils.setupActivity(this);

        adContainer = findViewById(ViewIds.ad_container);
        adLayout = findViewById(ViewIds.ad_layout);
        nativeAdLayout = findViewById(ViewIds.native_ad_layout);
        scrollView = findViewById(ViewIds.scroll_view);
        contentLayout = findViewById(ViewIds.content_layout);

        // The ad views are looked up and handed over before bindViews runs. What loadAds does with
        // them is decided inside AdHelper.
        AdHelper.loadAds(this,adContainer,  adLayout, nativeAdLayout, contentLayout);

        // Runs before any listener is attached, because every listener below reads the fields it
        // binds.
        bindViews();

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the screen to its starting state: results go back to the placeholder
                // text, both inputs are emptied, 5% is selected and the mode returns to index 0,
                // which is "Add GST".
                amountView.setText("00.00");
                gstAmountView.setText("00.00");
                totalView.setText("00.00");
                sgstView.setText("00.00");
                cgstView.setText("00.00");
                amountInput.setText(null);
                customRateInput.setText(null);
                // Checking 5% fires the rate-change listener, which hides the custom rate input
                // again.
                rateGroup.check(ViewIds.rate_5);
                modeSpinner.setSelectedIndex(0);
            }
        });

        rateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Leaving the custom option clears its text, so an old custom value does not
                // reappear when the option is picked again.
                if (customRateButton.isChecked()){
                    customRateInput.setVisibility(View.VISIBLE);
                }
                else{
                    customRateInput.setText(null);
                    customRateInput.setVisibility(View.GONE);
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same path as the system back key.
                onBackPressed();
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not cover the screen, even when
                // validation then fails.
                ActivityUtils.hideKeyboard(GstCalculatorActivity.this);

                // Checks stop at the first field that holds no number (empty, or a lone point or
                // sign), so a click shows at most one error, amount first.
                if (!ActivityUtils.isNumber(amountInput)) {
                    amountInput.setError("Enter value");
                } else if (customRateButton.isChecked() && !ActivityUtils.isNumber(customRateInput)) {
                    customRateInput.setError("Enter value");
                } else {

                    // scroll down to the results
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });


                   // The mode is matched by the spinner's text. If an item string in bindViews
                   // changes without this comparison changing too, neither branch runs and the
                   // results keep their old text. The rates use separate ifs; the RadioGroup keeps
                   // at most one button checked, so at most one block runs, and if none is checked
                   // nothing is written.
                   if (modeSpinner.getText().toString().equals("Add GST")){
                       if (rate5Button.isChecked()) {
                           amount = Double.parseDouble(amountInput.getText().toString());
                           // Add mode treats the input as the pre-tax base. For example, 1000 at
                           // 5% gives tax 50.00, total 1050.00 and halves of 25.00. %.2f uses the
                           // default locale, so the decimal separator can differ by device.
                           gstAmount = (amount * 5) / 100;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount + gstAmount)));
                           // CGST and SGST each get half the tax. The rate in each label is fixed
                           // text for this button.
                           cgstView.setText("2.5% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("2.5% = " + String.format("%.2f", (gstAmount / 2)));

                       }
                       if (rate12Button.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           gstAmount = (amount * 12) / 100;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount + gstAmount)));

                           cgstView.setText("6% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("6% = " + String.format("%.2f", (gstAmount / 2)));
                       }
                       if (rate18Button.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           gstAmount = (amount * 18) / 100;


                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount + gstAmount)));

                           cgstView.setText("9% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("9% = " + String.format("%.2f", (gstAmount / 2)));

                       }
                       if (rate28Button.isChecked()) {
                           amount = Double.parseDouble(amountInput.getText().toString());
                           gstAmount = (amount * 28) / 100;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount + gstAmount)));

                           cgstView.setText("14% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("14% = " + String.format("%.2f", (gstAmount / 2)));

                       }
                       // The custom rate uses the same formula with the typed rate. Its label
                       // prints customRate / 2 as a raw double, so 10 shows "5.0% = " and 7 shows
                       // "3.5% = ".
                       if (customRateButton.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           // This parse relies on the validation above, which requires a number in
                           // this field whenever this button is checked.
                           customRate = Double.parseDouble(customRateInput.getText().toString());
                           gstAmount = (customRate * amount) / 100;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", amount + gstAmount));

                           cgstView.setText((customRate / 2) + "% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText((customRate / 2) + "% = " + String.format("%.2f", (gstAmount / 2)));
                       }
                   }

                   // Remove mode treats the input as a tax-inclusive price and extracts the tax as
                   // amount × rate / (100 + rate). totalView then shows the pre-tax base instead
                   // of a larger total.
                   if (modeSpinner.getText().toString().equals("Remove GST")){

                       if (rate5Button.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           // 105 is 100 + 5, so an input of 1050 gives tax 50.00, base 1000.00 and
                           // halves of 25.00.
                           gstAmount = (amount * 5) / 105;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount - gstAmount)));
                           cgstView.setText("2.5% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("2.5% = " + String.format("%.2f", (gstAmount / 2)));

                       }
                       if (rate12Button.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           gstAmount = (12 * amount) / 112;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount - gstAmount)));

                           cgstView.setText("6% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("6% = " + String.format("%.2f", (gstAmount / 2)));
                       }
                       if (rate18Button.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           // For example, 1180 at 18% gives tax 1180 × 18 / 118 = 180.00, base
                           // 1000.00 and halves of 90.00.
                           gstAmount = (amount * 18) / 118;


                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount - gstAmount)));

                           cgstView.setText("9% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("9% = " + String.format("%.2f", (gstAmount / 2)));

                       }
                       if (rate28Button.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           gstAmount = (amount * 28) / 128;

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", (amount - gstAmount)));

                           cgstView.setText("14% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText("14% = " + String.format("%.2f", (gstAmount / 2)));

                       }
                       if (customRateButton.isChecked()) {

                           amount = Double.parseDouble(amountInput.getText().toString());
                           customRate = Double.parseDouble(customRateInput.getText().toString());
                           // The same extraction puts the typed rate in the divisor: 1070 at 7%
                           // gives tax 70.00 and base 1000.00.
                           gstAmount = (customRate * amount) / (100 + customRate);

                           amountView.setText(String.format("%.2f", amount));
                           gstAmountView.setText(String.format("%.2f", gstAmount));
                           totalView.setText(String.format("%.2f", amount - gstAmount));

                           cgstView.setText((customRate / 2) + "% = " + String.format("%.2f", (gstAmount / 2)));
                           sgstView.setText((customRate / 2) + "% = " + String.format("%.2f", (gstAmount / 2)));
                       }

                   }

                }
            }
        });
    }
}
