/*
 * Checks StatisticActivity's repayment schedule as reached from the loan screens. open goes
 * through the home menu, types a principal of 100000, a rate of 12 and the given tenure, clicks
 * the screen's statistics button, and builds StatisticActivity from the intent that click started.
 * rows reads the result list into string arrays whose column 4 is the remaining balance. Tests
 * compare the monthly view with the yearly one and check the background colour each caller passes.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.assertYearRowsAddUp;
import static com.finance.tool.gst.calculator.Screens.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {
    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
    }

    /** Home menu card, then the loan fields typed and the screen's Statistics button clicked. */
    private StatisticActivity open(int card, Class<? extends Activity> screen, int[] fields,
                                   int monthRadio, String tenure, int statistics) {
        Activity a = Screens.openFromMenu(card, screen);
        // A monthRadio of 0 skips the click and keeps the screen's default tenure unit.
        if (monthRadio != 0) a.findViewById(monthRadio).performClick();
        // The values go, in order, into the three ids given in fields.
        String[] v = {"100000", "12", tenure};
        for (int k = 0; k < 3; k++) ((EditText) a.findViewById(fields[k])).setText(v[k]);
        a.findViewById(statistics).performClick();
        // The started intent carries the loan to the schedule screen.
        Intent i = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(StatisticActivity.class, i).setup().get();
    }

    private StatisticActivity fromEmi(int monthRadio, String tenure) {
        return open(ViewIds.emi, EMICalculatorActivity.class, new int[]{ViewIds.principalInput,
                ViewIds.rateInput, ViewIds.tenureInput}, monthRadio, tenure, ViewIds.statisticButton);
    }

    private static double last(String[][] r) {
        // Column 4 of the last row is the balance left at the end, which must reach zero.
        return Double.parseDouble(r[r.length - 1][4]);
    }

    @Test
    public void monthlySchedule() {
        // A tenure of "1" in the default unit gives 12 monthly rows.
        String[][] r = rows(fromEmi(0, "1"), ViewIds.resultList);
        assertEquals(12, r.length);
        // Interest for the first month is 100000 × 12% / 12 = 1000.00; from an EMI of 8884.88,
        // 7884.88 goes to principal, which leaves 92115.12.
        assertArrayEquals(new String[]{"1", "7884.88", "1000.00", "8884.88", "92115.12"}, r[0]);
        assertEquals("12", r[11][0]);
        // A tolerance of 0.005 allows for rounding to cents.
        assertEquals(0, last(r), 0.005);
    }

    @Test
    public void yearlyScheduleMatchesMonthlyTotals() {
        // The loan's last month is December of next year: two year rows.
        StatisticActivity s = fromEmi(ViewIds.monthRadio, String.valueOf(24 - Calendar.getInstance().get(Calendar.MONTH)));
        String[][] months = rows(s, ViewIds.resultList);
        s.findViewById(ViewIds.yearRadio).performClick();
        assertEquals("Year", ((TextView) s.findViewById(ViewIds.periodLabel)).getText().toString());
        String[][] years = rows(s, ViewIds.resultList);
        assertEquals(2, years.length);
        // Each year row must equal the sum of its months.
        assertYearRowsAddUp(months, years);
        assertEquals(0, last(years), 0.005);

        s.findViewById(ViewIds.monthRadio).performClick();
        // Switching back to months restores exactly the same rows.
        assertArrayEquals(months, rows(s, ViewIds.resultList));
    }

    @Test
    public void loanWithinThisYearGivesOneYearRow() {
        // For example, in March this gives 10 months, March to December, all inside one calendar
        // year.
        int left = 12 - Calendar.getInstance().get(Calendar.MONTH);
        StatisticActivity s = fromEmi(ViewIds.monthRadio, String.valueOf(left));
        String[][] months = rows(s, ViewIds.resultList);
        s.findViewById(ViewIds.yearRadio).performClick();
        String[][] years = rows(s, ViewIds.resultList);
        assertEquals(1, years.length);
        assertYearRowsAddUp(months, years);
        assertEquals(0, last(years), 0.005);
    }

    @Test
    public void backgroundFollowsColorExtra() {
        StatisticActivity s = fromEmi(0, "1");
        // The EMI screen passes the alternate theme colour; the Advance EMI screen below passes
        // the default one.
        assertEquals(s.getResources().getColor(ExtraIds.themeAlternate), background(s));
        s = open(ViewIds.advance_emi, AdvanceEMIActivity.class,
                new int[]{R.id.EditText, R.id.RETE, R.id.PRINCI}, 0, "1", R.id.l3);
        assertEquals(s.getResources().getColor(ExtraIds.themeDefault), background(s));
    }

    private static int background(Activity s) {
        // The cast requires the root background to be a plain ColorDrawable.
        return ((ColorDrawable) s.findViewById(ViewIds.rootLayout).getBackground()).getColor();
    }

    @Test
    public void backFinishes() {
        StatisticActivity s = fromEmi(0, "1");
        s.findViewById(ViewIds.backButton).performClick();
        assertTrue(s.isFinishing());
    }
}
