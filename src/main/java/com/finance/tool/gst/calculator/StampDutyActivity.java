/*
 * Computes the stamp duty on a property for a state picked from a fixed list, and shows the
 * property value, the duty and their sum. onCreate inflates the layout, passes the ad views to
 * AdHelper, binds the input, spinner, result views and buttons through initViews, and then
 * attaches the click listeners. The calculate listener checks the typed value, hides the keyboard,
 * queues a scroll to the bottom, and matches the spinner's shown text against fixed state names,
 * each with its own percentage rate. The clear listener puts the input, the spinner and the result
 * texts back to their starting placeholders. Results live only in the views and in the two Double
 * fields, which only the calculate listener writes.
 */
package com.finance.tool.gst.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.facebook.ads.NativeAdLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * No saved-instance handling is done here, so in every new instance the Double fields start as
 * null and are filled only by an accepted calculation.
 */
public class StampDutyActivity extends AppCompatActivity {
    final String adClassName = "AD_Class_Admob";

    /**
     * The one free-text input. Each accepted press reads it twice: once in the
     * ActivityUtils.isNumber check and again in Double.parseDouble inside the matching state
     * branch.
     */
    EditText propertyValueInput;

    /**
     * Boxed Doubles that stay null until the first accepted calculation. The matching branch
     * writes both of them before any view reads them, so a branch never sees a value left over
     * from an earlier state. Arithmetic on them unboxes, so they must not be read before a
     * calculation has set them.
     */
    Double propertyValue, dutyAmount;
    /**
     * Its shown text decides the rate, not its index. The names set in initViews must match the
     * branch strings character for character.
     */
    MaterialSpinner stateSpinner;
    /**
     * Result targets. The first three receive two-decimal strings, and noteText receives a
     * sentence that embeds the unformatted duty.
     */
    TextView propertyValueText, dutyText, totalText, noteText;
    /**
     * Plain LinearLayouts that act as buttons through the click listeners set in onCreate.
     */
    LinearLayout calculateButton, clearButton;
    ImageView backButton;
    NestedScrollView scrollView;
    /**
     * These ad views and contentLayout are looked up in onCreate and passed to AdHelper.loadAds.
     * No other code in this activity reads them.
     */
    RelativeLayout adLayout;
    LinearLayout adContainer, contentLayout;
    NativeAdLayout nativeAdLayout;

