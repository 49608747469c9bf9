/*
 * Computes a loan's equated monthly instalment from principal, annual rate and tenure typed as
 * text, then shows the monthly payment, total interest and total payable, and animates two
 * circular gauges with the principal and interest shares. onCreate inflates the layout, binds the
 * views into fields, starts the ads through AdHelper, and wires the reset, back, unit-toggle,
 * calculate and statistics listeners. The calculate and statistics handlers share the principal,
 * monthlyRate and tenureValue fields. Each handler refills these fields from the inputs before
 * using them, so no numbers carry over between clicks. A radio group chooses whether tenure is
 * read as years or months, which changes both the limit applied and how the month count is
 * derived.
 */
package com.finance.tool.gst.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.facebook.ads.NativeAdLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Fields hold the bound views plus the working numbers of the latest click; monthlyRate and
 * tenureValue change meaning partway through a calculation because they are converted in place.
 */
public class EMICalculatorActivity extends AppCompatActivity {
    double principalPercent;
    RelativeLayout adBannerContainer;
    LinearLayout adContainer;
    NativeAdLayout nativeAdLayout;
    NestedScrollView scrollView;
    CircularProgressBar interestProgress;
    CircularProgressBar principalProgress;
    TextView interestPercentText;
    TextView principalPercentText;
    EditText principalInput;
    EditText rateInput;
    EditText tenureInput;
    LinearLayout resetButton;
    LinearLayout statisticButton;
    int tenureMonths;
    double principal;
    /**
     * Holds the entered annual percentage after parsing; only the calculate handler overwrites it
     * with the monthly fraction, percent / 1200.
     */
    double monthlyRate;
    /**
     * Holds the tenure in the unit the radio group selects; the year branch of calculate
     * overwrites it with months.
     */
    double tenureValue;
    double monthlyEmi;
    double totalInterest;
    double interestPercent;
    RadioButton yearRadio;
    RadioButton monthRadio;
    RadioGroup loanTypeGroup;
    ImageView backButton;
    LinearLayout calculateButton;
    TextView interestAmountText;
    TextView principalAmountText;
    TextView totalAmountText;
    TextView monthlyEmiText;
    TextView tenureHintText;
    LinearLayout bottomAdLayout;
    final String adTag = "AD_Class_Admob";

