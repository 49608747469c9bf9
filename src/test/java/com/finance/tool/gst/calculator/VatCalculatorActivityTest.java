/*
 * Checks VatCalculatorActivity, opened through the home menu, for adding and removing VAT at each
 * fixed rate and at a custom rate. calc clicks a rate button, types the amount and any custom
 * rate, clicks calculate and returns the three result texts joined by spaces. The mode spinner
 * switches between Add VAT and Remove VAT; reset returns the screen to Add VAT at 5% with empty
 * fields.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.choose;
import static com.finance.tool.gst.calculator.Screens.click;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VatCalculatorActivityTest {
    private Activity a;

    @Before
    public void openFromMenu() {
        Locale.setDefault(Locale.US);
        a = Screens.openFromMenu(ViewIds.vat, VatCalculatorActivity.class);
    }

    private EditText edit(int id) { return a.findViewById(id); }

    /** Picks the rate, types the amount (and custom rate), calculates; returns "amount vat total". */
    private String calc(int rateId, String amount, String custom) {
        // The rate is clicked before typing, because clicking a rate other than custom hides and
        // empties the custom field.
        click(a, rateId);
        edit(ViewIds.amountInput).setText(amount);
        if (custom != null) edit(ViewIds.vatRateInput).setText(custom);
        click(a, ViewIds.calculateButton);
        return results();
    }

    private String results() {
        return ((TextView) a.findViewById(ViewIds.amountText)).getText() + " "
                + ((TextView) a.findViewById(ViewIds.vatText)).getText() + " "
                + ((TextView) a.findViewById(ViewIds.totalText)).getText();
    }

    @Test
    public void addVatAtFivePercent() {
        // 5% of 200 is 10, which gives a total of 210.
        assertEquals("200.00 10.00 210.00", calc(ViewIds.rateFiveButton, "200", null));
    }

    @Test
    public void addVatAtEveryOtherRate() {
        assertEquals("250.00 2.50 252.50", calc(ViewIds.rateOneButton, "250", null));
        assertEquals("100.00 4.00 104.00", calc(ViewIds.rateFourButton, "100", null));
        // 12.5% of 80 is 10.
        assertEquals("80.00 10.00 90.00", calc(ViewIds.rateTwelveHalfButton, "80", null));
        // The custom rate of 7.5% on 400 gives 30.
        assertEquals("400.00 30.00 430.00", calc(ViewIds.customRateButton, "400", "7.5"));
    }

    @Test
    public void removeVatAtEveryRateChosenInSpinner() {
        // In Remove VAT mode the amount already includes VAT, and the third text is the net
        // amount; for example, 210 at 5% gives a net of 200 and VAT of 10.
        choose(a, ViewIds.modeSpinner, "Remove VAT");
        assertEquals("101.00 1.00 100.00", calc(ViewIds.rateOneButton, "101", null));
        assertEquals("104.00 4.00 100.00", calc(ViewIds.rateFourButton, "104", null));
        assertEquals("210.00 10.00 200.00", calc(ViewIds.rateFiveButton, "210", null));
        assertEquals("112.50 12.50 100.00", calc(ViewIds.rateTwelveHalfButton, "112.5", null));
        assertEquals("430.00 30.00 400.00", calc(ViewIds.customRateButton, "430", "7.5"));
    }

    @Test
    public void customFieldFollowsRateAndEmptyInputsSetError() {
        EditText custom = edit(ViewIds.vatRateInput);
        // The custom rate field starts hidden.
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals("00.00 00.00 00.00", calc(ViewIds.rateOneButton, "", null));
        assertEquals("Enter value", edit(ViewIds.amountInput).getError().toString());
        // The error is cleared so that the next check sees a new one.
        edit(ViewIds.amountInput).setError(null);
        assertEquals("00.00 00.00 00.00", calc(ViewIds.rateOneButton, ".", null));
        assertEquals("Enter value", edit(ViewIds.amountInput).getError().toString());
        // Custom with no rate shows the field, sets the error on it and leaves the results at
        // zero.
        assertEquals("00.00 00.00 00.00", calc(ViewIds.customRateButton, "100", null));
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertEquals("Enter value", custom.getError().toString());
        custom.setText("3");
        // Picking a fixed rate hides the custom field and empties it.
        click(a, ViewIds.rateFourButton);
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals("", custom.getText().toString());
    }

    @Test
    public void resetRestoresAddModeFivePercentAndClearsAll() {
        choose(a, ViewIds.modeSpinner, "Remove VAT");
        calc(ViewIds.customRateButton, "430", "7.5");
        click(a, ViewIds.resetButton);
        // Reset zeroes the results, empties the amount, hides the custom field and sets the mode
        // back to Add VAT.
        assertEquals("00.00 00.00 00.00", results());
        assertEquals("", edit(ViewIds.amountInput).getText().toString());
        assertEquals(View.GONE, edit(ViewIds.vatRateInput).getVisibility());
        assertEquals("Add VAT", ((TextView) a.findViewById(ViewIds.modeSpinner)).getText().toString());
        edit(ViewIds.amountInput).setText("200");
        click(a, ViewIds.calculateButton);
        // 200 gives 10 without a rate click, so reset also selects 5%.
        assertEquals("200.00 10.00 210.00", results());
    }

    @Test
    public void backFinishesScreen() {
        // The back button finishes the screen.
        click(a, ViewIds.backButton);
        assertTrue(a.isFinishing());
    }
}
