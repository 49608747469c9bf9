/*
 * Tests for the GST screen. Each test enters an amount, picks a rate button or a custom rate, and
 * can switch the mode spinner between adding and removing GST. It then presses calculate and
 * checks the amount, GST, total and the two equal half-rate lines. The locale is set to US so
 * amounts use a dot.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.choose;
import static com.finance.tool.gst.calculator.Screens.click;
import static com.finance.tool.gst.calculator.Screens.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GstCalculatorActivityTest {
    private Activity a;

    @Before
    public void openFromMenu() {
        Locale.setDefault(Locale.US);
        a = Screens.openFromMenu(ViewIds.gst, GstCalculatorActivity.class);
    }

    private EditText edit(int id) { return a.findViewById(id); }

    /**
     * The CGST and SGST views must show the same text, each holding half the rate and half the tax
     * as "rate% = amount".
     */
    private void results(String amount, String gst, String total, String half) {
        assertEquals(amount, text(a, ViewIds.amount_text));
        assertEquals(gst, text(a, ViewIds.gst_amount_text));
        assertEquals(total, text(a, ViewIds.total_text));
        assertEquals(half, text(a, ViewIds.cgst_text));
        assertEquals(half, text(a, ViewIds.sgst_text));
    }

    @Test
    public void addGstAt18Percent() {
        edit(ViewIds.amount_input).setText("1000");
        click(a, ViewIds.rate_18);
        click(a, ViewIds.gst_calculate);
        // 18% of 1000 is 180, so the total is 1180, and half is 9% = 90.00.
        results("1000.00", "180.00", "1180.00", "9% = 90.00");
    }

    @Test
    public void removeGstAt18PercentChosenInSpinner() {
        choose(a, ViewIds.mode_spinner, "Remove GST");
        edit(ViewIds.amount_input).setText("1180");
        click(a, ViewIds.rate_18);
        click(a, ViewIds.gst_calculate);
        // In remove mode, 1180 is taken as already including 18%: 1180 / 1.18 = 1000 base and 180
        // GST.
        results("1180.00", "180.00", "1000.00", "9% = 90.00");
    }

    @Test
    public void customRateFieldShowsOnlyForCustomRateAndIsUsed() {
        EditText custom = edit(ViewIds.custom_rate_input);
        assertEquals(View.GONE, custom.getVisibility());
        // Only the custom rate button shows the custom rate field.
        click(a, ViewIds.rate_custom);
        assertEquals(View.VISIBLE, custom.getVisibility());
        edit(ViewIds.amount_input).setText("200");
        custom.setText("7");
        click(a, ViewIds.gst_calculate);
        // 7% of 200 is 14, and half is 3.5% = 7.00.
        results("200.00", "14.00", "214.00", "3.5% = 7.00");
        click(a, ViewIds.rate_12);
        assertEquals(View.GONE, custom.getVisibility());
        // Choosing a fixed rate hides the custom field and empties it.
        assertEquals("", custom.getText().toString());
    }

    @Test
    public void emptyAmountOrCustomRateSetsErrorAndLeavesResults() {
        click(a, ViewIds.gst_calculate);
        assertEquals("Enter value", edit(ViewIds.amount_input).getError().toString());
        edit(ViewIds.amount_input).setText(".");
        // The error is cleared so that the "." attempt has to set it again on its own.
        edit(ViewIds.amount_input).setError(null);
        click(a, ViewIds.gst_calculate);
        assertEquals("Enter value", edit(ViewIds.amount_input).getError().toString());
        edit(ViewIds.amount_input).setText("100");
        click(a, ViewIds.rate_custom);
        // With the custom rate chosen but left empty, the custom field gets the error.
        click(a, ViewIds.gst_calculate);
        assertEquals("Enter value", edit(ViewIds.custom_rate_input).getError().toString());
        // No attempt in this test touches the "00.00" placeholders.
        results("00.00", "00.00", "00.00", "00.00");
    }

    @Test
    public void resetRestoresAddModeFivePercentAndClearsAll() {
        choose(a, ViewIds.mode_spinner, "Remove GST");
        click(a, ViewIds.rate_custom);
        edit(ViewIds.amount_input).setText("107");
        edit(ViewIds.custom_rate_input).setText("7");
        click(a, ViewIds.gst_calculate);
        // Reset goes back to Add GST at 5% and hides the custom field. 100 at 5% then gives 5.00,
        // and half is 2.5% = 2.50.
        click(a, ViewIds.gst_reset);
        results("00.00", "00.00", "00.00", "00.00");
        assertEquals("", edit(ViewIds.amount_input).getText().toString());
        assertEquals(View.GONE, edit(ViewIds.custom_rate_input).getVisibility());
        assertEquals("Add GST", text(a, ViewIds.mode_spinner));
        edit(ViewIds.amount_input).setText("100");
        click(a, ViewIds.gst_calculate);
        results("100.00", "5.00", "105.00", "2.5% = 2.50");
    }

    @Test
    public void backFinishesScreen() {
        // The back button finishes the screen.
        click(a, ViewIds.back_button);
        assertTrue(a.isFinishing());
    }
}
