package com.finance.tool.gst.calculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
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
public class StampDutyActivityTest {
    private static final String NOTE_TEMPLATE = "Note : Stamp Duty of your property is Rs. XXX Stamp Duty"
            + " Rate in (State name) is (Stamp Duty rate %) of Property value.";
    private Activity a;

    @Before
    public void openFromMenu() {
        Locale.setDefault(Locale.US);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.stamp_duty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        a = Robolectric.buildActivity(StampDutyActivity.class, next).setup().get();
    }

    private String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private void click(int id) { a.findViewById(id).performClick(); shadowOf(Looper.getMainLooper()).idle(); }

    /** Opens the spinner with a tap and clicks the state in its drop-down list. */
    private void choose(String item) {
        MaterialSpinner s = a.findViewById(ViewIds.stateSpinner);
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = s.getListView();
        for (int p = 0; p < list.getCount(); p++) {
            if (item.equals(list.getItemAtPosition(p))) { list.performItemClick(null, p, p); break; }
        }
        assertEquals(item, s.getText().toString());
    }

    private String calc(String value) {
        ((EditText) a.findViewById(ViewIds.propertyValueInput)).setText(value);
        click(ViewIds.calculateButton);
        return text(ViewIds.propertyValueText) + " " + text(ViewIds.dutyText) + " " + text(ViewIds.totalText);
    }

    @Test
    public void dutyForStateChosenInSpinner() {
        choose("Assam");
        assertEquals("100000.00 8500.00 108500.00", calc("100000"));
        assertEquals("Note : Stamp Duty of your property is Rs. 8500.0 Stamp Duty Rate in Assam is 8.5%"
                + " of Property value.", text(ViewIds.noteText));
    }

    @Test
    public void everyStateHasItsRate() {
        String[] rates = {"5", "6", "8.5", "6", "6", "7.5", "6", "8", "4.9", "6", "5", "4", "5", "5", "8", "5",
                "6", "7", "9.9", "0.1", "8.25", "5", "6", "5", "5", "7", "5", "5", "8", "8", "7"};
        MaterialSpinner s = a.findViewById(ViewIds.stateSpinner);
        assertEquals(rates.length, s.getItems().size());
        for (int i = 0; i < rates.length; i++) {
            String state = s.getItems().get(i).toString();
            if (i > 0) choose(state);
            String duty = String.format("%.2f", Double.parseDouble(rates[i]) * 1000);
            assertEquals(state, "100000.00 " + duty, calc("100000").substring(0, 10 + duty.length()));
            assertTrue(state, text(ViewIds.noteText).endsWith(
                    " Rate in " + state + " is " + rates[i] + "% of Property value."));
        }
    }

    @Test
    public void emptyValueSetsErrorAndClearRestoresFirstState() {
        assertEquals("00.00 00.00 00.00", calc(""));
        assertEquals("Enter Value", ((EditText) a.findViewById(ViewIds.propertyValueInput)).getError().toString());
        choose("Goa");
        calc("1000");
        click(ViewIds.clearButton);
        assertEquals("", text(ViewIds.propertyValueInput));
        assertEquals("00.00 00.00 00.00", text(ViewIds.propertyValueText) + " " + text(ViewIds.dutyText)
                + " " + text(ViewIds.totalText));
        assertEquals(NOTE_TEMPLATE, text(ViewIds.noteText));
        assertEquals("Andhra Pradesh", text(ViewIds.stateSpinner));
        assertEquals("1000000.00 50000.00 1050000.00", calc("1000000"));
    }

    @Test
    public void backFinishesScreen() {
        click(ViewIds.backButton);
        assertTrue(a.isFinishing());
    }
}
