/*
 * Runs a loan calculator screen. A calculate tap reads the principal, annual rate, tenure and an
 * optional extra payment, then works out a monthly instalment with the annuity formula. It shows
 * the interest, the total paid and the principal-versus-interest split as text and on two animated
 * circular progress bars. Radio choices pick plain annuity totals (EMI) or a month-by-month loop
 * (RD1), and whether the tenure is read in years or in months. Results go into fields that each
 * tap overwrites, a reset tap clears the screen, and a statistics tap sends the parsed inputs to
 * one of two detail screens through AdHelper.
 */
package com.finance.tool.gst.calculator;

import android.annotation.SuppressLint;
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

public class AdvanceEMIActivity extends AppCompatActivity {
   RadioGroup rg1;
   RadioButton RD1,EMI,year,month;
    /**
     * Working values of the most recent calculation, shared by every branch of the calculate
     * listener and overwritten on each tap.
     */
    double remainingPrincipal,remainingBalance,monthlyPrincipal,monthlyInterest,emi,extraAmount,totalInterest;
   int totalMonths;
    /**
     * Shares of the total shown on the two progress bars and labels, rounded to whole numbers
     * before display.
     */
    double principalPercentage, interestPercentage;
     CircularProgressBar BU1,BU2;
     TextView INTR, PAID, PROGBS, PAID1, PROGBS1, PRINCIPAL2;
     ImageView Back;
     EditText EditText, RETE, PRINCI, extrapay;
    LinearLayout l1, l2,l3;
    /**
     * Parsed inputs. In the calculate listener, annualRate is changed in place to a monthly
     * fraction and loanTerm to months before the formula uses them.
     */
    double principal, annualRate, loanTerm;
    /**
     * Whole-month tenure, used only for the extras sent to the statistics screens.
     */
    int loanTermMonths;
    RelativeLayout adContainer;
    LinearLayout bannerLayout;
    NativeAdLayout nativeAdLayout;
    NestedScrollView nrScrollView;
    LinearLayout uiContainer;
    final String AD_Class_Case = "AD_Class_Admob";

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would have
        // no views to find.
        setContentView(R.layout.activity_advance_e_m_i);
        ActivityUtils.setupActivity(AdvanceEMIActivity.this);

        BU1 =findViewById(R.id.BU1);
        BU2 =findViewById(R.id.BU2);

        PROGBS =findViewById(R.id.PROGBS);
        PROGBS1 =findViewById(R.id.PROGBS1);
        PRINCIPAL2 =findViewById(R.id.PRINCIPAL2);

        EMI=findViewById(R.id.EMI);
        RETE =findViewById(R.id.RETE);
        PRINCI =findViewById(R.id.PRINCI);
        EditText =findViewById(R.id.EditText);
        l2=findViewById(R.id.l2);
        l3=findViewById(R.id.l3);
        l1=findViewById(R.id.l1);

        extrapay =findViewById(R.id.extrapay);


        Back=findViewById(R.id.Back);

