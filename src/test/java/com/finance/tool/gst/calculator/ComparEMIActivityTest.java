/*
 * Tests for the screen that compares two loans. They fill six inputs, press Calculate and compare
 * the eight result views joined with single spaces as one string. The default locale is set to US
 * before the screen opens, so amounts are written with a dot as the decimal separator.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ComparEMIActivityTest {

    /**
     * The input order is principal, rate and tenure for loan 1, then the same for loan 2. fill
     * takes its values in this order.
     */
    private static final int[] INPUTS = {R.id.principalInput1, R.id.rateInput1, R.id.tenureInput1,
            R.id.principalInput2, R.id.rateInput2, R.id.tenureInput2};
    /**
     * EMI, interest and total for each loan, then the EMI and interest differences.
     */
    private static final int[] RESULTS = {R.id.emiText1, R.id.interestText1, R.id.totalText1,
            R.id.emiText2, R.id.interestText2, R.id.totalText2,
            R.id.emiDifferenceText, R.id.interestDifferenceText};
    private ComparEMIActivity screen;

    @Before
    public void openFromMenu() {
        Locale.setDefault(Locale.US);
        screen = Screens.openFromMenu(ViewIds.compare_emi, ComparEMIActivity.class);
    }

    @Test
    public void comparesTwoLoansResetsAndGoesBack() {
        fill("100000", "12", "1", "100000", "10", "1");
        screen.findViewById(R.id.calculateButton).performClick();
        // With 100000 at 12% for one year, the monthly rate is 1% over 12 payments, which gives an
        // EMI of 8884.88. The differences are loan 1 minus loan 2, e.g. 8884.88 − 8791.59 = 93.29.
        assertEquals("8884.88 6618.55 106618.55 8791.59 5499.06 105499.06 93.29 1119.48", results());

        screen.findViewById(R.id.resetButton).performClick();
        // Reset puts the "00.00" placeholder in all eight results and empties every input.
        assertEquals("00.00 00.00 00.00 00.00 00.00 00.00 00.00 00.00", results());
        for (int id : INPUTS) {
            assertEquals("", text(screen, id));
        }
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyFieldShowsToastAndComputesNothing() {
        // One empty input is enough for the toast, and nothing is computed.
        fill("100000", "12", "1", "100000", "10", "");
        screen.findViewById(R.id.calculateButton).performClick();
        assertEquals("Enter value first", ShadowToast.getTextOfLatestToast());
        assertEquals("00.00 00.00 00.00 00.00 00.00 00.00 00.00 00.00", results());
    }

    /**
     * Values are matched to INPUTS by position, so fewer than six throws
     * ArrayIndexOutOfBoundsException.
     */
    private void fill(String... values) {
        for (int i = 0; i < INPUTS.length; i++) {
            ((TextView) screen.findViewById(INPUTS[i])).setText(values[i]);
        }
    }

    private String results() {
        StringBuilder shown = new StringBuilder();
        for (int id : RESULTS) {
            shown.append(shown.length() == 0 ? "" : " ").append(text(screen, id));
        }
        return shown.toString();
    }
}
