/*
 * Compares two loans, each entered as an amount, an annual percent rate and a number of years.
 * Calculate hides the keyboard and stops with a toast unless all six fields parse as numbers. It
 * then runs showLoan once per loan, writes the absolute EMI and interest differences and scrolls
 * to the results. Reset empties the six fields, puts the 00.00 placeholder in all eight result
 * texts and focuses the first amount. The four ad containers go to AdHelper together, so the
 * banner fills the first one and all four are hidden if it fails to load.
 */
package com.finance.tool.gst.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

/**
 * Compares two loans side by side: amount, annual rate in percent and tenure in years give each
 * loan's monthly EMI, total interest and total payment, and the differences between the two.
 */
public class ComparEMIActivity extends AppCompatActivity {

    EditText principalInput1, rateInput1, tenureInput1, principalInput2, rateInput2, tenureInput2;
    /**
     * Six fields in a fixed order, shared by the number check and by reset.
     */
    EditText[] inputs;
    TextView emiText1, interestText1, totalText1, emiText2, interestText2, totalText2;
    TextView emiDifferenceText, interestDifferenceText;
    LinearLayout calculateButton, resetButton;
    ImageView backButton;
    ScrollView scrollView;
    RelativeLayout adBannerContainer;
    LinearLayout adContainer, bottomAdLayout;
    NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compar_e_m_i);
        ActivityUtils.setupActivity(this);

        adBannerContainer = findViewById(R.id.adBannerContainer);
        adContainer = findViewById(R.id.adContainer);
        nativeAdLayout = findViewById(R.id.nativeAdLayout);
        bottomAdLayout = findViewById(R.id.bottomAdLayout);
        AdHelper.loadAds(this, adBannerContainer, adContainer, nativeAdLayout, bottomAdLayout);

        principalInput1 = findViewById(R.id.principalInput1);
        rateInput1 = findViewById(R.id.rateInput1);
        tenureInput1 = findViewById(R.id.tenureInput1);
        principalInput2 = findViewById(R.id.principalInput2);
        rateInput2 = findViewById(R.id.rateInput2);
        tenureInput2 = findViewById(R.id.tenureInput2);
        inputs = new EditText[]{principalInput1, rateInput1, tenureInput1, principalInput2, rateInput2, tenureInput2};
        emiText1 = findViewById(R.id.emiText1);
        interestText1 = findViewById(R.id.interestText1);
        totalText1 = findViewById(R.id.totalText1);
        emiText2 = findViewById(R.id.emiText2);
        interestText2 = findViewById(R.id.interestText2);
        totalText2 = findViewById(R.id.totalText2);
        emiDifferenceText = findViewById(R.id.emiDifferenceText);
        interestDifferenceText = findViewById(R.id.interestDifferenceText);
        calculateButton = findViewById(R.id.calculateButton);
        resetButton = findViewById(R.id.resetButton);
        backButton = findViewById(R.id.backButton);
        scrollView = findViewById(R.id.scrollView);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.hideKeyboard(ComparEMIActivity.this);
                for (EditText input : inputs) {
                    // The first field that is not a number ends the click before any result is
                    // written, so earlier results stay on screen.
                    if (!ActivityUtils.isNumber(input)) {
                        Toast.makeText(getApplicationContext(), "Enter value first", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                double[] loan1 = showLoan(principalInput1, rateInput1, tenureInput1, emiText1, interestText1, totalText1);
                double[] loan2 = showLoan(principalInput2, rateInput2, tenureInput2, emiText2, interestText2, totalText2);
                // Math.abs makes the difference the same whichever loan is larger; %.2f uses the
                // default locale's decimal separator.
                emiDifferenceText.setText(String.format("%.2f", Math.abs(loan1[0] - loan2[0])));
                interestDifferenceText.setText(String.format("%.2f", Math.abs(loan1[1] - loan2[1])));
                // the results sit below the inputs: bring them into view, as the EMI screen does
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EditText input : inputs) {
                    // A null text leaves the field empty, so the next calculate fails the number
                    // check until values are typed again.
                    input.setText(null);
                }
                TextView[] results = {emiText1, interestText1, totalText1, emiText2, interestText2, totalText2, emiDifferenceText, interestDifferenceText};
                for (TextView result : results) {
                    result.setText("00.00");
                }
                principalInput1.requestFocus();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows one loan's EMI, total interest and total payment with the EMI screen's formula, the
     * rate as a monthly fraction and the tenure in months, and returns the EMI and the interest.
     */
    private double[] showLoan(EditText principalInput, EditText rateInput, EditText tenureInput,
                              TextView emiText, TextView interestText, TextView totalText) {
        double principal = Double.parseDouble(principalInput.getText().toString());
        // The annual percent becomes a monthly fraction, so 12 becomes 12 / 1200 = 0.01; years
        // times 12 give months, so 1.5 becomes 18.
        double monthlyRate = Double.parseDouble(rateInput.getText().toString()) / 1200;
        double months = Double.parseDouble(tenureInput.getText().toString()) * 12;
        // Annuity payment P·r·(1+r)^n / ((1+r)^n − 1): for 100000 at 0.01 over 12 months, 1.01^12
        // ≈ 1.126825 gives 8884.88. A zero rate would make the formula divide 0 by 0, so the
        // amount is split evenly instead; 120000 over 12 months gives 10000.
        double emi = monthlyRate == 0 ? principal / months : (principal * monthlyRate * Math.pow(1 + monthlyRate, months))
                / (Math.pow(1 + monthlyRate, months) - 1);
        // Interest is everything paid beyond the principal: 8884.88 × 12 − 100000 ≈ 6618.55.
        double totalInterest = emi * months - principal;
        emiText.setText(String.format("%.2f", emi));
        interestText.setText(String.format("%.2f", totalInterest));
        totalText.setText(String.format("%.2f", principal + totalInterest));
        // Unrounded values are returned, so the differences are taken before rounding.
        return new double[]{emi, totalInterest};
    }
}