        PAID=findViewById(R.id.PAID);
        PAID1=findViewById(R.id.PAID1);
        INTR=findViewById(R.id.INTR);
        adContainer = findViewById(R.id.adContainer);
        bannerLayout = findViewById(R.id.bannerLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        nrScrollView = findViewById(R.id.nestedScrollView);
        uiContainer = findViewById(R.id.uiContainer);



        // Passes the ad containers after they are looked up, so AdHelper gets real views rather
        // than nulls.
        AdHelper.loadAds(this, adContainer, bannerLayout, nativeAdLayout, uiContainer);

        // With a maximum of 100, a percentage can be passed straight to the bars as progress.
        BU1.setProgressMax(100f);
        BU2.setProgressMax(100f);

        month=findViewById(R.id.month);
        year=findViewById(R.id.year);
        RD1=findViewById(R.id.RD1);
        rg1 =findViewById(R.id.rg1);



        // Calculate button. Its result depends on two choices: EMI or RD1 picks the method, and
        // year or month sets the unit of the tenure.
        l1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.hideKeyboard(AdvanceEMIActivity.this);
                // Empty text and text that is not a number, such as a lone point, get the toast
                // below. The extra payment field is optional and counts as 0 when it holds no number.
                if (ActivityUtils.isNumber(EditText) && ActivityUtils.isNumber(RETE) && ActivityUtils.isNumber(PRINCI)){


                // scroll down to the results
                nrScrollView.post(new Runnable() {
                    public void run() {
                        nrScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });


                // These parses can't throw because the isNumber checks above have already passed
                // for all three fields.
                principal = Double.parseDouble(EditText.getText().toString());
                annualRate = Double.parseDouble(RETE.getText().toString());
                loanTerm = Double.parseDouble(PRINCI.getText().toString());
                if (!ActivityUtils.isNumber(extrapay)){
                    extraAmount=0.0;

                }else {
                    extraAmount = Double.parseDouble(extrapay.getText().toString());
                }

                // The EMI block takes its totals straight from the instalment. The RD1 block
                // further down builds them up month by month.
                if (EMI.isChecked()){
                    if (year.isChecked()) {
                        // Limits are 50 percent for the rate and 30 years for the tenure. Past
                        // either one, an error shows on that field and the results are left
                        // unchanged.
                        if (annualRate<=50.0) {
                            if (loanTerm<=30.0) {
                                // Dividing by 1200 is dividing by 12 months and by 100 percent, so
                                // 12 becomes 0.01. In the same way, 1 year becomes 12 months.
                                annualRate = annualRate / 1200;
                                loanTerm = loanTerm * 12;
                                // Standard annuity formula, with the rate as a monthly fraction
                                // and the term in months. For 100000 at 12% over 1 year, r = 0.01
                                // and n = 12. Then (1.01)^12 ≈ 1.1268, so emi ≈ 100000 × 0.01 ×
                                // 1.1268 / 0.1268 ≈ 8884.88. At a rate of 0, both numerator and
                                // denominator are 0, so the principal is spread evenly instead.
                                emi = annualRate == 0 ? principal / loanTerm : (principal * annualRate * Math.pow(1 + annualRate, loanTerm)) / (Math.pow(1 + annualRate, loanTerm) - 1);

                                // Interest is everything repaid minus the principal. With the
                                // example above, 8884.88 × 12 − 100000 ≈ 6618.56.
                                totalInterest = (emi * loanTerm) - principal;
                                PAID.setText(String.format("%.2f",totalInterest));
                                // INTR shows the principal, and PAID above shows the interest.
                                INTR.setText(String.format("%.2f",principal));
                                // The extra payment is added only to the grand total, not to the
                                // instalment or the interest.
                                PAID1.setText(String.format("%.2f",principal + totalInterest+extraAmount));
                                PRINCIPAL2.setText(String.format("%.2f",emi));

                                // In this branch the extra amount counts toward the principal
                                // share. For 100000 with 6618.56 interest and no extra, 10000000 /
                                // 106618.56 ≈ 93.79, which rounds to 94, and the interest share is
                                // 6.21, which rounds to 6.
                                principalPercentage = ((principal+extraAmount) * 100) / (principal + totalInterest+extraAmount);
                                interestPercentage = 100 - principalPercentage;
                                // Both shares come from the unrounded principal share and are
                                // rounded on their own.
                                interestPercentage = Math.round(interestPercentage);
                                principalPercentage = Math.round(principalPercentage);


                                // BU1 shows the interest share and BU2 the principal share, each
                                // animated over 3000 ms.
                                BU1.setProgressWithAnimation((float) interestPercentage, 3000L);
                                BU2.setProgressWithAnimation((float) principalPercentage, 3000L);
                                // Adding a double to a string keeps the decimal, so the label
                                // reads, for example, "94.0%".
                                PROGBS1.setText(principalPercentage + "%");
                                PROGBS.setText(interestPercentage + "%");
                                ActivityUtils.hideKeyboard(AdvanceEMIActivity.this);
                            } else {
                                PRINCI.setError("Loan Tenure less then 30 year");
                            }
                        } else {
                            RETE.setError("Intrest Rate less then 50%");
                        }
                    }
                    // In months mode the tenure is already a count of months, so it is checked
                    // against 360 and not multiplied.
                    if (month.isChecked()) {
                        if (annualRate<=50.0) {
                            if (loanTerm<=360.0) {
                                annualRate = annualRate / 1200;
                                emi = annualRate == 0 ? principal / loanTerm : (principal * annualRate * Math.pow(1 + annualRate, loanTerm)) / (Math.pow(1 + annualRate, loanTerm) - 1);

                                totalInterest = (emi * loanTerm) - principal;
                                PAID.setText(String.format("%.2f",totalInterest));
                                INTR.setText(String.format("%.2f",principal));
                                PAID1.setText(String.format("%.2f",principal + totalInterest+extraAmount));
                                PRINCIPAL2.setText(String.format("%.2f",emi));

                                // Unlike the years branch, this share leaves out the extra amount.
                                // It counts only the principal and the computed interest.
                                principalPercentage = (principal * 100) / (principal + totalInterest);
                                interestPercentage = 100 - principalPercentage;
                                interestPercentage = Math.round(interestPercentage);
                                principalPercentage = Math.round(principalPercentage);


                                BU1.setProgressWithAnimation((float) interestPercentage, 3000L);
                                BU2.setProgressWithAnimation((float) principalPercentage, 3000L);
                                PROGBS1.setText(principalPercentage + "%");
                                PROGBS.setText(interestPercentage + "%");
                                ActivityUtils.hideKeyboard(AdvanceEMIActivity.this);
                            } else {
                                PRINCI.setError("Loan Tenure less then 30 year");
                            }
                        } else {
                            RETE.setError("Intrest Rate less then 50%");
                        }
                    }
                }
                // RD1 uses the same instalment, but sums interest month by month on a falling
                // balance.
                if (RD1.isChecked()) {
                    if (year.isChecked()) {
                        if (annualRate<=50.0) {
                            if (loanTerm<=30.0) {
                                annualRate = annualRate / 1200;
                                loanTerm = loanTerm * 12;
                                // Whole months of the tenure: 2.5 years gives 30.
                                totalMonths = (int) loanTerm;

                                // The balance starts at the full principal, and each pass of the
                                // loop below lowers it.
                                remainingBalance = principal;
                                emi = annualRate == 0 ? principal / loanTerm : (principal * annualRate * Math.pow(1 + annualRate, loanTerm)) / (Math.pow(1 + annualRate, loanTerm) - 1);
                                // This local variable hides the totalInterest field, so the field
                                // keeps whatever an earlier EMI calculation stored in it.
                                double totalInterest = 0.0;
                                // first month carries no interest, later months are charged on the remaining balance
                                for (int month = 1; month <= totalMonths; month++) {
                                    if (month == 1) {
                                        monthlyInterest = 0.0;
                                        monthlyPrincipal = emi - monthlyInterest;
                                        // Both balance fields are always set to the same value.
                                        remainingBalance = remainingPrincipal = remainingBalance - monthlyPrincipal;
                                    } else {
                                        // The factors of 100 cancel, so this is the monthly rate
                                        // times the balance. For 100000 at 12% over 1 year, month
                                        // 1 pays 8884.88 of principal and leaves 91115.12. Month 2
                                        // then charges 0.01 × 91115.12 ≈ 911.15 of interest.
                                        monthlyInterest = (annualRate * 100 * remainingBalance) / 100;
                                        monthlyPrincipal = emi - monthlyInterest;
                                        remainingBalance = remainingPrincipal = remainingBalance - monthlyPrincipal;
                                    }

                                    // The free first month makes this total smaller than the
                                    // instalment times the months minus the principal.
                                    totalInterest += monthlyInterest;


                                }
                                PAID.setText(String.format("%.2f",totalInterest));
                                INTR.setText(String.format("%.2f",principal));
                                PAID1.setText(String.format("%.2f",principal + totalInterest+extraAmount));
                                PRINCIPAL2.setText(String.format("%.2f",emi));

                                principalPercentage = (principal * 100) / (principal + totalInterest);
                                interestPercentage = 100 - principalPercentage;
                                interestPercentage = Math.round(interestPercentage);
                                principalPercentage = Math.round(principalPercentage);


                                BU1.setProgressWithAnimation((float) interestPercentage, 3000L);
                                BU2.setProgressWithAnimation((float) principalPercentage, 3000L);
                                PROGBS1.setText(principalPercentage + "%");
                                PROGBS.setText(interestPercentage + "%");
                                ActivityUtils.hideKeyboard(AdvanceEMIActivity.this);
                            } else {
                                PRINCI.setError("Loan Tenure less then 30 year");
                            }
                        } else {
                            RETE.setError("Intrest Rate less then 50%");
                        }
                    }
                    if (month.isChecked()) {
                        if (annualRate<=50.0) {
                            if (loanTerm<=360.0) {
                                // The rate is converted here, but the tenure is used as typed, in
                                // months.
                                annualRate = annualRate / 1200;
                                // The loop count drops any fraction of a month, so 18.5 runs 18
                                // times, while the instalment formula still uses 18.5.
                                totalMonths = (int) loanTerm;

                                remainingBalance = principal;
                                emi = annualRate == 0 ? principal / loanTerm : (principal * annualRate * Math.pow(1 + annualRate, loanTerm)) / (Math.pow(1 + annualRate, loanTerm) - 1);
                                double totalInterest = 0.0;
                                // first month carries no interest, later months are charged on the remaining balance
                                for (int month = 1; month <= totalMonths; month++) {
                                    if (month == 1) {
                                        monthlyInterest = 0.0;
                                        monthlyPrincipal = emi - monthlyInterest;
                                        remainingBalance = remainingPrincipal = remainingBalance - monthlyPrincipal;
                                    } else {
                                        monthlyInterest = (annualRate * 100 * remainingBalance) / 100;
                                        monthlyPrincipal = emi - monthlyInterest;
                                        remainingBalance = remainingPrincipal = remainingBalance - monthlyPrincipal;
                                    }

                                    totalInterest += monthlyInterest;


                                }
                                PAID.setText(String.format("%.2f",totalInterest));
                                INTR.setText(String.format("%.2f",principal));
                                PAID1.setText(String.format("%.2f",principal + totalInterest+extraAmount));
                                PRINCIPAL2.setText(String.format("%.2f",emi));

                                principalPercentage = (principal * 100) / (principal + totalInterest);
                                interestPercentage = 100 - principalPercentage;
                                interestPercentage = Math.round(interestPercentage);
                                principalPercentage = Math.round(principalPercentage);


                                BU1.setProgressWithAnimation((float) interestPercentage, 3000L);
                                BU2.setProgressWithAnimation((float) principalPercentage, 3000L);
                                PROGBS1.setText(principalPercentage + "%");
                                PROGBS.setText(interestPercentage + "%");
                                ActivityUtils.hideKeyboard(AdvanceEMIActivity.this);
                            } else {
                                PRINCI.setError("Loan Tenure less then 30 year");
                            }
                        } else {
                            RETE.setError("Intrest Rate less then 50%");
                        }
                    }
                }
                }
                else{
                    // Shown when the principal, rate or tenure field holds no number. The form is
                    // left as it is.
                    Toast.makeText(getApplicationContext(),"Enter value first",Toast.LENGTH_LONG).show();
                }

            }
        });

        // The back icon acts like the system back action.
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });





      // Reset button. It clears all four inputs and puts the outputs back to their placeholder
      // text and zero percent.
      l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Focus moves to the principal field first, so new typing starts there.
                    EditText.requestFocus();
                    EditText.setText(null);
                    extrapay.setText(null);
                    RETE.setText(null);
                    PRINCI.setText(null);
                    PROGBS1.setText("0%");
                PROGBS.setText("0%");
                    // setProgress sets the value without animation, so the bars drop to zero at
                    // once.
                    BU1.setProgress(0);
                    BU2.setProgress(0);
                    PAID.setText("00.00 Lek");
                    PAID1.setText("00.00 Lek");
                    PRINCIPAL2.setText("00.00 Lek");
                    INTR.setText("00.00 Lek");
            }
        });

