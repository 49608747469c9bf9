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
public class GstCalculatorActivityTest {
    private Activity a;

    @Before
    public void openFromMenu() {
        Locale.setDefault(Locale.US);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.gst).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        a = Robolectric.buildActivity(GstCalculatorActivity.class, next).setup().get();
    }

    private String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private EditText edit(int id) { return a.findViewById(id); }
    private void click(int id) { a.findViewById(id).performClick(); shadowOf(Looper.getMainLooper()).idle(); }

    /** Opens the spinner with a tap and clicks the item in its drop-down list. */
    private void choose(String item) {
        MaterialSpinner s = a.findViewById(ViewIds.mode_spinner);
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = s.getListView();
        for (int p = 0; p < list.getCount(); p++) {
            if (item.equals(list.getItemAtPosition(p))) { list.performItemClick(null, p, p); break; }
        }
        assertEquals(item, s.getText().toString());
    }

    private void results(String amount, String gst, String total, String half) {
        assertEquals(amount, text(ViewIds.amount_text));
        assertEquals(gst, text(ViewIds.gst_amount_text));
        assertEquals(total, text(ViewIds.total_text));
        assertEquals(half, text(ViewIds.cgst_text));
        assertEquals(half, text(ViewIds.sgst_text));
    }

    @Test
    public void addGstAt18Percent() {
        edit(ViewIds.amount_input).setText("1000");
        click(ViewIds.rate_18);
        click(ViewIds.gst_calculate);
        results("1000.00", "180.00", "1180.00", "9% = 90.00");
    }

    @Test
    public void removeGstAt18PercentChosenInSpinner() {
        choose("Remove GST");
        edit(ViewIds.amount_input).setText("1180");
        click(ViewIds.rate_18);
        click(ViewIds.gst_calculate);
        results("1180.00", "180.00", "1000.00", "9% = 90.00");
    }

    @Test
    public void customRateFieldShowsOnlyForCustomRateAndIsUsed() {
        EditText custom = edit(ViewIds.custom_rate_input);
        assertEquals(View.GONE, custom.getVisibility());
        click(ViewIds.rate_custom);
        assertEquals(View.VISIBLE, custom.getVisibility());
        edit(ViewIds.amount_input).setText("200");
        custom.setText("7");
        click(ViewIds.gst_calculate);
        results("200.00", "14.00", "214.00", "3.5% = 7.00");
        click(ViewIds.rate_12);
        assertEquals(View.GONE, custom.getVisibility());
        assertEquals("", custom.getText().toString());
    }

    @Test
    public void emptyAmountOrCustomRateSetsErrorAndLeavesResults() {
        click(ViewIds.gst_calculate);
        assertEquals("Enter value", edit(ViewIds.amount_input).getError().toString());
        edit(ViewIds.amount_input).setText("100");
        click(ViewIds.rate_custom);
        click(ViewIds.gst_calculate);
        assertEquals("Enter value", edit(ViewIds.custom_rate_input).getError().toString());
        results("00.00", "00.00", "00.00", "00.00");
    }

    @Test
    public void resetRestoresAddModeFivePercentAndClearsAll() {
        choose("Remove GST");
        click(ViewIds.rate_custom);
        edit(ViewIds.amount_input).setText("107");
        edit(ViewIds.custom_rate_input).setText("7");
        click(ViewIds.gst_calculate);
        click(ViewIds.gst_reset);
        results("00.00", "00.00", "00.00", "00.00");
        assertEquals("", edit(ViewIds.amount_input).getText().toString());
        assertEquals(View.GONE, edit(ViewIds.custom_rate_input).getVisibility());
        assertEquals("Add GST", text(ViewIds.mode_spinner));
        edit(ViewIds.amount_input).setText("100");
        click(ViewIds.gst_calculate);
        results("100.00", "5.00", "105.00", "2.5% = 2.50");
    }

    @Test
    public void backFinishesScreen() {
        click(ViewIds.back_button);
        assertTrue(a.isFinishing());
    }
}
