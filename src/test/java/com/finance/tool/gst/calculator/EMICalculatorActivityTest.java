/*
 * Tests for the single-loan EMI screen. Each test fills principal, rate and tenure, clicks
 * Calculate or Statistics, and checks the result texts, the field errors, the toasts or the extras
 * passed to the statistics screen. A radio button switches the tenure between years and months,
 * which changes both the limits and the conversion to months. The locale is set to US so amounts
 * use a dot.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.click;
import static com.finance.tool.gst.calculator.Screens.error;
import static com.finance.tool.gst.calculator.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EMICalculatorActivityTest {
    private EMICalculatorActivity a;

    @Before
    public void open() {
        Locale.setDefault(Locale.US);
        a = Screens.openFromMenu(ViewIds.emi, EMICalculatorActivity.class);
    }

    /**
     * Each field's error is cleared before the click, so any error read afterwards was set by this
     * click.
     */
    private void fill(String p, String r, String t, int button) {
        String[] v = {p, r, t};
        int[] ids = {ViewIds.principalInput, ViewIds.rateInput, ViewIds.tenureInput};
        for (int k = 0; k < 3; k++) {
            EditText e = a.findViewById(ids[k]);
            e.setText(v[k]);
            e.setError(null);
        }
        click(a, button);
    }

    private void assertResult(String emi, String interest, String principal, String total, String pp, String ip) {
        assertEquals(emi, text(a, ViewIds.monthlyEmiText));
        assertEquals(interest, text(a, ViewIds.interestAmountText));
        assertEquals(principal, text(a, ViewIds.principalAmountText));
        assertEquals(total, text(a, ViewIds.totalAmountText));
        assertEquals(pp, text(a, ViewIds.principalPercentText));
        assertEquals(ip, text(a, ViewIds.interestPercentText));
    }

    private void assertResult() {
        // 100000 at 12% over 12 months. The percentages show whole numbers with one decimal place:
        // principal 93.8% reads 94.0% and interest 6.2% reads 6.0%.
        assertResult("8884.88", "6618.55", "100000.00", "106618.55", "94.0%", "6.0%");
    }

    @Test
    public void calculatesByYears() {
        fill("100000", "12", "1", ViewIds.calculateButton);
        assertResult();
    }

    @Test
    public void calculatesByMonths() {
        a.findViewById(ViewIds.monthRadio).performClick();
        // Month mode changes the hint to a 360-month maximum.
        assertEquals("( max 360 Month)", text(a, ViewIds.tenureHintText));
        // Twelve months give the same results as one year.
        fill("100000", "12", "12", ViewIds.calculateButton);
        assertResult();
    }

    @Test
    public void limitsSetFieldErrors() {
        // The limits are inclusive: 50% and 30 years pass, while 50.5% and 31 years get errors.
        fill("100000", "50", "30", ViewIds.calculateButton);
        assertNull(error(a, ViewIds.rateInput));
        assertNull(error(a, ViewIds.tenureInput));
        fill("100000", "50.5", "1", ViewIds.calculateButton);
        assertEquals("Intrest Rate less then 50%", error(a, ViewIds.rateInput));
        fill("100000", "12", "31", ViewIds.calculateButton);
        assertEquals("Loan Tenure less then 30 year", error(a, ViewIds.tenureInput));

        a.findViewById(ViewIds.monthRadio).performClick();
        // In month mode, 360 passes and 361 fails with the same years message, and the rate limit
        // still applies.
        fill("100000", "12", "360", ViewIds.calculateButton);
        assertNull(error(a, ViewIds.tenureInput));
        fill("100000", "12", "361", ViewIds.calculateButton);
        assertEquals("Loan Tenure less then 30 year", error(a, ViewIds.tenureInput));
        fill("100000", "51", "12", ViewIds.calculateButton);
        assertEquals("Intrest Rate less then 50%", error(a, ViewIds.rateInput));
    }

    @Test
    public void emptyOrNonNumberFieldShowsToast() {
        // Both "" and "." count as missing. The toast list is reset before each try, so the toast
        // read belongs to this click, and the EMI keeps its "00.00 Lek" placeholder.
        for (String missing : new String[]{"", "."}) {
            ShadowToast.reset();
            fill("100000", "12", missing, ViewIds.calculateButton);
            assertEquals("Enter value first", ShadowToast.getTextOfLatestToast());
            assertEquals("00.00 Lek", text(a, ViewIds.monthlyEmiText));
        }
        for (String missing : new String[]{"", "-"}) {
            ShadowToast.reset();
            // For Statistics, an empty or "-" principal gives the toast and starts no activity.
            fill(missing, "12", "1", ViewIds.statisticButton);
            assertEquals("Enter value first", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void zeroRateSpreadsPrincipalEvenly() {
        // At 0% the principal is split evenly: 120000 / 12 = 10000 a month with no interest.
        fill("120000", "0", "1", ViewIds.calculateButton);
        assertResult("10000.00", "0.00", "120000.00", "120000.00", "100.0%", "0.0%");
    }

    @Test
    public void resetRestoresPlaceholders() {
        fill("100000", "12", "1", ViewIds.calculateButton);
        a.findViewById(ViewIds.resetButton).performClick();
        for (int id : new int[]{ViewIds.monthlyEmiText, ViewIds.interestAmountText,
                ViewIds.principalAmountText, ViewIds.totalAmountText}) {
            assertEquals("00.00 Lek", text(a, id));
        }
        assertEquals("0%", text(a, ViewIds.principalPercentText));
        assertEquals("0%", text(a, ViewIds.interestPercentText));
        assertEquals("", text(a, ViewIds.principalInput));
    }

    @Test
    public void statisticsPassesExtras() {
        // Principal, rate and tenure go through as entered, as doubles. "loan" is the tenure in
        // whole months (2 years → 24), and "color" is 1.
        fill("100000", "12", "2", ViewIds.statisticButton);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(StatisticActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(100000, i.getDoubleExtra("p_amt", 0), 0);
        assertEquals(12, i.getDoubleExtra("i_amt", 0), 0);
        assertEquals(2, i.getDoubleExtra("loan_term", 0), 0);
        assertEquals(24, i.getIntExtra("loan", 0));
        assertEquals(1, i.getIntExtra("color", 0));

        a.findViewById(ViewIds.monthRadio).performClick();
        fill("100000", "12", "18", ViewIds.statisticButton);
        i = shadowOf(a).getNextStartedActivity();
        // In month mode, loan_term is given in years: 18 / 12 = 1.5, with loan still 18.
        assertEquals(1.5, i.getDoubleExtra("loan_term", 0), 0);
        assertEquals(18, i.getIntExtra("loan", 0));

        // Fractional tenures count whole months.
        fill("100000", "12", "12.5", ViewIds.statisticButton);
        assertEquals(12, shadowOf(a).getNextStartedActivity().getIntExtra("loan", 0));
        a.findViewById(ViewIds.yearRadio).performClick();
        fill("100000", "12", "2.5", ViewIds.statisticButton);
        // The month count is truncated: 12.5 months gives 12, and 2.5 years gives 30.
        assertEquals(30, shadowOf(a).getNextStartedActivity().getIntExtra("loan", 0));
    }

    @Test
    public void backFinishes() {
        // The back button finishes the screen.
        a.findViewById(ViewIds.backButton).performClick();
        assertTrue(a.isFinishing());
    }
}
