/*
 * Builds a loan repayment schedule from values passed in the launching intent and shows it in a
 * list, either one row per month or one row per calendar year. onCreate reads the principal,
 * annual rate, term and number of periods, turns the rate into a monthly fraction and the term
 * into months, and computes a level instalment. It then walks the balance forward month by month,
 * producing AmortizationRow entries that ResultAdapter displays. The radio group listener rebuilds
 * the rows from the same extras each time the selection changes, overwriting the shared double
 * fields on every rebuild. Ads are loaded into the top and bottom containers, and the list's
 * measured size is captured once after the first layout.
 */
package com.finance.tool.gst.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class StatisticActivity extends AppCompatActivity {

    final String adClassName = "AD_Class_Admob";
    /**
     * Both display modes reuse this list, and it is cleared before every rebuild, so rows never
     * pile up when the radio selection is switched back and forth.
     */
    ArrayList rows;
    Intent intent;
    ListView resultList;
    RadioGroup periodGroup;
    RadioButton yearRadio;
    RadioButton monthRadio;
    TextView periodLabel;
    ImageView backButton;
    /**
     * These are working values shared by onCreate and the listener; each rebuild reassigns them
     * from the extras before use, so nothing left over from the previous mode carries into the
     * next.
     */
    double principal;
    double balance;
    double monthlyRate;
    double nextBalance;
    double monthlyPayment;
    double monthlyInterest;
    double principalPart;
    double termMonths;
    int monthIndex;
    int currentYear;
    int currentMonth;
    /**
     * Sets how many monthly rows are generated and is read separately from the term; if it is zero
     * or negative, the loops never run and the list is empty.
     */
    int loanPeriods;
    /**
     * Holds the number of months added into the yearly row being built, and is reset for each year
     * in the grouped branch.
     */
    int monthsInPeriod = 0;
    int colorTheme;
    /**
     * These stay zero until the global layout listener has run once.
     */
    int listHeight;
    int listWidth;
    LinearLayout headerLayout;
    LinearLayout bannerLayout;
    RelativeLayout rootLayout;
    LinearLayout topAdLayout;
    LinearLayout bottomAdLayout;

    /**
     * This must run after setContentView, because findViewById only searches the inflated layout.
     * It also creates rows and caches the intent, both of which onCreate reads straight
     * afterwards.
     */
    private void bindViews() {
        resultList = findViewById(ViewIds.resultList);
        periodGroup = findViewById(ViewIds.periodGroup);
        yearRadio = findViewById(ViewIds.yearRadio);
        monthRadio = findViewById(ViewIds.monthRadio);
        periodLabel = findViewById(ViewIds.periodLabel);
        bannerLayout = findViewById(ViewIds.bannerLayout);
        headerLayout = findViewById(ViewIds.headerLayout);
        backButton = findViewById(ViewIds.backButton);
        rows = new ArrayList();
        intent = getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityStatistic);
        ActivityUtils.setupActivity(this);
        bindViews();

        rootLayout = findViewById(ViewIds.rootLayout);
        topAdLayout = findViewById(ViewIds.topAdLayout);
        bottomAdLayout = findViewById(ViewIds.bottomAdLayout);
        AdHelper.loadAds(this, topAdLayout, bottomAdLayout);

        rows.clear();
        // Missing extras default to zero. With both rate and term at zero, the even split divides
        // by zero in doubles, giving Infinity or NaN values rather than throwing.
        principal = intent.getDoubleExtra("p_amt", 0.0d);
        monthlyRate = intent.getDoubleExtra("i_amt", 0.0d);
        termMonths = intent.getDoubleExtra("loan_term", 0.0d);
        loanPeriods = intent.getIntExtra("loan", 0);
        colorTheme = intent.getIntExtra("color", 0);
        balance = principal;
        // A theme of zero picks the default background, and any other value picks the alternate
        // one.
        if (colorTheme == 0) {
            rootLayout.setBackgroundColor(getResources().getColor(ExtraIds.themeDefault));
            Log.e("hvdfk", " 1");
        } else {
            rootLayout.setBackgroundColor(getResources().getColor(ExtraIds.themeAlternate));
            Log.e("hvdfk", " 2");
        }
        // This turns an annual percentage into a monthly fraction and the term from years into
        // months, so 12 becomes 0.01 and 1 becomes 12.
        monthlyRate /= 1200.0d;
        termMonths *= 12.0d;
        // Level instalment P·r·(1+r)^n / ((1+r)^n − 1); for 100000 at 0.01 over 12 months this is
        // about 8884.88. A zero rate makes both sides zero, so the principal is spread evenly
        // instead.
        monthlyPayment = monthlyRate == 0.0d ? principal / termMonths : (principal * monthlyRate * Math.pow(monthlyRate + 1.0d, termMonths)) / (Math.pow(monthlyRate + 1.0d, termMonths) - 1.0d);
        // Each month's interest is the rate times the opening balance, since the ×100 and ÷100
        // cancel out. The principal part is the instalment minus that interest. For example,
        // 100000 at 0.01 gives interest 1000, a principal part of 7884.88 and a new balance of
        // 92115.12.
        monthIndex = 1;
        while (monthIndex <= loanPeriods) {
            monthlyInterest = (monthlyRate * 100.0d * balance) / 100.0d;
            principalPart = monthlyPayment - monthlyInterest;
            nextBalance = balance - principalPart;
            // Only the displayed text is rounded to two decimals; the balance carried forward
            // stays unrounded, so rounding errors don't build up.
            rows.add(new AmortizationRow(String.valueOf(monthIndex), String.format("%.2f", principalPart), String.format("%.2f", monthlyInterest), String.format("%.2f", monthlyPayment), String.format("%.2f", nextBalance)));
            balance = nextBalance;
            monthIndex++;
        }
        ResultAdapter adapter = new ResultAdapter(this, LayoutIds.statisticItem, rows);
        resultList.setAdapter(adapter);

        // The listener removes itself on its first call, so the size is recorded once, after
        // measurement has produced real values.
        resultList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resultList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listWidth = resultList.getMeasuredWidth();
                listHeight = resultList.getMeasuredHeight();
            }
        });
        // This runs on every change of selection. Each branch starts again from the extras,
        // because the previous loop left balance at its end-of-loan value.
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (monthRadio.isChecked()) {
                    rows.clear();
                    periodLabel.setText("Month");
                    principal = intent.getDoubleExtra("p_amt", 0.0d);
                    monthlyRate = intent.getDoubleExtra("i_amt", 0.0d);
                    termMonths = intent.getDoubleExtra("loan_term", 0.0d);
                    loanPeriods = intent.getIntExtra("loan", 0);
                    balance = principal;
                    monthlyRate /= 1200.0d;
                    termMonths *= 12.0d;
                    monthlyPayment = monthlyRate == 0.0d ? principal / termMonths : (principal * monthlyRate * Math.pow(monthlyRate + 1.0d, termMonths)) / (Math.pow(monthlyRate + 1.0d, termMonths) - 1.0d);
                    for (int i = 1; i <= loanPeriods; i++) {
                        monthlyInterest = (monthlyRate * 100.0d * balance) / 100.0d;
                        principalPart = monthlyPayment - monthlyInterest;
                        nextBalance = balance - principalPart;
                        rows.add(new AmortizationRow(String.valueOf(i), String.format("%.2f", principalPart), String.format("%.2f", monthlyInterest), String.format("%.2f", monthlyPayment), String.format("%.2f", nextBalance)));
                        balance = nextBalance;
                    }
                    ResultAdapter adapter = new ResultAdapter(StatisticActivity.this, LayoutIds.statisticItem, rows);
                    resultList.setAdapter(adapter);
                }
                // Year mode groups the same monthly steps into one row per calendar year, labelled
                // with that year.
                if (yearRadio.isChecked()) {
                    rows.clear();
                    periodLabel.setText("Year");
                    principal = intent.getDoubleExtra("p_amt", 0.0d);
                    monthlyRate = intent.getDoubleExtra("i_amt", 0.0d);
                    termMonths = intent.getDoubleExtra("loan_term", 0.0d);
                    loanPeriods = intent.getIntExtra("loan", 0);
                    balance = principal;
                    monthlyRate /= 1200.0d;
                    termMonths *= 12.0d;
                    monthlyPayment = monthlyRate == 0.0d ? principal / termMonths : (principal * monthlyRate * Math.pow(monthlyRate + 1.0d, termMonths)) / (Math.pow(monthlyRate + 1.0d, termMonths) - 1.0d);
                    // Calendar.MONTH counts from zero (January is 0), so 12 − currentMonth is the
                    // number of months left this year, the current one included; in March (index
                    // 2) that is 10.
                    Calendar calendar = Calendar.getInstance();
                    currentYear = calendar.get(Calendar.YEAR);
                    currentMonth = calendar.get(Calendar.MONTH);
                    // All payments fall within the current calendar year
                    if (12 - currentMonth >= loanPeriods) {
                        double totalInterest = 0.0d;
                        double totalPayment = 0.0d;
                        // In this branch every period fits inside the current year, so there is a
                        // single row whose totals cover all of them.
                        for (int i2 = 1; i2 <= loanPeriods; i2++) {
                            monthlyInterest = (monthlyRate * 100.0d * balance) / 100.0d;
                            principalPart = monthlyPayment - monthlyInterest;
                            totalInterest += monthlyInterest;
                            totalPayment += principalPart;
                            balance -= principalPart;
                            nextBalance = balance;
                        }
                        // Multiplying the instalment by the period count gives the total paid for
                        // that single row.
                        monthlyPayment *= loanPeriods;
                        rows.add(new AmortizationRow(String.valueOf(currentYear), String.format("%.2f", totalPayment), String.format("%.2f", totalInterest), String.format("%.2f", monthlyPayment), String.format("%.2f", nextBalance)));
                    } else {
                        // Moves to a one-based month, then steps on to the loan's last month and
                        // counts each wrap past December as a further year.
                        currentMonth++;
                        // For example, starting in November with 5 periods, the month steps
                        // through 12, then wraps to 1 (one year), then 2 and 3. That gives
                        // totalYears 1, and so two rows.
                        int totalYears = 0;
                        for (int m = 1; m < loanPeriods; m++) {
                            if (currentMonth == 12) {
                                totalYears++;
                                currentMonth = 1;
                            } else {
                                currentMonth++;
                            }
                        }
                        int remainingMonths = loanPeriods;
                        int totalYears2 = totalYears + 1;
                        for (int y = 1; y <= totalYears2; y++) {
                            if (y == 1) {
                                // The calendar is read again because the counting loop used up
                                // currentMonth. For November this gives 2 months in the first row,
                                // leaving 3 of the 5.
                                Calendar calendar2 = Calendar.getInstance();
                                currentYear = calendar2.get(Calendar.YEAR);
                                currentMonth = calendar2.get(Calendar.MONTH);
                                monthsInPeriod = 12 - currentMonth;
                                remainingMonths -= monthsInPeriod;
                            } else {
                                currentYear++;
                                // Each full year takes 12 months, and the final partial year takes
                                // whatever is left, which is 3 in the November example.
                                if (remainingMonths == 12 || remainingMonths > 12) {
                                    monthsInPeriod = 12;
                                    remainingMonths -= 12;
                                } else {
                                    monthsInPeriod = remainingMonths;
                                }
                            }
                            double totalInterest2 = 0.0d;
                            double totalPayment2 = 0.0d;
                            // Interest and principal are added up over the period from the running
                            // balance, which carries on into the next year's row.
                            for (int m2 = 1; m2 <= monthsInPeriod; m2++) {
                                monthlyInterest = (monthlyRate * 100.0d * balance) / 100.0d;
                                principalPart = monthlyPayment - monthlyInterest;
                                totalInterest2 += monthlyInterest;
                                totalPayment2 += principalPart;
                                balance -= principalPart;
                                nextBalance = balance;
                            }
                            // The total paid in the year is the principal sum plus the interest
                            // sum, rather than the instalment times a month count.
                            rows.add(new AmortizationRow(String.valueOf(currentYear), String.format("%.2f", totalPayment2), String.format("%.2f", totalInterest2), String.format("%.2f", totalPayment2 + totalInterest2), String.format("%.2f", nextBalance)));
                        }
                    }
                    ResultAdapter adapter2 = new ResultAdapter(StatisticActivity.this, LayoutIds.statisticItem, rows);
                    resultList.setAdapter(adapter2);
                }
            }
        });
        // This hands off to the default back behaviour, which finishes the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registering a listener, even an empty one, makes the banner clickable, so taps on it are
        // absorbed instead of reaching the views beneath.
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
