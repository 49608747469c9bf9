/*
 * Runs a VAT screen that either adds VAT to a net amount or extracts it from a gross amount, at a
 * fixed 1, 4, 5 or 12.5 percent rate or at a typed custom rate. onCreate sets the layout, starts
 * ads, binds views in bindViews and then attaches listeners, so every lookup finishes before any
 * handler can run. The calculate handler validates input, reads the spinner text and the checked
 * radio button, stores its numbers in shared fields and writes three two-decimal results. The
 * reset handler restores the placeholders and the defaults.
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

public class VatCalculatorActivity extends AppCompatActivity {
    /**
     * Scratch values rewritten on each calculate click; nothing else reads them, so they hold only
     * the last result.
     */
    double amount, vatAmount, customRate;
    LinearLayout calculateButton, resetButton;
    ImageView backButton;
    TextView amountText, vatText, totalText;
    EditText amountInput, vatRateInput;
    RadioGroup rateGroup;
    RadioButton rateOneButton, rateFourButton, rateFiveButton, rateTwelveHalfButton, customRateButton;
    RelativeLayout adContainer;
    LinearLayout bannerContainer;
    NativeAdLayout nativeAd;
    LinearLayout nativeAdContainer;
    NestedScrollView scrollView;
    MaterialSpinner modeSpinner;
    final String adClassName = "AD_Class_Admob";

    /**
     * Looks up every input, output and control view; it must run after setContentView because
     * findViewById searches the inflated layout.
     */
    private void bindViews() {
        calculateButton = findViewById(ViewIds.calculateButton);
        resetButton = findViewById(ViewIds.resetButton);

        amountText = findViewById(ViewIds.amountText);
        vatText = findViewById(ViewIds.vatText);
        totalText = findViewById(ViewIds.totalText);
        amountInput = findViewById(ViewIds.amountInput);
        vatRateInput = findViewById(ViewIds.vatRateInput);

        rateGroup = findViewById(ViewIds.rateGroup);
        rateOneButton = findViewById(ViewIds.rateOneButton);
        rateFourButton = findViewById(ViewIds.rateFourButton);
        rateFiveButton = findViewById(ViewIds.rateFiveButton);
        rateTwelveHalfButton = findViewById(ViewIds.rateTwelveHalfButton);
        customRateButton = findViewById(ViewIds.customRateButton);

        backButton = findViewById(ViewIds.backButton);

        modeSpinner = findViewById(ViewIds.modeSpinner);
        // These labels must match the strings compared in the calculate handler exactly; otherwise
        // neither mode branch runs and the results stay unchanged.
        modeSpinner.setItems("Add VAT", "Remove VAT");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityVatCalculator);
        ActivityUtils.setupActivity(this);

        adContainer = findViewById(ViewIds.adContainer);
        bannerContainer = findViewById(ViewIds.bannerContainer);
        nativeAd = findViewById(ViewIds.nativeAd);
        scrollView = findViewById(ViewIds.scrollView);
        nativeAdContainer = findViewById(ViewIds.nativeAdContainer);
        // The four containers looked up just above are handed to the ad helper, so those lookups
        // must come first.
        AdHelper.loadAds(this,adContainer,bannerContainer,nativeAd,nativeAdContainer);

        // Must precede the listener setup below, which dereferences the fields this call fills.
        bindViews();

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the literal placeholder 00.00, which differs from the 0.00 that the
                // %.2f format would print.
                amountText.setText("00.00");
                vatText.setText("00.00");
                totalText.setText("00.00");
                amountInput.setText(null);
                vatRateInput.setText(null);

                // Restores the five percent default; if custom was checked, the change fires the
                // listener below, which hides and clears vatRateInput.
                rateGroup.check(ViewIds.rateFiveButton);
                // Index 0 is Add VAT, the first item passed to setItems.
                modeSpinner.setSelectedIndex(0);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        rateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Reads the state of customRateButton directly rather than the id argument.
                // Leaving custom clears the field, so a stale rate cannot linger while hidden, and
                // GONE also frees its layout space.
                if (customRateButton.isChecked()) {
                    vatRateInput.setVisibility(View.VISIBLE);
                } else {
                    vatRateInput.setText(null);
                    vatRateInput.setVisibility(View.GONE);
                }
            }
        });


        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before validation, so the keyboard closes even when an error is shown.
                ActivityUtils.hideKeyboard(VatCalculatorActivity.this);

                // The amount is checked first, so one click reports at most one error. Empty text
                // and text that parseDouble below cannot read, such as a lone point, are rejected.
                if (!ActivityUtils.isNumber(amountInput)) {
                    amountInput.setError("Enter value");
                } else if (customRateButton.isChecked() && !ActivityUtils.isNumber(vatRateInput)) {
                    vatRateInput.setError("Enter value");
                }  else {
                    // scroll down to the results
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    });
                    // Compares the spinner's displayed text, so the mode depends on the exact
                    // label strings from bindViews.
                    if (modeSpinner.getText().toString().equals("Add VAT")) {
                        if (rateOneButton.isChecked()) {
                            // Each rate has its own if rather than else-if, so results are written
                            // for every checked button in turn; the group normally leaves one
                            // checked.
                            amount = Double.parseDouble(amountInput.getText().toString());
                            vatAmount = amount * 1 / 100;
                            // String.format uses the default locale, so the decimal separator may
                            // be a comma; values are rounded to two places.
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount + vatAmount));
                        }
                        if (rateFourButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            vatAmount = (amount * 4) / 100;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount + vatAmount));
                        }
                        if (rateFiveButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            // Add mode computes VAT as amount × rate / 100: 200 at 5 percent gives
                            // 10.00 VAT and a 210.00 total.
                            vatAmount = (amount * 5) / 100;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount + vatAmount));
                        }
                        if (rateTwelveHalfButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            // The half-percent rate works in double arithmetic: 80 × 12.5 / 100
                            // gives 10.00 VAT and a total of 90.00.
                            vatAmount = (amount * 12.5) / 100;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount + vatAmount));
                        }
                        if (customRateButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            // The validation above already checked this field when custom is
                            // chosen; zero or negative rates still pass and give zero or negative
                            // VAT.
                            customRate = Double.parseDouble(vatRateInput.getText().toString());
                            vatAmount = (customRate * amount) / 100;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount + vatAmount));
                        }
                    }

                    // the entered amount already includes VAT; extract the VAT part
                    if (modeSpinner.getText().toString().equals("Remove VAT")) {
                        if (rateOneButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            vatAmount = (amount * 1) / 101;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount - vatAmount));
                        }
                        if (rateFourButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            vatAmount = (amount * 4) / 104;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount - vatAmount));
                        }
                        if (rateFiveButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            // Remove mode treats the input as gross and takes VAT as amount × rate
                            // / (100 + rate): 105 at 5 percent gives 5.00 VAT, leaving 100.00.
                            vatAmount = (amount * 5) / 105;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount - vatAmount));
                        }
                        if (rateTwelveHalfButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            // The same formula at 12.5 percent: 112.5 × 12.5 / 112.5 gives 12.50
                            // VAT and a net of 100.00.
                            vatAmount = (amount * 12.5) / 112.5;
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            totalText.setText(String.format("%.2f", amount - vatAmount));
                        }
                        if (customRateButton.isChecked()) {
                            amount = Double.parseDouble(amountInput.getText().toString());
                            customRate = Double.parseDouble(vatRateInput.getText().toString());
                            // A custom rate of -100 makes the divisor zero; double division then
                            // yields Infinity or NaN instead of throwing, and that text is what
                            // gets shown.
                            vatAmount = (amount * customRate) / (customRate + 100);
                            amountText.setText(String.format("%.2f", amount));
                            vatText.setText(String.format("%.2f", vatAmount));
                            // In this mode totalText shows the net amount after removing VAT,
                            // while amountText still shows the entered gross.
                            totalText.setText(String.format("%.2f", amount - vatAmount));
                        }
                    }
                }
            }
        });


    }

}
