/*
 * Checks AdvanceStatisticActivity's schedule by reaching it the way a user would. The path runs
 * through the home menu and the Advance EMI screen in RD1 mode with 100000 at 12%, then the
 * statistics button, and the screen is built from the intent that button started. The month rows,
 * the year rows built from them, the switch between the two views and the back button are checked.
 * Two cases pick the tenure from today's month so the loan ends in a known December.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.assertYearRowsAddUp;
import static com.finance.tool.gst.calculator.Screens.rows;
import static com.finance.tool.gst.calculator.Screens.sum;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
public class AdvanceStatisticActivityTest {
    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
    }

    /** Home menu, Advance EMI in RD mode, 100000 at 12%, then its Statistics button. */
    private AdvanceStatisticActivity open(boolean months, String tenure) {
        AdvanceEMIActivity a = Screens.openFromMenu(ViewIds.advance_emi, AdvanceEMIActivity.class);
        a.findViewById(R.id.RD1).performClick();
        if (months) a.findViewById(R.id.month).performClick();
        ((EditText) a.findViewById(R.id.EditText)).setText("100000");
        ((EditText) a.findViewById(R.id.RETE)).setText("12");
        ((EditText) a.findViewById(R.id.PRINCI)).setText(tenure);
        a.findViewById(R.id.l3).performClick();
        return Robolectric.buildActivity(AdvanceStatisticActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static String lastBalance(String[][] r) {
        // Column 4 of the last row is the final balance.
        return r[r.length - 1][4];
    }

    @Test
    public void monthlyScheduleWithInterestFreeFirstMonth() {
        String[][] r = rows(open(false, "1"), R.id.listView);
        assertEquals(12, r.length);
        // RD1 puts the whole first payment on principal, leaving 91115.12. From month two the
        // interest is 1% of the balance, 911.15, and 8884.88 − 911.15 = 7973.73 repays principal.
        assertArrayEquals(new String[]{"1", "8884.88", "0", "8884.88", "91115.12"}, r[0]);
        assertArrayEquals(new String[]{"2", "7973.73", "911.15", "8884.88", "83141.39"}, r[1]);
        // The calculate screen's RD total interest for the same loan is 5502.88.
        assertEquals(5502.88, sum(r, 2), 0.06);
        assertEquals("0.00", lastBalance(r));
    }

    @Test
    public void yearlyScheduleMatchesMonthlyTotals() {
        // The loan's last month is December of next year: two year rows.
        AdvanceStatisticActivity s = open(true, String.valueOf(24 - Calendar.getInstance().get(Calendar.MONTH)));
        String[][] months = rows(s, R.id.listView);
        s.findViewById(R.id.radioYear).performClick();
        assertEquals("Year", ((TextView) s.findViewById(R.id.textViewPeriod)).getText().toString());
        String[][] years = rows(s, R.id.listView);
        assertEquals(2, years.length);
        assertYearRowsAddUp(months, years);
        assertEquals("0.00", lastBalance(years));

        s.findViewById(R.id.radioMonth).performClick();
        // Switching back to months must rebuild exactly the rows shown first.
        assertArrayEquals(months, rows(s, R.id.listView));
    }

    @Test
    public void loanWithinThisYearGivesOneYearRow() {
        // 12 − MONTH months run from this month to December, so a single year row holds the whole
        // principal.
        int left = 12 - Calendar.getInstance().get(Calendar.MONTH);
        AdvanceStatisticActivity s = open(true, String.valueOf(left));
        String[][] months = rows(s, R.id.listView);
        s.findViewById(R.id.radioYear).performClick();
        String[][] years = rows(s, R.id.listView);
        assertEquals(1, years.length);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), years[0][0]);
        assertEquals("100000.00", years[0][1]);
        // The year's interest is the sum of the month rows, allowing one cent of rounding per
        // month.
        assertEquals(sum(months, 2), Double.parseDouble(years[0][2]), 0.01 * left);
        assertEquals(lastBalance(months), lastBalance(years));
    }

    @Test
    public void backFinishes() {
        AdvanceStatisticActivity s = open(false, "1");
        s.findViewById(R.id.imageBack).performClick();
        assertTrue(s.isFinishing());
    }
}
