/*
 * Checks StampDutyActivity, opened through the home menu by Screens.openFromMenu: a property value
 * is typed, calculate is clicked, and the value, duty and total texts plus the note are read back.
 * calc joins the three result texts with single spaces, so each check is a single string
 * comparison. The tests cover the per-state rates, rejection of empty input, clear, and back.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.choose;
import static com.finance.tool.gst.calculator.Screens.click;
import static com.finance.tool.gst.calculator.Screens.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StampDutyActivityTest {
    /**
     * The note text shown before any calculation and again after clear.
     */
    private static final String NOTE_TEMPLATE = "Note : Stamp Duty of your property is Rs. XXX Stamp Duty"
            + " Rate in (State name) is (Stamp Duty rate %) of Property value.";
    private Activity a;

    @Before
    public void openFromMenu() {
        // A US locale keeps a dot as the decimal sign, both on the screen and in String.format.
        Locale.setDefault(Locale.US);
        a = Screens.openFromMenu(ViewIds.stamp_duty, StampDutyActivity.class);
    }

    private String calc(String value) {
        ((EditText) a.findViewById(ViewIds.propertyValueInput)).setText(value);
        click(a, ViewIds.calculateButton);
        return text(a, ViewIds.propertyValueText) + " " + text(a, ViewIds.dutyText) + " " + text(a, ViewIds.totalText);
    }

    @Test
    public void dutyForStateChosenInSpinner() {
        choose(a, ViewIds.stateSpinner, "Assam");
        // Assam's rate is 8.5%, and 8.5% of 100000 is 8500, which gives a total of 108500.
        assertEquals("100000.00 8500.00 108500.00", calc("100000"));
        assertEquals("Note : Stamp Duty of your property is Rs. 8500.0 Stamp Duty Rate in Assam is 8.5%"
                + " of Property value.", text(a, ViewIds.noteText));
    }

    @Test
    public void everyStateHasItsRate() {
        // One rate per spinner item, in spinner order; the length is checked against the items
        // below.
        String[] rates = {"5", "6", "8.5", "6", "6", "7.5", "6", "8", "4.9", "6", "5", "4", "5", "5", "8", "5",
                "6", "7", "9.9", "0.1", "8.25", "5", "6", "5", "5", "7", "5", "5", "8", "8", "7"};
        MaterialSpinner s = a.findViewById(ViewIds.stateSpinner);
        assertEquals(rates.length, s.getItems().size());
        for (int i = 0; i < rates.length; i++) {
            String state = s.getItems().get(i).toString();
            // The first state is selected when the screen opens, so it needs no choose.
            if (i > 0) choose(a, ViewIds.stateSpinner, state);
            // The rate times 1000 is the duty on 100000; for example, "4.9" gives 4900.00.
            String duty = String.format("%.2f", Double.parseDouble(rates[i]) * 1000);
            // "100000.00 " is 10 characters, so the substring keeps the value and the duty and
            // drops the total.
            assertEquals(state, "100000.00 " + duty, calc("100000").substring(0, 10 + duty.length()));
            assertTrue(state, text(a, ViewIds.noteText).endsWith(
                    " Rate in " + state + " is " + rates[i] + "% of Property value."));
        }
    }

    @Test
    public void emptyValueSetsErrorAndClearRestoresFirstState() {
        assertEquals("00.00 00.00 00.00", calc(""));
        assertEquals("Enter Value", ((EditText) a.findViewById(ViewIds.propertyValueInput)).getError().toString());
        ((EditText) a.findViewById(ViewIds.propertyValueInput)).setError(null);
        // A lone dot with spaces is also rejected and sets the same error.
        assertEquals("00.00 00.00 00.00", calc(" . "));
        assertEquals("Enter Value", ((EditText) a.findViewById(ViewIds.propertyValueInput)).getError().toString());
        choose(a, ViewIds.stateSpinner, "Goa");
        calc("1000");
        // Clear empties the input, zeroes the results, restores the note template and selects the
        // first state again.
        click(a, ViewIds.clearButton);
        assertEquals("", text(a, ViewIds.propertyValueInput));
        assertEquals("00.00 00.00 00.00", text(a, ViewIds.propertyValueText) + " " + text(a, ViewIds.dutyText)
                + " " + text(a, ViewIds.totalText));
        assertEquals(NOTE_TEMPLATE, text(a, ViewIds.noteText));
        assertEquals("Andhra Pradesh", text(a, ViewIds.stateSpinner));
        // 5% of 1000000 is 50000, which shows that the first state's rate is in use after clear.
        assertEquals("1000000.00 50000.00 1050000.00", calc("1000000"));
    }

    @Test
    public void backFinishesScreen() {
        click(a, ViewIds.backButton);
        assertTrue(a.isFinishing());
    }
}
