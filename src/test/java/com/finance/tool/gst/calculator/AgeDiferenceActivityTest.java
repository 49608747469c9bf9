/*
 * Robolectric tests for the age difference screen. Each test types two names and picks two dates,
 * each date through its own picker panel, then taps the calculate icon and reads the result
 * sentence and each person's age in years, months and days. The tests cover which person the
 * sentence calls older in either order, the order in which empty inputs are reported, clearing,
 * and the close and back buttons. Expected ages come from LocalDate.now() or java.time.Period, so
 * they follow the day the tests run.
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
import java.time.Period;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeDiferenceActivityTest {
    private Activity a;

    @Before
    public void openFromMenu() {
        a = Screens.openFromMenu(ViewIds.age_difference, AgeDiferenceActivity.class);
    }

    private EditText edit(int id) { return a.findViewById(id); }

    /** Opens a picker with its icon, sets the date and presses its Select. */
    private void pick(int icon, int panel, int picker, int select, LocalDate d) {
        // Each side has its own icon, panel, picker and Select ids. Each pick checks that the
        // panel shows before the date is set and is gone after Select.
        click(a, icon);
        assertEquals(View.VISIBLE, a.findViewById(panel).getVisibility());
        ((DatePicker) a.findViewById(picker)).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        click(a, select);
        assertEquals(View.GONE, a.findViewById(panel).getVisibility());
    }

    /**
     * Fills the inputs in the same order the screen checks them: first name, start date, second
     * name, end date.
     */
    private void enter(String first, LocalDate d1, String second, LocalDate d2) {
        edit(R.id.txt_first_name).setText(first);
        pick(R.id.ic_start_picker, R.id.start_date_picker, R.id.start_date, R.id.start_date_set, d1);
        edit(R.id.txt_second_name).setText(second);
        pick(R.id.ic_end_picker, R.id.end_date_picker, R.id.end_date, R.id.end_date_set, d2);
    }

    @Test
    public void differenceAndAgesOfTwoPickedDates() {
        LocalDate today = LocalDate.now();
        enter("Asha", today.minusYears(32), "Ravi", today.minusYears(1));
        // The end field shows the picked date as zero-padded MM/dd/yyyy, here today's month and
        // day with last year.
        assertEquals(String.format("%02d/%02d/%d", today.getMonthValue(), today.getDayOfMonth(), today.getYear() - 1),
                edit(R.id.txt_end_date).getText().toString());
        click(a, R.id.ic_auto_awesome);
        // Dates 32 and 1 years back to the day differ by exactly 31 years, and the earlier date's
        // owner is named older.
        assertEquals("Asha is 31 Years 0 Months 0 Days Older than Ravi.", text(a, R.id.txt_result));
        // Dates on today's month and day are whole years old.
        assertEquals("32 0 0 1 0 0", text(a, R.id.txt_first_year) + " " + text(a, R.id.txt_first_month) + " "
                + text(a, R.id.txt_first_day) + " " + text(a, R.id.txt_second_year) + " " + text(a, R.id.txt_second_month)
                + " " + text(a, R.id.txt_second_day));
        // A calculation that succeeds leaves all four inputs empty.
        assertEquals("", text(a, R.id.txt_first_name) + text(a, R.id.txt_start_date) + text(a, R.id.txt_second_name)
                + text(a, R.id.txt_end_date));
    }

    @Test
    public void ageDaysCountFromTheLastMonthlyAnniversary() {
        // The last day of last month, 20 years back: the days wrap with last month's real length.
        LocalDate today = LocalDate.now(), birth = today.minusYears(20).minusDays(today.getDayOfMonth());
        // Both sides get the same date; only the first person's age is checked.
        enter("Asha", birth, "Ravi", birth);
        click(a, R.id.ic_auto_awesome);
        // Period.between counts the leftover days from the last monthly anniversary. On 10 May
        // 2024 the birth date is 30 April 2004, which gives 20 years 0 months 10 days.
        Period age = Period.between(birth, today);
        assertEquals(age.getYears() + " " + age.getMonths() + " " + age.getDays(), text(a, R.id.txt_first_year) + " "
                + text(a, R.id.txt_first_month) + " " + text(a, R.id.txt_first_day));
    }

    @Test
    public void olderPersonIsNamedWhicheverSideTheyAreOnWithBorrowedMonthsAndDays() {
        // The younger date's month and day are smaller: a month and a year are borrowed.
        LocalDate older = LocalDate.of(1990, 1, 25), younger = LocalDate.of(1995, 3, 10);
        enter("Asha", older, "Ravi", younger);
        click(a, R.id.ic_auto_awesome);
        // With 25 January 1990 against 10 March 1995, the later day and month are both smaller, so
        // months and days are borrowed before the sentence is built.
        assertEquals("Asha is 5 Years 1 Months 15 Days Older than Ravi.", text(a, R.id.txt_result));
        enter("Ravi", younger, "Asha", older);
        click(a, R.id.ic_auto_awesome);
        // Swapping the names and dates gives the same sentence: the earlier date's owner is named
        // first whichever side they are on.
        assertEquals("Asha is 5 Years 1 Months 15 Days Older than Ravi.", text(a, R.id.txt_result));
    }

    @Test
    public void firstEmptyFieldGetsTheError() {
        // Each tap reports only the first empty input, in the order first name, start date, second
        // name, end date. Each step fills that input and taps again to reach the next one.
        click(a, R.id.ic_auto_awesome);
        assertEquals("Invalid Name!", edit(R.id.txt_first_name).getError().toString());
        edit(R.id.txt_first_name).setText("Asha");
        click(a, R.id.ic_auto_awesome);
        assertEquals("Invalid Date!", edit(R.id.txt_start_date).getError().toString());
        pick(R.id.ic_start_picker, R.id.start_date_picker, R.id.start_date, R.id.start_date_set, LocalDate.of(1990, 3, 15));
        click(a, R.id.ic_auto_awesome);
        assertEquals("Invalid Name!", edit(R.id.txt_second_name).getError().toString());
        edit(R.id.txt_second_name).setText("Ravi");
        click(a, R.id.ic_auto_awesome);
        assertEquals("Invalid Date!", edit(R.id.txt_end_date).getError().toString());
        // While any input is missing, no result sentence is shown.
        assertEquals("", text(a, R.id.txt_result));
    }

    @Test
    public void clearEmptiesInputsAndResetsAges() {
        LocalDate today = LocalDate.now();
        enter("Asha", today.minusYears(32), "Ravi", today.minusYears(20));
        click(a, R.id.ic_auto_awesome);
        // The second entry is not calculated, so Clear has to empty inputs that were filled but
        // never used.
        enter("Mia", today.minusYears(5), "Leo", today.minusYears(3));
        click(a, R.id.clear);
        assertEquals("", text(a, R.id.txt_first_name) + text(a, R.id.txt_start_date) + text(a, R.id.txt_second_name)
                + text(a, R.id.txt_end_date));
        assertEquals("0 0 0 0 0 0", text(a, R.id.txt_first_year) + " " + text(a, R.id.txt_first_month) + " "
                + text(a, R.id.txt_first_day) + " " + text(a, R.id.txt_second_year) + " " + text(a, R.id.txt_second_month)
                + " " + text(a, R.id.txt_second_day));
        // Clear also puts the placeholder labels back above both ages.
        assertEquals("First Name", text(a, R.id.txt_first_name1));
        assertEquals("Second Name", text(a, R.id.txt_second_name1));
    }

    @Test
    public void closeHidesPickersAndBackFinishesScreen() {
        click(a, R.id.ic_start_picker);
        // Each close button hides only its own panel; both are checked after both have been
        // closed.
        click(a, R.id.start_date_close);
        click(a, R.id.ic_end_picker);
        click(a, R.id.end_date_close);
        assertEquals(View.GONE, a.findViewById(R.id.start_date_picker).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.end_date_picker).getVisibility());
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }
}