    /**
     * Looks up every view the listeners use, so it must run after setContentView, or findViewById
     * finds nothing and the setProgressMax calls fail on null.
     */
    private void bindViews() {
        interestProgress = (CircularProgressBar) findViewById(ViewIds.interestProgress);
        principalProgress = (CircularProgressBar) findViewById(ViewIds.principalProgress);
        interestPercentText = (TextView) findViewById(ViewIds.interestPercentText);
        principalPercentText = (TextView) findViewById(ViewIds.principalPercentText);
        principalInput = (EditText) findViewById(ViewIds.principalInput);
        rateInput = (EditText) findViewById(ViewIds.rateInput);
        tenureInput = (EditText) findViewById(ViewIds.tenureInput);
        resetButton = (LinearLayout) findViewById(ViewIds.resetButton);
        statisticButton = (LinearLayout) findViewById(ViewIds.statisticButton);
        calculateButton = (LinearLayout) findViewById(ViewIds.calculateButton);
        interestAmountText = (TextView) findViewById(ViewIds.interestAmountText);
        principalAmountText = (TextView) findViewById(ViewIds.principalAmountText);
        totalAmountText = (TextView) findViewById(ViewIds.totalAmountText);
        monthlyEmiText = (TextView) findViewById(ViewIds.monthlyEmiText);
        loanTypeGroup = (RadioGroup) findViewById(ViewIds.loanTypeGroup);
        monthRadio = (RadioButton) findViewById(ViewIds.monthRadio);
        yearRadio = (RadioButton) findViewById(ViewIds.yearRadio);
        tenureHintText = (TextView) findViewById(ViewIds.tenureHintText);
        backButton = (ImageView) findViewById(ViewIds.backButton);
        // A maximum of 100 lets the rounded percentages be passed straight in as progress values
        // without scaling.
        interestProgress.setProgressMax(100.0F);
        principalProgress.setProgressMax(100.0F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.emiCalculatorActivity);
        ActivityUtils.setupActivity(this);

        // Runs before any listener is attached, since every handler reads these fields.
        bindViews();
        adBannerContainer = (RelativeLayout) findViewById(ViewIds.adBannerContainer);
        adContainer = (LinearLayout) findViewById(ViewIds.adContainer);
        nativeAdLayout = (NativeAdLayout) findViewById(ViewIds.nativeAdLayout);
        scrollView = (NestedScrollView) findViewById(ViewIds.scrollView);
        bottomAdLayout = (LinearLayout) findViewById(ViewIds.bottomAdLayout);
        AdHelper.loadAds(this, adBannerContainer, adContainer, nativeAdLayout, bottomAdLayout);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the form to its start state: inputs cleared, focus back on the
                // principal, gauges at zero, and the amount texts set to a placeholder with a
                // currency label that the calculate handler does not add.
                principalInput.requestFocus();
                principalInput.setText(null);
                rateInput.setText(null);
                tenureInput.setText(null);
                interestPercentText.setText("0%");
                principalPercentText.setText("0%");
                interestProgress.setProgress(0.0F);
                principalProgress.setProgress(0.0F);
                interestAmountText.setText("00.00 Lek");
                totalAmountText.setText("00.00 Lek");
                monthlyEmiText.setText("00.00 Lek");
                principalAmountText.setText("00.00 Lek");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Only the hint changes here; the tenure is reinterpreted at the next calculate or
        // statistics click by checking which radio is checked.
        loanTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both checks run, so the hint follows whichever radio is checked now.
                if (yearRadio.isChecked()) {
                    tenureHintText.setText("( max 30 year)");
                }
                if (monthRadio.isChecked()) {
                    tenureHintText.setText("( max 360 Month)");
                }

            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.hideKeyboard(EMICalculatorActivity.this);
                // Empty text and text that Double.parseDouble cannot read, such as a lone point,
                // get the toast below.
                if (ActivityUtils.isNumber(principalInput) && ActivityUtils.isNumber(rateInput) && ActivityUtils.isNumber(tenureInput)) {
                    // scroll down to the results
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    principal = Double.parseDouble(principalInput.getText().toString());
                    monthlyRate = Double.parseDouble(rateInput.getText().toString());
                    tenureValue = Double.parseDouble(tenureInput.getText().toString());
                    if (yearRadio.isChecked()) {
                        // The 50 limit is checked against the annual percentage as typed, before
                        // it is divided down; 30 is the cap in years.
                        if (monthlyRate <= 50) {
                            if (tenureValue <= 30) {

                                // annual percentage to monthly fraction, years to months
                                monthlyRate = monthlyRate / 1200;
                                tenureValue = tenureValue * 12;

                                // Standard EMI formula with r as the monthly fraction and n in
                                // months. Example: 100000 at 12% for 1 year gives r = 0.01, n =
                                // 12, (1.01)^12 ≈ 1.126825, EMI ≈ 8884.88 and total interest ≈
                                // 6618.55. At a rate of 0 the formula is 0/0, so the principal is
                                // spread evenly over the months.
                                monthlyEmi  = monthlyRate == 0 ? principal / tenureValue : (principal * monthlyRate * Math.pow(1 + monthlyRate, tenureValue))
                                        / (Math.pow(1 + monthlyRate, tenureValue)-1);
                                // Everything paid over the term minus the amount borrowed. With a
                                // tenure of 0, the double division above is by zero and yields
                                // Infinity or NaN rather than throwing.
                                totalInterest = monthlyEmi * tenureValue - principal;
                                interestAmountText.setText(String.format("%.2f",totalInterest));
                                principalAmountText.setText(String.format("%.2f",principal));
                                totalAmountText.setText(String.format("%.2f",principal + totalInterest));
                                monthlyEmiText.setText(String.format("%.2f",monthlyEmi));

                                // Shares of the total payable, each rounded on its own. In the
                                // example above, 100000 * 100 / 106618.55 ≈ 93.79 shows as 94 and
                                // 6.21 shows as 6. A principal of 0 makes this 0/0, and Math.round
                                // turns the resulting NaN into 0.
                                principalPercent = (principal * 100) / (principal + totalInterest);
                                interestPercent = 100 - principalPercent;
                                principalPercent = Math.round(principalPercent);
                                interestPercent = Math.round(interestPercent);
                                // Both gauges animate to the new share over 3000 ms.
                                interestProgress.setProgressWithAnimation((float) interestPercent, 3000L);
                                principalProgress.setProgressWithAnimation((float) principalPercent, 3000L);
                                // interestPercent is a double, so the text reads like 6.0%.
                                interestPercentText.setText(interestPercent + "%");
                                principalPercentText.setText(principalPercent + "%");
                                ActivityUtils.hideKeyboard(EMICalculatorActivity.this);
                            } else {
                                // Nothing is recomputed on this path, so the previous results stay
                                // on screen next to the field error.
                                tenureInput.setError("Loan Tenure less then 30 year");
                            }

                        } else {
                            rateInput.setError("Intrest Rate less then 50%");
                        }
                        }
                    // Tenure is already in months here, so only the rate is converted, and the cap
                    // is 360 months. The same 100000 at 12% over 12 months gives the 8884.88
                    // instalment of the year example.
                    if (monthRadio.isChecked()) {
                        if (monthlyRate <= 50) {
                            if (tenureValue <= 360) {
                                monthlyRate = monthlyRate / 1200;
                                monthlyEmi  = monthlyRate == 0 ? principal / tenureValue : (principal * monthlyRate * Math.pow(1 + monthlyRate, tenureValue))
                                        / (Math.pow(1 + monthlyRate, tenureValue) - 1);
                                totalInterest = monthlyEmi * tenureValue - principal;
                                interestAmountText.setText(String.format("%.2f",totalInterest));
                                principalAmountText.setText(String.format("%.2f",principal));
                                totalAmountText.setText(String.format("%.2f",principal + totalInterest));
                                monthlyEmiText.setText(String.format("%.2f",monthlyEmi));

                                principalPercent = (principal * 100) / (principal + totalInterest);
                                interestPercent = 100 - principalPercent;
                                principalPercent = Math.round(principalPercent);
                                interestPercent = Math.round(interestPercent);
                                interestProgress.setProgressWithAnimation((float) interestPercent, 3000L);
                                principalProgress.setProgressWithAnimation((float) principalPercent, 3000L);
                                interestPercentText.setText(interestPercent + "%");
                                principalPercentText.setText(principalPercent + "%");
                                ActivityUtils.hideKeyboard(EMICalculatorActivity.this);
                            } else {
                                tenureInput.setError("Loan Tenure less then 30 year");
                            }

                        } else {
                            rateInput.setError("Intrest Rate less then 50%");
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enter value first", Toast.LENGTH_LONG).show();
                }
            }

        });
        // Sends the loan to StatisticActivity without applying the calculate handler's rate and
        // tenure limits.
        statisticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ActivityUtils.isNumber(principalInput) && ActivityUtils.isNumber(rateInput) && ActivityUtils.isNumber(tenureInput)) {

                    // Parsed fresh from the inputs, so a statistics click after calculate does not
                    // pick up the converted monthly values; i_amt therefore carries the annual
                    // percentage as typed.
                    principal = Double.parseDouble(principalInput.getText().toString());
                    monthlyRate = Double.parseDouble(rateInput.getText().toString());
                    tenureValue = Double.parseDouble(tenureInput.getText().toString());

                    if (yearRadio.isChecked()) {
                        // Whole months of the tenure: 2.5 years gives 30.
                        tenureMonths = (int) (tenureValue * 12);

                        Intent intent = new Intent(EMICalculatorActivity.this, StatisticActivity.class);

                        // Both branches use the same keys, with loan_term in years and loan in
                        // whole months, so StatisticActivity reads them the same way for either
                        // unit.
                        intent.putExtra("p_amt", principal);
                        intent.putExtra("i_amt", monthlyRate);
                        intent.putExtra("loan_term", tenureValue);
                        intent.putExtra("loan", tenureMonths);
                        intent.putExtra("color", 1);
                        startActivityes(intent);
                    }
                    if(monthRadio.isChecked()) {
                        tenureMonths = (int) tenureValue;

                        Intent intent = new Intent(EMICalculatorActivity.this, StatisticActivity.class);

                        intent.putExtra("p_amt", principal);
                        intent.putExtra("i_amt", monthlyRate);
                        // Months are turned into years for loan_term, so 18 months sends 1.5. The
                        // (int) cast on loan drops any fraction, so 18.9 months sends 18.
                        intent.putExtra("loan_term", tenureValue/12);
                        intent.putExtra("loan", tenureMonths);
                        intent.putExtra("color", 1);
                        startActivityes(intent);
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Enter value first", Toast.LENGTH_LONG).show();
                }
            }
        });
    }



    /**
     * Both navigations to StatisticActivity from this screen go through here, handing the intent
     * to AdHelper.startActivityWithAd instead of calling startActivity directly.
     */
    public void startActivityes(Intent intent) {
        AdHelper.startActivityWithAd(this, intent);
    }

}
