package com.finance.tool.gst.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VatCalculatorActivityTest {
    private Activity a;

    @Before
    public void openFromMenu() {
        Locale.setDefault(Locale.US);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.vat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        a = Robolectric.buildActivity(VatCalculatorActivity.class, next).setup().get();
    }

    private EditText edit(int id) { return a.findViewById(id); }
    private void click(int id) { a.findViewById(id).performClick(); shadowOf(Looper.getMainLooper()).idle(); }

    /** Opens the spinner with a tap and clicks the item in its drop-down list. */
    private void choose(String item) {
        MaterialSpinner s = a.findViewById(ViewIds.modeSpinner);
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = s.getListView();
        for (int p = 0; p < list.getCount(); p++) {
            if (item.equals(list.getItemAtPosition(p))) { list.performItemClick(null, p, p); break; }
        }
        assertEquals(item, s.getText().toString());
    }

    /** Picks the rate, types the amount (and custom rate), calculates; returns "amount vat total". */
    private String calc(int rateId, String amount, String custom) {
        click(rateId);
        edit(ViewIds.amountInput).setText(amount);
        if (custom != null) edit(ViewIds.vatRateInput).setText(custom);
        click(ViewIds.calculateButton);
        return results();
    }

    private String results() {
        return ((TextView) a.findViewById(ViewIds.amountText)).getText() + " "
                + ((TextView) a.findViewById(ViewIds.vatText)).getText() + " "
                + ((TextView) a.findViewById(ViewIds.totalText)).getText();
    }

    @Test
    public void addVatAtFivePercent() {
        assertEquals("200.00 10.00 210.00", calc(ViewIds.rateFiveButton, "200", null));
    }

    @Test
    public void addVatAtEveryOtherRate() {
        assertEquals("250.00 2.50 252.50", calc(ViewIds.rateOneButton, "250", null));
        assertEquals("100.00 4.00 104.00", calc(ViewIds.rateFourButton, "100", null));
        assertEquals("80.00 10.00 90.00", calc(ViewIds.rateTwelveHalfButton, "80", null));
        assertEquals("400.00 30.00 430.00", calc(ViewIds.customRateButton, "400", "7.5"));
    }

    @Test
    public void removeVatAtEveryRateChosenInSpinner() {
        choose("Remove VAT");
        assertEquals("101.00 1.00 100.00", calc(ViewIds.rateOneButton, "101", null));
        assertEquals("104.00 4.00 100.00", calc(ViewIds.rateFourButton, "104", null));
        assertEquals("210.00 10.00 200.00", calc(ViewIds.rateFiveButton, "210", null));
        assertEquals("112.50 12.50 100.00", calc(ViewIds.rateTwelveHalfButton, "112.5", null));
        assertEquals("430.00 30.00 400.00", calc(ViewIds.customRateButton, "430", "7.5"));
    }

    @Test
    public void customFieldFollowsRateAndEmptyInputsSetError() {
        EditText custom = edit(ViewIds.vatRateInput);
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals("00.00 00.00 00.00", calc(ViewIds.rateOneButton, "", null));
        assertEquals("Enter value", edit(ViewIds.amountInput).getError().toString());
        assertEquals("00.00 00.00 00.00", calc(ViewIds.customRateButton, "100", null));
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertEquals("Enter value", custom.getError().toString());
        custom.setText("3");
        click(ViewIds.rateFourButton);
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals("", custom.getText().toString());
    }

    @Test
    public void resetRestoresAddModeFivePercentAndClearsAll() {
        choose("Remove VAT");
        calc(ViewIds.customRateButton, "430", "7.5");
        click(ViewIds.resetButton);
        assertEquals("00.00 00.00 00.00", results());
        assertEquals("", edit(ViewIds.amountInput).getText().toString());
        assertEquals(View.GONE, edit(ViewIds.vatRateInput).getVisibility());
        assertEquals("Add VAT", ((TextView) a.findViewById(ViewIds.modeSpinner)).getText().toString());
        edit(ViewIds.amountInput).setText("200");
        click(ViewIds.calculateButton);
        assertEquals("200.00 10.00 210.00", results());
    }

    @Test
    public void backFinishesScreen() {
        click(ViewIds.backButton);
        assertTrue(a.isFinishing());
    }
}
