/*
 * Robolectric tests that drive the age calculator screen the way a user would. Each test opens the
 * screen from its home-menu card, enters a birth date through the picker panel or by typing it,
 * presses Calculate and reads the result views back as numbers. Every expected value comes from
 * LocalDate.now(), so the checks follow the day the tests run.
 */
package com.finance.tool.gst.calculator;

import static com.finance.tool.gst.calculator.Screens.click;
import static com.finance.tool.gst.calculator.Screens.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeCalculaterActivityTest {
    private Activity a;

    @Before
    public void openFromMenu() {
        a = Screens.openFromMenu(ViewIds.age_calculator, AgeCalculaterActivity.class);
    }

    /**
     * Long.parseLong throws NumberFormatException on empty or non-numeric text, so a result view
     * that shows anything but digits fails the test here.
     */
    private long num(int id) { return Long.parseLong(text(a, id)); }

    /** Opens the picker with the calendar icon, sets the date and presses Select. */
    private void pick(LocalDate d) {
        click(a, R.id.imgDT);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutDT).getVisibility());
        ((DatePicker) a.findViewById(R.id.datePickerDT)).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        click(a, R.id.buttonAc);
        assertEquals(View.GONE, a.findViewById(R.id.layoutDT).getVisibility());
    }

    @Test
    public void dateTwentyYearsAgoGivesTwentyYears() {
        LocalDate today = LocalDate.now(), birth = today.minusYears(20);
        pick(birth);
        // The field shows the picked date as zero-padded MM/dd/yyyy: 5 March 2004 reads
        // "03/05/2004".
        assertEquals(String.format("%02d/%02d/%d", birth.getMonthValue(), birth.getDayOfMonth(), birth.getYear()),
                ((EditText) a.findViewById(R.id.editTextDateDT)).getText().toString());
        click(a, R.id.buttonCalculate);
        assertEquals(20, num(R.id.textViewYears));
        // Twenty whole years give 20 × 12 = 240 months.
        assertEquals(240, num(R.id.textViewMonths));
        // Whole days from the start of the picked date.
        long days = num(R.id.textViewDays);
        assertEquals(ChronoUnit.DAYS.between(birth, today), days);
        // Weeks are whole days divided by 7 and truncated. The lower units are only checked to
        // chain by integer division, so hours, minutes and seconds may hold part of the current
        // day.
        assertEquals(days / 7, num(R.id.textViewWeeks));
        assertEquals(days, num(R.id.textViewHours) / 24);
        assertEquals(num(R.id.textViewHours), num(R.id.textViewMinutes) / 60);
        assertEquals(num(R.id.textViewMinutes), num(R.id.textViewSeconds) / 60);
        // The birthday is today (on 29 February, 20 years back is again a 29 February): none left.
        assertEquals(0, num(R.id.monthsPart));
        assertEquals(0, num(R.id.daysPart));
    }

    @Test
    public void aYearToTheDayIsOneYear() {
        pick(LocalDate.now().minusYears(1));
        click(a, R.id.buttonCalculate);
        assertEquals(1, num(R.id.textViewYears));
        assertEquals(12, num(R.id.textViewMonths));
    }

    @Test
    public void typedDateCountsItsOwnYear() {
        LocalDate birth = LocalDate.now().minusYears(20);
        ((EditText) a.findViewById(R.id.editTextDateDT)).setText(
                String.format("%02d/%02d/%d", birth.getMonthValue(), birth.getDayOfMonth(), birth.getYear()));
        click(a, R.id.buttonCalculate);
        assertEquals(20, num(R.id.textViewYears));
    }

    @Test
    public void emptyDateSetsErrorAndResetClearsAll() {
        click(a, R.id.buttonCalculate);
        EditText date = a.findViewById(R.id.editTextDateDT);
        // An empty date sets the field's error and leaves the years view at 0.
        assertEquals("Invalid Date!", date.getError().toString());
        assertEquals(0, num(R.id.textViewYears));
        pick(LocalDate.now().minusYears(20));
        click(a, R.id.buttonCalculate);
        click(a, R.id.buttonResetDT);
        assertEquals("", date.getText().toString());
        // Reset must put 0 back in all nine result views, the remaining months and days included.
        for (int id : new int[] {R.id.textViewYears, R.id.textViewMonths, R.id.textViewWeeks, R.id.textViewDays,
                R.id.textViewHours, R.id.textViewMinutes, R.id.textViewSeconds, R.id.monthsPart, R.id.daysPart}) {
            assertEquals(0, num(id));
        }
    }

    @Test
    public void cancelHidesPickerAndBackFinishesScreen() {
        click(a, R.id.imgDT);
        // Cancel hides the panel without writing a date into the field.
        click(a, R.id.buttonCancelDT);
        assertEquals(View.GONE, a.findViewById(R.id.layoutDT).getVisibility());
        assertEquals("", ((EditText) a.findViewById(R.id.editTextDateDT)).getText().toString());
        // The back icon finishes the screen.
        click(a, R.id.imageBack);
        assertTrue(a.isFinishing());
    }
}
