/*
 * Tests drive the calculator screen by pressing buttons by their visible labels and then read the
 * display. One activity is built on the first type call and kept for the rest of the test, so each
 * key sequence continues from the state the previous one left behind.
 */
package com.finance.tool.gst.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /**
     * Null until the first type call in a test opens the screen from the home menu.
     */
    private CalculatorActivity calculator;

    @Test
    public void calculatesFromTheMenuClearsAndGoesBack() {
        // Twelve divided by four shows as the double 3.0.
        assertEquals("3.0", type("1 2 ÷ 4 ="));
        assertEquals("6.0", type("2 √ 9 ="));
        assertEquals("1024.0", type("2 xʸ 1 0 ="));
        assertEquals("", type("C"));
        calculator.findViewById(R.id.imageBack).performClick();
        assertTrue(calculator.isFinishing());
    }

    @Test
    public void operationsChainLeftToRight() {
        // There is no operator precedence: (2 + 3) × 4 = 20, not 14.
        assertEquals("20.0", type("2 + 3 × 4 ="));
        // (0 − 7) % 3 is -1, because Java's remainder takes the sign of the dividend.
        assertEquals("-1.0", type("0 − 7 % 3 ="));
    }

    @Test
    public void equalsWithoutOperationOrSecondNumberChangesNothing() {
        assertEquals("5", type("5 ="));
        // "+ =" with no second number leaves the earlier 5 on the display, and the pending + then
        // adds the 3 typed next: 5 + 3 = 8.0.
        assertEquals("5", type("+ ="));
        assertEquals("8.0", type("3 ="));
    }

    @Test
    public void divisionByZeroGivesInfinityThatChainsOn() {
        // Double division by zero gives Infinity, and Infinity × 0 gives NaN under IEEE 754
        // arithmetic.
        assertEquals("Infinity", type("5 ÷ 0 ="));
        assertEquals("NaN", type("× 0 ="));
    }

    /** Presses the keys by their labels, opening the screen from the home menu first. */
    private String type(String keys) {
        if (calculator == null) {
            calculator = Screens.openFromMenu(ViewIds.calculate, CalculatorActivity.class);
        }
        for (String key : keys.split(" ")) {
            press(calculator.getWindow().getDecorView(), key);
        }
        return ((TextView) calculator.findViewById(R.id.display)).getText().toString();
    }

    /**
     * Depth-first search of the view tree that clicks the first Button whose text equals the label
     * and stops there. It returns false if no button matches, and type ignores that result.
     */
    private static boolean press(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