    /**
     * Binds the input, the spinner, the result rows and the buttons, then fills the spinner. It
     * must run after setContentView, because findViewById searches the inflated layout.
     */
    private void initViews() {
        propertyValueInput = findViewById(ViewIds.propertyValueInput);

        stateSpinner = findViewById(ViewIds.stateSpinner);

        propertyValueText = findViewById(ViewIds.propertyValueText);
        dutyText = findViewById(ViewIds.dutyText);
        totalText = findViewById(ViewIds.totalText);
        noteText = findViewById(ViewIds.noteText);

        clearButton = findViewById(ViewIds.clearButton);
        calculateButton = findViewById(ViewIds.calculateButton);
        backButton = findViewById(ViewIds.backButton);

        // The order here sets the spinner index: index 0 is "Andhra Pradesh", which the clear
        // button selects. Spelling matters as well, because the calculate listener compares the
        // spinner text with equals, which is case-sensitive. "Himachal pradesh" and "Madhya
        // pradesh" keep a lower-case p both here and in their branches. A name added here without
        // an identical branch would leave the previous results on screen when picked.
        String[] states = new String[]{"Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh",
                "Delhi", "Goa", "Gujarat", "Haryana", "Himachal pradesh", "Jharkhand", "Jammu and Kashmir",
                "Karnataka", "Kerala", "Madhya pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram",
                "Nagaland", "Orissa", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura",
                "Uttarakhand", "Uttar Pradesh", "West Bengal"};
        // Loads the 31 names above into the spinner.
        stateSpinner.setItems(states);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout comes first, because every findViewById below depends on it.
        setContentView(LayoutIds.activityStampDuty);
        ActivityUtils.setupActivity(this);

        // The ad views are bound here rather than in initViews and handed straight to
        // AdHelper.loadAds together with contentLayout. The input, result and button fields are
        // still null at this point.
        adLayout = findViewById(ViewIds.adLayout);
        adContainer = findViewById(ViewIds.adContainer);
        nativeAdLayout = findViewById(ViewIds.nativeAdLayout);
        scrollView = findViewById(ViewIds.scrollView);
        contentLayout = findViewById(ViewIds.contentLayout);
        AdHelper.loadAds(this, adLayout, adContainer, nativeAdLayout, contentLayout);

        // This must come before the setOnClickListener calls below. Otherwise clearButton,
        // backButton and calculateButton would still be null and those calls would throw
        // NullPointerException.
        initViews();

        // Restores the starting screen: empty input, first state selected, placeholder results and
        // the template note. propertyValue and dutyAmount keep their old values. Nothing reads
        // them before the next calculation overwrites both.
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // getCurrentFocus returns null when no view in the window has focus. The keyboard
                // is hidden only when a focused view exists whose window token can be passed to
                // the InputMethodManager.
                View view = StampDutyActivity.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flags 0 places no condition on the hide, so the keyboard closes whether it
                    // was opened implicitly or explicitly.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // TextView.setText(null) stores empty text, so the input ends up blank rather than
                // showing the word null.
                propertyValueInput.setText(null);
                stateSpinner.setSelectedIndex(0);
                // Puts focus back on the input so the next value can be typed directly. This runs
                // after the keyboard-hiding step above.
                propertyValueInput.requestFocus();
                // All three result rows get the same "00.00" placeholder, and the note gets its
                // template sentence back.
                totalText.setText("00.00");
                dutyText.setText("00.00");
                propertyValueText.setText("00.00");
                noteText.setText("Note : Stamp Duty of your property is Rs. XXX Stamp Duty Rate in (State name) is (Stamp Duty rate %) of Property value.");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hands off to the activity's standard back handling, the same path the system
                // back key takes.
                onBackPressed();
            }
        });
        // Every accepted press recomputes from the current text and spinner selection; nothing is
        // cached between presses. The steps run in this order: validate, queue the scroll, hide
        // the keyboard, then one branch per state name. The branches are separate ifs, not
        // else-ifs, but the names are distinct, so at most one branch runs. If none matches, the
        // views keep their earlier values.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text that Double.parseDouble in the branches below cannot read (empty, spaces
                // alone, a lone point) is rejected. On rejection the previous results are left on
                // screen.
                if (!ActivityUtils.isNumber(propertyValueInput)) {
                    // setError shows the message on the input itself. The EditText clears it when
                    // key events change the text.
                    propertyValueInput.setError("Enter Value");
                } else {
                    // Scroll down so the results are visible
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    // The same keyboard-hiding step as in the clear listener, done before the
                    // result views change.
                    View view = StampDutyActivity.this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // The rate is picked by the spinner's shown text. Every branch follows the
                    // same steps: parse the input, compute duty = value × rate / 100, show the
                    // value, the duty and value + duty with two decimals, and build the note from
                    // the unformatted duty.
                    if (stateSpinner.getText().toString().equals("Andhra Pradesh")) {
                        // Parsing happens inside each branch, but only one branch runs per press.
                        // If the text parses to a value beyond the double range, the result is
                        // Infinity, and every row is then formatted as "Infinity".
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // The product is formed first and then divided by 100. For example, 1234 ×
                        // 5 = 6170.0, then 6170.0 / 100 = 61.7, which the duty row shows as
                        // "61.70".
                        dutyAmount = (propertyValue * 5) / 100;
                        // String.format without a Locale uses the device's default locale, so on
                        // some devices the decimal separator is a comma. %.2f rounds half up to
                        // two places.
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        // The total is computed from the unrounded doubles, so it can differ by
                        // 0.01 from the sum of the two rounded rows shown above it.
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        // Concatenation uses Double.toString, not the two-decimal format. A whole
                        // duty therefore ends in ".0", and a rate with no exact binary form can
                        // leave a long fractional tail that the rounded rows hide.
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Andhra Pradesh is 5% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Arunachal Pradesh")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Arunachal Pradesh is 6% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Assam")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // 8.5 is exact in binary. For example, 1000000 × 8.5 = 8500000.0, then /
                        // 100 = 85000.0, so the rows read "1000000.00", "85000.00" and
                        // "1085000.00".
                        dutyAmount = (propertyValue * 8.5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Assam is 8.5% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Bihar")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Bihar is 6% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Chandigarh")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Chandigarh is 6% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Chhattisgarh")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // 7.5 is also exact in binary, so for whole property values the product
                        // here has no rounding tail before the division.
                        dutyAmount = (propertyValue * 7.5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Chhattisgarh is 7.5% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Delhi")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // Worked case at 6%: 2500000 × 6 = 15000000.0, then / 100 = 150000.0. The
                        // rows read "2500000.00", "150000.00" and "2650000.00", and the note reads
                        // "Rs. 150000.0".
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Delhi is 6% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Goa")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 8) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Goa is 8% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Gujarat")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // 4.9 has no exact binary form, so the unformatted duty in this note can
                        // show extra trailing digits even when the two-decimal row looks round.
                        dutyAmount = (propertyValue * 4.9) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Gujarat is 4.9% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Haryana")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Haryana is 6% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Himachal pradesh")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Himachal pradesh is 5% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Jharkhand")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 4) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Jharkhand is 4% of Property value.");
                    }
                    // Only the text decides this branch. The state's position in the initViews
                    // array does not affect the rate.
                    if (stateSpinner.getText().toString().equals("Jammu and Kashmir")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Jammu and Kashmir is 5% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Karnataka")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Karnataka is 5% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Kerala")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 8) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Kerala is 8% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Madhya pradesh")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Madhya pradesh is 5% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Maharashtra")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Maharashtra is 6% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Manipur")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 7) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Manipur is 7% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Meghalaya")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // 9.9 is the highest rate in this table. Like 4.9, it has no exact binary
                        // form, so the same trailing-digit effect can appear in the note.
                        dutyAmount = (propertyValue * 9.9) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Meghalaya is 9.9% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Mizoram")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // 0.1 is the lowest rate here. For example, 1000000 × 0.1 = 100000.0, then
                        // / 100 = 1000.0, so the duty row shows "1000.00" and the total row shows
                        // "1001000.00".
                        dutyAmount = (propertyValue * 0.1) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Mizoram is 0.1% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Nagaland")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        // 8.25 is exact in binary. For example, 400000 × 8.25 = 3300000.0, then /
                        // 100 = 33000.0, and the total row reads "433000.00".
                        dutyAmount = (propertyValue * 8.25) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Nagaland is 8.25% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Orissa")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Orissa is 5% of Property value.");
                    }

                    // Same 6% rate and formula as the Delhi, Haryana, Maharashtra and Chandigarh
                    // branches. Only the name in the note differs.
                    if (stateSpinner.getText().toString().equals("Punjab")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 6) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Punjab is 6% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Rajasthan")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Rajasthan is 5% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Sikkim")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Sikkim is 5% of Property value.");
                    }

                    // Same 7% rate and formula as the Manipur and West Bengal branches. A rate
                    // change here does not affect them.
                    if (stateSpinner.getText().toString().equals("Tamil Nadu")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 7) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Tamil Nadu is 7% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Telangana")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Telangana is 5% of Property value.");
                    }
                    if (stateSpinner.getText().toString().equals("Tripura")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 5) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Tripura is 5% of Property value.");
                    }

                    // Same 8% rate and formula as the Goa, Kerala and Uttar Pradesh branches. Each
                    // branch keeps its own copy of the rate.
                    if (stateSpinner.getText().toString().equals("Uttarakhand")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 8) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Uttarakhand is 8% of Property value.");
                    }

                    if (stateSpinner.getText().toString().equals("Uttar Pradesh")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 8) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in Uttar Pradesh is 8% of Property value.");
                    }
                    // This is the last branch. A new state needs its name in the initViews array
                    // and a branch of this same shape, with the rate written both in the formula
                    // and in the note text, because the two are not linked.
                    if (stateSpinner.getText().toString().equals("West Bengal")) {
                        propertyValue = Double.parseDouble(propertyValueInput.getText().toString());
                        dutyAmount = (propertyValue * 7) / 100;
                        propertyValueText.setText(String.format("%.2f", propertyValue));
                        dutyText.setText(String.format("%.2f", dutyAmount));
                        totalText.setText(String.format("%.2f", (propertyValue + dutyAmount)));
                        noteText.setText("Note : Stamp Duty of your property is Rs. " + dutyAmount + " Stamp Duty Rate in West Bengal is 7% of Property value.");
                    }
                }
            }
        });
    }
}
