package com.finance.tool.gst.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import java.util.Calendar;

import org.robolectric.Robolectric;

/** Steps the screen tests share: opening a screen from the home menu, clicks, texts, errors, spinner items and schedules. */
final class Screens {
    private static final int[] COLUMNS = {ViewIds.primaryText, ViewIds.secondaryText, ViewIds.thirdText,
            ViewIds.fourthText, ViewIds.fifthText};

    private Screens() {
    }

    /** Builds the home screen, clicks its card and builds the screen that click started. */
    static <T extends Activity> T openFromMenu(int cardId, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(cardId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the spinner with a tap and clicks the item in its drop-down list. */
    static void choose(Activity a, int spinnerId, String item) {
        MaterialSpinner s = a.findViewById(spinnerId);
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = s.getListView();
        for (int p = 0; p < list.getCount(); p++) {
            if (item.equals(list.getItemAtPosition(p))) { list.performItemClick(null, p, p); break; }
        }
        assertEquals(item, s.getText().toString());
    }

    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** The schedule's rows as the list shows them, five columns each. */
    static String[][] rows(Activity s, int listId) {
        ListView list = s.findViewById(listId);
        String[][] r = new String[list.getAdapter().getCount()][5];
        for (int p = 0; p < r.length; p++) {
            View v = list.getAdapter().getView(p, null, list);
            for (int c = 0; c < 5; c++) r[p][c] = ((TextView) v.findViewById(COLUMNS[c])).getText().toString();
        }
        return r;
    }

    static double sum(String[][] r, int col) {
        double t = 0;
        for (String[] row : r) t += Double.parseDouble(row[col]);
        return t;
    }

    /**
     * Year rows are labelled from this year on, each has payments, and their principal, interest
     * and payment columns add up to the month rows'.
     */
    static void assertYearRowsAddUp(String[][] months, String[][] years) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int p = 0; p < years.length; p++) {
            assertEquals(String.valueOf(year + p), years[p][0]);
            assertTrue(Double.parseDouble(years[p][3]) > 0); // no year row without payments
        }
        for (int c = 1; c <= 3; c++) assertEquals(sum(months, c), sum(years, c), 0.01 * months.length);
    }
}
