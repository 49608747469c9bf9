/*
 * Drives AdvanceEMIActivity as opened from the home menu, with the default locale set to US so
 * formatted numbers use a decimal point. Each case types four values through fill and clicks l1 to
 * calculate, l3 to open statistics or l2 to reset. It then reads the result texts, field errors,
 * toasts or the started intent. The cases cover the EMI and RD1 modes and the year and month
 * tenure units, almost all on a loan of 100000 at 12%.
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
public class AdvanceEMIActivityTest {
    private AdvanceEMIActivity a;

    @Before
    public void open() {
        Locale.setDefault(Locale.US);
        a = Screens.openFromMenu(ViewIds.advance_emi, AdvanceEMIActivity.class);
    }

    private void fill(String p, String r, String t, String extra, int button) {
        // Values go, in order, into the amount, rate, tenure and extra-payment fields. Each error
        // is cleared first, so a later assertion sees only the errors from this click.
        String[] v = {p, r, t, extra};
        int[] ids = {R.id.EditText, R.id.RETE, R.id.PRINCI, R.id.extrapay};
        for (int k = 0; k < 4; k++) {
            EditText e = a.findViewById(ids[k]);
            e.setText(v[k]);
            e.setError(null);
        }
        click(a, button);
    }

    private void assertShown(String emi, String interest, String total, String pp, String ip) {
        assertEquals(emi, text(a, R.id.PRINCIPAL2));
        assertEquals(interest, text(a, R.id.PAID));
        // The principal text is always 100000.00, with or without an extra payment.
        assertEquals("100000.00", text(a, R.id.INTR));
        assertEquals(total, text(a, R.id.PAID1));
        assertEquals(pp, text(a, R.id.PROGBS1));
        assertEquals(ip, text(a, R.id.PROGBS));
    }

    @Test
    public void emiModeByYears() {
        fill("100000", "12", "1", "", R.id.l1);
        // Shares are whole percents shown with one decimal: 100000 / 106618.55 ≈ 93.8% becomes
        // 94.0%, and the interest share is the rest, 6.0%.
        assertShown("8884.88", "6618.55", "106618.55", "94.0%", "6.0%");
    }

    @Test
    public void emiModeExtraPaymentAddsToTotal() {
        // Years: the extra also counts in the principal share; months: only in the total.
        fill("100000", "12", "1", "50000", R.id.l1);
        // With years, 150000 / 156618.55 ≈ 95.8% shows as 96.0%.
        assertShown("8884.88", "6618.55", "156618.55", "96.0%", "4.0%");
        a.findViewById(R.id.month).performClick();
        fill("100000", "12", "12", "50000", R.id.l1);
        assertShown("8884.88", "6618.55", "156618.55", "94.0%", "6.0%");
        // An extra payment that is no number counts as none.
        fill("100000", "12", "12", ".", R.id.l1);
        assertShown("8884.88", "6618.55", "106618.55", "94.0%", "6.0%");
    }

    @Test
    public void rd1ModeSkipsFirstMonthInterest() {
        a.findViewById(R.id.RD1).performClick();
        fill("100000", "12", "1", "", R.id.l1);
        // In RD1 mode the interest drops to 5502.88, so the share is 100000 / 105502.88 ≈ 94.8%,
        // shown as 95.0%.
        assertShown("8884.88", "5502.88", "105502.88", "95.0%", "5.0%");
        a.findViewById(R.id.month).performClick();
        fill("100000", "12", "12", "1000", R.id.l1);
        // The 1000 extra only raises the total to 106502.88; with months the shares stay at 95.0%
        // and 5.0%.
        assertShown("8884.88", "5502.88", "106502.88", "95.0%", "5.0%");
    }

    @Test
    public void fractionalYearsCountWholeMonths() {
        a.findViewById(R.id.RD1).performClick();
        fill("100000", "12", "2.5", "", R.id.l1);
        // 2.5 years are 30 months: 1.01^30 ≈ 1.347849 gives an EMI of 3874.81, and the statistics
        // intent carries 2.5 years with 30 months.
        assertShown("3874.81", "14909.84", "114909.84", "87.0%", "13.0%");
        fill("100000", "12", "2.5", "", R.id.l3);
        assertExtras(AdvanceStatisticActivity.class, 2.5, 30);
    }

    @Test
    public void limitsSetFieldErrors() {
        for (int mode : new int[]{R.id.EMI, R.id.RD1}) {
            // Each pass switches to years first, because the previous pass left months selected.
            a.findViewById(mode).performClick();
            a.findViewById(R.id.year).performClick();
            fill("100000", "50", "30", "", R.id.l1);
            // The limits are inclusive: 50% and 30 years pass, while 50.5% and 31 years set the
            // errors.
            assertNull(error(a, R.id.RETE));
            assertNull(error(a, R.id.PRINCI));
            fill("100000", "50.5", "1", "", R.id.l1);
            assertEquals("Intrest Rate less then 50%", error(a, R.id.RETE));
            fill("100000", "12", "31", "", R.id.l1);
            assertEquals("Loan Tenure less then 30 year", error(a, R.id.PRINCI));
            a.findViewById(R.id.month).performClick();
            fill("100000", "12", "360", "", R.id.l1);
            // With months the limit is 360, the same 30 years.
            assertNull(error(a, R.id.PRINCI));
            fill("100000", "12", "361", "", R.id.l1);
            assertEquals("Loan Tenure less then 30 year", error(a, R.id.PRINCI));
            fill("100000", "51", "12", "", R.id.l1);
            assertEquals("Intrest Rate less then 50%", error(a, R.id.RETE));
        }
    }

    @Test
    public void emptyOrNonNumberFieldShowsToast() {
        fill("100000", "", "1", "500", R.id.l1);
        assertEquals("Enter value first", ShadowToast.getTextOfLatestToast());
        // Resetting the toast between steps keeps an old toast from satisfying the next assertion.
        ShadowToast.reset();
        fill(".", "12", "1", "", R.id.l1);
        assertEquals("Enter value first", ShadowToast.getTextOfLatestToast());
        // The lone point fails the number check, so nothing was computed and the placeholder
        // stays.
        assertEquals("00.00 Lek", text(a, R.id.PRINCIPAL2));
        ShadowToast.reset();
        fill("100000", "12", "", "", R.id.l3);
        assertEquals("Enter value first", ShadowToast.getTextOfLatestToast());
        // A failed check also starts no statistics screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void resetRestoresPlaceholders() {
        fill("100000", "12", "1", "", R.id.l1);
        a.findViewById(R.id.l2).performClick();
        for (int id : new int[]{R.id.PRINCIPAL2, R.id.PAID, R.id.INTR, R.id.PAID1}) {
            assertEquals("00.00 Lek", text(a, id));
        }
        assertEquals("0%", text(a, R.id.PROGBS1));
        assertEquals("0%", text(a, R.id.PROGBS));
        assertEquals("", text(a, R.id.EditText));
    }

    @Test
    public void statisticsOpensScreenOfMode() {
        fill("100000", "12", "2", "", R.id.l3);
        // The mode, not the tenure unit, picks the screen: EMI opens StatisticActivity and RD1
        // opens AdvanceStatisticActivity; 18 months are sent as 1.5 years.
        assertExtras(StatisticActivity.class, 2, 24);
        a.findViewById(R.id.month).performClick();
        fill("100000", "12", "18", "", R.id.l3);
        assertExtras(StatisticActivity.class, 1.5, 18);
        a.findViewById(R.id.RD1).performClick();
        fill("100000", "12", "18", "", R.id.l3);
        assertExtras(AdvanceStatisticActivity.class, 1.5, 18);
        a.findViewById(R.id.year).performClick();
        fill("100000", "12", "2", "", R.id.l3);
        assertExtras(AdvanceStatisticActivity.class, 2, 24);
    }

    private void assertExtras(Class<?> screen, double years, int months) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(100000, i.getDoubleExtra("p_amt", 0), 0);
        assertEquals(12, i.getDoubleExtra("i_amt", 0), 0);
        assertEquals(years, i.getDoubleExtra("loan_term", 0), 0);
        assertEquals(months, i.getIntExtra("loan", 0));
        if (screen == StatisticActivity.class) {
            // Only StatisticActivity is expected to receive the color extra, here 0.
            assertEquals(0, i.getIntExtra("color", -1));
        }
    }

    @Test
    public void backFinishes() {
        a.findViewById(R.id.Back).performClick();
        assertTrue(a.isFinishing());
    }
}