// Statistics button. It uses the same number checks as the calculate button, but it doesn't apply
// the rate and tenure limits.
l3.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
// An empty or non-numeric principal, rate or tenure field stops the launch and shows the same
// toast as the calculate button.
if (!ActivityUtils.isNumber(EditText) || !ActivityUtils.isNumber(RETE) || !ActivityUtils.isNumber(PRINCI)){
    Toast.makeText(getApplicationContext(),"Enter value first",Toast.LENGTH_LONG).show();
}else {
    principal =Double.parseDouble( EditText.getText().toString());
    annualRate = Double.parseDouble(RETE.getText().toString());
    loanTerm = Double.parseDouble(PRINCI.getText().toString());

    if (EMI.isChecked()) {
        if (year.isChecked()) {
            // Years mode sends the tenure as typed, in years, and "loan" as months with the
            // fraction cut off, so 2.5 years gives 30.
            loanTermMonths=(int) (loanTerm*12);
            Intent intent = new Intent(AdvanceEMIActivity.this, StatisticActivity.class);
            intent.putExtra("p_amt", principal);
            // The rate is sent as the annual percentage the user typed, not the monthly fraction
            // the calculate listener uses.
            intent.putExtra("i_amt", annualRate);
            intent.putExtra("loan_term", loanTerm);
            intent.putExtra("loan", loanTermMonths);
            // Only intents for StatisticActivity carry the "color" extra. The
            // AdvanceStatisticActivity intents below leave it out.
            intent.putExtra("color", 0);
            startActivityes(intent);


        }
        if (month.isChecked()) {
            loanTermMonths=(int) loanTerm;
            Intent intent = new Intent(AdvanceEMIActivity.this, StatisticActivity.class);
            intent.putExtra("p_amt", principal);
            intent.putExtra("i_amt", annualRate);
            // Months mode sends the tenure converted to years (18 months gives 1.5) and "loan" as
            // whole months.
            intent.putExtra("loan_term", loanTerm/12);
            intent.putExtra("loan", loanTermMonths);
            intent.putExtra("color", 0);
            startActivityes(intent);
        }
    }
    // RD1 sends the same extras to a different screen, AdvanceStatisticActivity.
    if (RD1.isChecked()) {
        if (year.isChecked()) {
            loanTermMonths=(int) (loanTerm*12);
            Intent intent = new Intent(AdvanceEMIActivity.this, AdvanceStatisticActivity.class);
            intent.putExtra("p_amt", principal);
            intent.putExtra("i_amt", annualRate);
            intent.putExtra("loan_term", loanTerm);
            intent.putExtra("loan", loanTermMonths);
            startActivityes(intent);
        }
        if (month.isChecked()) {
            loanTermMonths=(int) loanTerm;
            Intent intent = new Intent(AdvanceEMIActivity.this, AdvanceStatisticActivity.class);
            intent.putExtra("p_amt", principal);
            intent.putExtra("i_amt", annualRate);
            intent.putExtra("loan_term", loanTerm/12);
            intent.putExtra("loan", loanTermMonths);
            startActivityes(intent);
        }
    }
}

    }
});

    }
    /**
     * Every statistics launch in this screen goes through AdHelper.startActivityWithAd rather than
     * through startActivity.
     */
    public void startActivityes(Intent intent){
       AdHelper.startActivityWithAd(this,intent);
    }
}
