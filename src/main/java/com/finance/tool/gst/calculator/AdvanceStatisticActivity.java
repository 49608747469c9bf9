/*
 * Builds a loan amortization table from four intent extras and shows it in a list, either one row
 * per month or one row per calendar year. onCreate reads the extras, turns the annual percentage
 * rate into a monthly fraction and the term from years into months, and computes a fixed
 * installment. It then fills the shared rows list for the monthly view. The radio group listener
 * rebuilds rows from the same extras each time the checked button changes, then attaches a fresh
 * ResultAdapter. onCreate and both listener branches write the same balance and rate fields, so
 * each rebuild must start again from the extras and not from those fields.
 */
package com.finance.tool.gst.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class AdvanceStatisticActivity extends AppCompatActivity {
    /**
     * Launching intent, stored by bindViews and read by onCreate and again on every radio change.
     */
    Intent intent;
    // ADs
    final String adTag = "AD_Class_Admob";
    LinearLayout topAdContainer, bottomAdContainer;
    //Amortization calculator
    double principal, monthlyRate, termMonths, emi, monthlyInterest, monthlyPrincipal, openingBalance, closingBalance;
    /**
     * loanPeriods is the number of months listed, taken from its own extra rather than from the
     * term; loanTermInMonth is how many of those months fall into the year being summed.
     */
    int monthCounter, currentMonth, currentYear, loanTermInMonth = 0, loanPeriods = 0;
    // amortization list
    ArrayList rows;
    ListView listView;
    RadioGroup radioGroup;
    RadioButton monthlyRadioBtn, yearlyRadioBtn;
    TextView textViewPeriod;
    ImageView imageViewBack;


    /**
     * Must run before the schedule code in onCreate, since it creates rows and stores the intent
     * that code reads.
     */
    private void bindViews() {
        listView = findViewById(R.id.listView);
        radioGroup = findViewById(R.id.radioGroup);
        yearlyRadioBtn = findViewById(R.id.radioYear);
        monthlyRadioBtn = findViewById(R.id.radioMonth);
        textViewPeriod = findViewById(R.id.textViewPeriod);
        imageViewBack = findViewById(R.id.imageBack);
        rows = new ArrayList();
        intent = getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_statistic);

        bindViews();
        // ---------------- ADs ----------------
        topAdContainer = findViewById(R.id.adsLinearLayout);
        bottomAdContainer = findViewById(R.id.adBannerView1);
        //load ads
        AdHelper.loadAds(AdvanceStatisticActivity.this, topAdContainer, bottomAdContainer);

        rows.clear();

        // Default Process
        principal = intent.getDoubleExtra("p_amt", 0);
        monthlyRate = intent.getDoubleExtra("i_amt", 0);
        termMonths = intent.getDoubleExtra("loan_term", 0);
        loanPeriods = intent.getIntExtra("loan", 0);
        // Assign Values
        openingBalance = principal;
        // An annual percentage becomes a monthly fraction, so 12 becomes 0.01; the term extra is
        // in years and becomes months.
        monthlyRate = monthlyRate / 1200;
        termMonths = termMonths * 12;
        // Annuity payment: with principal 100000, rate 0.01 and 12 months, 1.01^12 is about
        // 1.126825, giving about 8884.88. A zero rate would yield 0/0, so the principal is spread
        // evenly instead; a zero term divides by zero.
        emi = monthlyRate == 0 ? principal / termMonths : principal * monthlyRate * (Math.pow((1 + monthlyRate), (termMonths))) / (Math.pow((1 + monthlyRate), (termMonths)) - 1);
        for (monthCounter = 1; monthCounter <= loanPeriods; monthCounter++) {
            // Multiplying by 100 and dividing by 100 leaves rate times balance, so 0.01 on a
            // balance of 50000 gives 500.
            monthlyInterest = ((monthlyRate * 100) * openingBalance / 100);
            if (monthCounter == 1) {
                monthlyPrincipal = emi; // interest-free first month: the whole emi is principal
                closingBalance = openingBalance - emi;
            } else {
                monthlyPrincipal = emi - monthlyInterest;
                closingBalance = openingBalance - monthlyPrincipal;
                // Later months never show a negative balance; any result at or below 0 is shown as
                // 0.
                if (closingBalance <= 0) {
                    closingBalance = 0;
                }
            }
            if (monthCounter == 1) {
                // The first row prints interest as a plain 0, matching the interest-free first
                // month.
                rows.add(new AmortizationRow(
                        String.valueOf(monthCounter),
                        String.format("%.2f", monthlyPrincipal),
                        String.valueOf(0),
                        String.format("%.2f", emi),
                        String.format("%.2f", closingBalance)
                ));
            } else {
                rows.add(new AmortizationRow(
                        String.valueOf(monthCounter),
                        String.format("%.2f", monthlyPrincipal),
                        String.format("%.2f", monthlyInterest),
                        String.format("%.2f", emi),
                        String.format("%.2f", closingBalance)
                ));
            }

            // The clamped balance seeds the next month, so once it reaches 0 later months carry no
            // interest and their principal equals the installment.
            openingBalance = closingBalance;
        }
        // view adapter
        ResultAdapter resultAdapter = new ResultAdapter(this, R.layout.amortization_item, rows);
        listView.setAdapter(resultAdapter);
        // set click
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (monthlyRadioBtn.isChecked()) {
                    rows.clear();
                    textViewPeriod.setText("Month");
                    // Default Process
                    principal = intent.getDoubleExtra("p_amt", 0);
                    monthlyRate = intent.getDoubleExtra("i_amt", 0);
                    termMonths = intent.getDoubleExtra("loan_term", 0);
                    loanPeriods = intent.getIntExtra("loan", 0);
                    // Assign Values
                    openingBalance = principal;
                    monthlyRate = monthlyRate / 1200;
                    termMonths = termMonths * 12;
                    emi = monthlyRate == 0 ? principal / termMonths : principal * monthlyRate * (Math.pow((1 + monthlyRate), (termMonths))) / (Math.pow((1 + monthlyRate), (termMonths)) - 1);
                    // Same monthly schedule as onCreate; this local counter shadows the field.
                    for (int monthCounter = 1; monthCounter <= loanPeriods; monthCounter++) {
                        if (monthCounter == 1) {
                            monthlyInterest = ((monthlyRate * 100) * openingBalance / 100);
                            monthlyPrincipal = emi;
                            closingBalance = openingBalance - emi;
                            rows.add(new AmortizationRow(
                                    String.valueOf(monthCounter),
                                    String.format("%.2f", monthlyPrincipal),
                                    String.valueOf(0),
                                    String.format("%.2f", emi),
                                    String.format("%.2f", closingBalance)
                            ));
                        } else {
                            monthlyInterest = ((monthlyRate * 100) * openingBalance / 100);
                            monthlyPrincipal = emi - monthlyInterest;
                            closingBalance = openingBalance - monthlyPrincipal;
                            if (closingBalance <= 0) {
                                closingBalance = 0;
                            }
                            rows.add(new AmortizationRow(
                                    String.valueOf(monthCounter),
                                    String.format("%.2f", monthlyPrincipal),
                                    String.format("%.2f", monthlyInterest),
                                    String.format("%.2f", emi),
                                    String.format("%.2f", closingBalance)
                            ));
                        }
                        openingBalance = closingBalance;
                    }
                    // view adapter
                    ResultAdapter resultAdapterMonth = new ResultAdapter(AdvanceStatisticActivity.this, R.layout.amortization_item, rows);
                    listView.setAdapter(resultAdapterMonth);
                }
                // Yearly view: the same monthly schedule summed into one row per calendar year,
                // starting with the current one.
                if (yearlyRadioBtn.isChecked())
                {
                    rows.clear();
                    textViewPeriod.setText("Year");
                    // Default Process
                    principal = intent.getDoubleExtra("p_amt", 0);
                    monthlyRate = intent.getDoubleExtra("i_amt", 0);
                    termMonths = intent.getDoubleExtra("loan_term", 0);
                    loanPeriods = intent.getIntExtra("loan", 0);

                    // Assign Values
                    openingBalance = principal;
                    monthlyRate = monthlyRate / 1200;
                    termMonths = termMonths * 12;
                    emi = monthlyRate == 0 ? principal / termMonths : principal * monthlyRate * (Math.pow((1 + monthlyRate), (termMonths))) / (Math.pow((1 + monthlyRate), (termMonths)) - 1);


                    int startYear, monthCounter, startCur;
                    // Current Month
                    Calendar calendar = Calendar.getInstance();
                    currentYear = calendar.get(calendar.YEAR);
                    // Calendar.MONTH is 0-based, so 12 minus it counts the months left in this
                    // year including the current one: 10 in March, 1 in December.
                    currentMonth = calendar.get(calendar.MONTH);
                    // remaining month and totalLoan period
                    startCur = 12 - currentMonth;
                    // Check totalLoan period fits in the remaining months of the year
                    if (startCur >= loanPeriods) {
                        // All periods fit in the current year, so a single row covers the whole
                        // loan.
                        monthCounter = 1;
                        double totInt = 0;
                        // The first month takes no interest, as in the monthly view; later months
                        // charge interest on the running balance and add it to totInt.
                        while (monthCounter <= loanPeriods) {
                            if (monthCounter == 1) {
                                monthlyInterest = 0;
                                monthlyPrincipal = (emi - monthlyInterest);
                                totInt = totInt + monthlyInterest;
                                openingBalance = openingBalance - monthlyPrincipal;
                                closingBalance = openingBalance;
                            } else {
                                monthlyInterest = ((monthlyRate * 100) * openingBalance / 100);
                                monthlyPrincipal = (emi - monthlyInterest);
                                totInt = totInt + monthlyInterest;
                                openingBalance = openingBalance - monthlyPrincipal;
                                closingBalance = openingBalance;
                                if (closingBalance <= 0) {
                                    closingBalance = 0;
                                }
                            }
                            monthCounter++;
                        }
                        emi = emi * loanPeriods;
                        // The single row reports the whole principal as principal paid and adds
                        // totInt to it for the total.
                        rows.add(new AmortizationRow(
                                String.valueOf(currentYear),
                                String.format("%.2f", principal),
                                String.format("%.2f", totInt),
                                String.format("%.2f", (totInt + principal)),
                                String.format("%.2f", closingBalance)
                        ));
                    } else {
                        // Counts the calendar years the loan spans. It converts to a 1-based
                        // month, walks on to the loan's last month, and adds one per wrap past
                        // 12. Starting in November with 3 periods, Nov→Dec→Jan wraps once, and
                        // with the starting year that makes 2 rows.
                        currentMonth = currentMonth + 1;
                        monthCounter = 1;
                        startYear = 0;
                        while (monthCounter < loanPeriods) {
                            if (currentMonth == 12) {
                                startYear = startYear + 1;
                                currentMonth = 1;
                            } else {
                                currentMonth = currentMonth + 1;
                            }
                            monthCounter++;
                        }
                        startYear = startYear + 1;
                        // months of the loan not yet assigned to a year
                        int remainingMonths = loanPeriods;
                        // One row per counted year. The first year takes the months left in the
                        // current year; later years take 12 while at least 12 remain, then
                        // whatever is left. In October (month 9) with 15 periods, the count gives
                        // 2 years: 3 months, then 12.
                        for (int yearCounter = 1; yearCounter <= startYear; yearCounter++) {
                            if (yearCounter == 1) {
                                // Read again because the year count above advanced currentMonth.
                                Calendar c = Calendar.getInstance();
                                currentYear = c.get(c.YEAR);
                                currentMonth = c.get(c.MONTH);
                                startCur = 12 - currentMonth;
                                loanTermInMonth = startCur;
                                remainingMonths = remainingMonths - loanTermInMonth;
                            } else {
                                // Each later row is labelled with the next calendar year.
                                currentYear = currentYear + 1;
                                if (remainingMonths == 12) {
                                    loanTermInMonth = 12;
                                    remainingMonths = remainingMonths - 12;
                                } else if (remainingMonths > 12) {
                                    loanTermInMonth = 12;
                                    remainingMonths = remainingMonths - 12;
                                } else {
                                    loanTermInMonth = remainingMonths;
                                }
                            }
                            // The counter and totals restart for each year while openingBalance
                            // carries over, so each year continues from where the last one
                            // stopped.
                            monthCounter = 1;
                            double totalPrincipal = 0;
                            double totalInt = 0;
                            while (monthCounter <= loanTermInMonth) {
                                // Only the first month of the whole loan is interest-free; the
                                // first month of every later year charges interest.
                                if (monthCounter == 1 && yearCounter == 1) {
                                    monthlyInterest = 0;
                                    monthlyPrincipal = emi - monthlyInterest;
                                    totalInt = totalInt + monthlyInterest;
                                    openingBalance = openingBalance - monthlyPrincipal;
                                    closingBalance = openingBalance;
                                    totalPrincipal = totalPrincipal + monthlyPrincipal;
                                } else {
                                    monthlyInterest = ((monthlyRate * 100) * openingBalance / 100);
                                    monthlyPrincipal = emi - monthlyInterest;
                                    totalInt = totalInt + monthlyInterest;
                                    totalPrincipal = totalPrincipal + monthlyPrincipal;
                                    openingBalance = openingBalance - monthlyPrincipal;
                                    closingBalance = openingBalance;
                                    if (closingBalance <= 0) {
                                        closingBalance = 0;
                                    }
                                }
                                monthCounter++;
                            }
                            // The year's principal plus interest is shown as the total paid, next
                            // to the balance at the year's end.
                            rows.add(new AmortizationRow(
                                    String.valueOf(currentYear),
                                    String.format("%.2f", totalPrincipal),
                                    String.format("%.2f", totalInt),
                                    String.format("%.2f", (totalPrincipal + totalInt)),
                                    String.format("%.2f", closingBalance)
                            ));
                        }
                    }
                    // view adapter
                    ResultAdapter resultAdapterYear = new ResultAdapter(AdvanceStatisticActivity.this, R.layout.amortization_item, rows);
                    listView.setAdapter(resultAdapterYear);
                }
            }
        });

        // The back arrow closes this screen.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
