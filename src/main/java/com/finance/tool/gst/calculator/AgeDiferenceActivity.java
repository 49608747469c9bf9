/*
 * Compares the birth dates of two named people and shows each one's current age. Dates reach the
 * two date fields as MM/dd/yyyy text, either typed or written by the Set buttons of two date
 * picker overlays. The compute button checks that all four inputs are filled, slices both dates by
 * fixed character positions, and calls calculateDifference to state who is older and by how much.
 * It then calls displayFirstAge and displaySecondAge to fill each person's years, months and days
 * up to today. Every handler works on the view fields that bind() assigns, so bind() has to run
 * before any listener is attached.
 */
package com.finance.tool.gst.calculator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.facebook.ads.NativeAdLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeDiferenceActivity extends AppCompatActivity {

    ImageView back;

    /**
     * The two picker overlays are switched between VISIBLE and GONE by the icon, close and Set
     * handlers, while adContainer is only handed to AdHelper.
     */
    RelativeLayout startDatePicker,endDatePicker,adContainer;

    /**
     * Read only by the Set handlers, which copy the chosen date into the matching text field.
     */
    DatePicker startDate,endDate;

    LinearLayout startDateClose,endDateClose;

    LinearLayout startDateSet,endDateSet;

    LinearLayout clear, icAutoAwesome;

    /**
     * The date fields must hold MM/dd/yyyy text, since the compute handler and calculateDifference
     * read month, day and year at fixed offsets.
     */
    EditText txtStartDate,txtEndDate,txtFirstName,txtSecondName;

    TextView txtResult;

    /**
     * Per-person age outputs written by displayFirstAge and displaySecondAge. The clear handler
     * resets the numbers to "0" and the two name labels to their placeholder text.
     */
    TextView   txtFirstDay,txtFirstMonth,txtFirstYear,txtSecondDay,txtSecondMonth,txtSecondYear,txtFirstName1,txtSecondName1;

    ImageView icStartPicker,icEndPicker;

    NestedScrollView scrollView;

    final String AD_LOG_TAG = "AD_Class_Admob";

    NativeAdLayout nativeAd;

    LinearLayout adView;
    LinearLayout bottomad;

protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_age_difference);
    ActivityUtils.setupActivity(AgeDiferenceActivity.this);

    adContainer = findViewById(R.id.ad_container);
    adView = findViewById(R.id.bottomNav);
    nativeAd = findViewById(R.id.nativead);
    scrollView = findViewById(R.id.idNestedScrollView);

    bottomad = findViewById(R.id.footer);
    AdHelper.loadAds(AgeDiferenceActivity.this,adContainer,adView,nativeAd,bottomad);
         // Must come before the listener setup below, because every handler is attached to a field
         // that bind() assigns, and setOnClickListener on an unassigned field throws
         // NullPointerException.
         bind();

         startDateClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Closing only hides the overlay, so the picker keeps its selection and the date text
            // stays as it was.
            startDatePicker.setVisibility(View.GONE);

        }
    });


    endDateClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            endDatePicker.setVisibility(View.GONE);

        }
    });

    icStartPicker.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the soft keyboard before showing the overlay. getCurrentFocus() returns null
            // when no view has focus, and then this step is skipped.
            View vieew = getCurrentFocus();
            if (vieew != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vieew.getWindowToken(), 0);
            }
            startDatePicker.setVisibility(View.VISIBLE);

        }
    });


    icEndPicker.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same keyboard handling as the start picker.
            View vieew = getCurrentFocus();
            if (vieew != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vieew.getWindowToken(), 0);
            }
            endDatePicker.setVisibility(View.VISIBLE);
        }
    });


    startDateSet.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds MM/dd/yyyy from the picker. DatePicker months are zero-based, hence the +1,
            // and single digits get a leading zero so the fixed-offset slicing later finds
            // two-digit fields: day 5 in month index 2 of 2024 becomes "03/05/2024".
            try {
                String date = String.valueOf(startDate.getDayOfMonth());
                String month = String.valueOf(startDate.getMonth() + 1);

                if (date.length() == 1) {
                    date = "0"+date;
                }

                if (month.length() ==1) {
                    month = "0"+month;
                }

                Log.e("SELECT DATE", "Selected Date: "+startDate.getDayOfMonth()+"/"+(startDate.getMonth()+1)+"/"+startDate.getYear());
                txtStartDate.setText(month+"/"+date+"/"+(startDate.getYear()));


                // The overlay closes only after the text is written. An exception skips this step
                // and is only logged, so the overlay stays open.
                startDatePicker.setVisibility(View.GONE);
            }catch (Exception e){
                Log.e("Select Date Exception", String.valueOf(e));
            }
        }
    });

    // Same formatting as the start Set handler, written to the end date field.
    endDateSet.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                String date = String.valueOf(endDate.getDayOfMonth());
                String month = String.valueOf(endDate.getMonth() + 1);

                if (date.length() == 1) {
                    date = "0"+date;
                }

                if (month.length() ==1) {
                    month = "0"+month;
                }

                Log.e("SELECT DATE", "Selected Date: "+endDate.getDayOfMonth()+"/"+(endDate.getMonth()+1)+"/"+endDate.getYear());
                txtEndDate.setText(month+"/"+date+"/"+(endDate.getYear()));


                endDatePicker.setVisibility(View.GONE);
            }catch (Exception e){
                Log.e("Select Date1 Exception", String.valueOf(e));
            }

        }
    });


    clear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View vieew = getCurrentFocus();
            if (vieew != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vieew.getWindowToken(), 0);
            }

            // Passing null to setText empties each input, and clearing focus afterwards leaves
            // neither name field focused.
            txtStartDate.setText(null);
            txtEndDate.setText(null);
            txtFirstName.setText(null);
            txtSecondName.setText(null);

            txtSecondName.clearFocus();
            txtFirstName.clearFocus();


            txtFirstDay.setText("0");
            txtFirstMonth.setText("0");
            txtFirstYear.setText("0");

            txtSecondDay.setText("0");
            txtSecondMonth.setText("0");
            txtSecondYear.setText("0");

            txtFirstName1.setText("First Name");
            txtSecondName1.setText("Second Name");

        }
    });

    icAutoAwesome.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                // Checks run in field order and stop at the first empty field, so only that field
                // shows an error. Only emptiness is checked. A date typed in another layout throws
                // during the slicing below, and the catch shows that in the result.
                if (txtFirstName.length() == 0) {
                    txtFirstName.setError("Invalid Name!");
                    return;
                } else if (txtStartDate.length() == 0) {
                    txtStartDate.setError("Invalid Date!");
                    return;
                } else if (txtSecondName.length() == 0) {
                    txtSecondName.setError("Invalid Name!");
                    return;
                } else if (txtEndDate.length() == 0) {
                    txtEndDate.setError("Invalid Date!");
                    return;
                }

                // A posted Runnable runs after this handler returns, by which time the result
                // texts set below are in place, so fullScroll(FOCUS_DOWN) scrolls to the end of
                // the updated content.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });

                View view = getCurrentFocus();

                if (view != null) {
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }

                // The slicing expects the layout the Set handlers write: characters 0–1 are the
                // month, 3–4 the day and 6 onward the year, as in "03/05/2024". A string shorter
                // than six characters throws StringIndexOutOfBoundsException, which the catch
                // turns into "Invalid Date!".
                String year1 = txtStartDate.getText().toString().substring(6);
                String month1 = txtStartDate.getText().toString().substring(0, 2);
                String day1 = txtStartDate.getText().toString().substring(3, 5);

                String year2 = txtEndDate.getText().toString().substring(6);
                String month2 = txtEndDate.getText().toString().substring(0, 2);
                String day2 = txtEndDate.getText().toString().substring(3, 5);

                // Rebuilding from the slices keeps only the month, day and year parts and puts
                // slashes between them, so "03-05-2024" also becomes "03/05/2024".
                String startDate = month1 + "/" + day1 + "/" + year1;
                String endData = month2 + "/" + day2 + "/" + year2;

                // Order matters here. calculateDifference empties the input fields on success, so
                // the two age displays get the local copies made above instead of re-reading the
                // fields. They still run when calculateDifference has caught its own error.
                calculateDifference(startDate, endData);

                displayFirstAge(startDate);
                displaySecondAge(endData);

            }catch (Exception e){
                Log.e("Calculate Exception", String.valueOf(e));
                txtResult.setText("Invalid Date!");
            }
        }
    });


    back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            onBackPressed();
        }
    });
}

    /**
     * Looks up every view by id. The fields assume the layout's view types, and a mismatch throws
     * ClassCastException in onCreate.
     */
    private void bind(){

        startDatePicker = findViewById(R.id.start_date_picker);
        endDatePicker = findViewById(R.id.end_date_picker);

        startDate = findViewById(R.id.start_date);
        endDate = findViewById(R.id.end_date);

        startDateClose = findViewById(R.id.start_date_close);
        endDateClose = findViewById(R.id.end_date_close);

        startDateSet = findViewById(R.id.start_date_set);
        endDateSet = findViewById(R.id.end_date_set);

        icStartPicker = findViewById(R.id.ic_start_picker);
        icEndPicker = findViewById(R.id.ic_end_picker);

        txtStartDate = findViewById(R.id.txt_start_date);
        txtEndDate = findViewById(R.id.txt_end_date);

        txtFirstName = findViewById(R.id.txt_first_name);
        txtSecondName = findViewById(R.id.txt_second_name);

        clear = findViewById(R.id.clear);

        txtResult = findViewById(R.id.txt_result);

        icAutoAwesome = findViewById(R.id.ic_auto_awesome);

        back = findViewById(R.id.back);

        txtFirstDay = findViewById(R.id.txt_first_day);
        txtFirstMonth = findViewById(R.id.txt_first_month);
        txtFirstYear = findViewById(R.id.txt_first_year);

        txtSecondDay = findViewById(R.id.txt_second_day);
        txtSecondMonth = findViewById(R.id.txt_second_month);
        txtSecondYear = findViewById(R.id.txt_second_year);

        txtFirstName1 = findViewById(R.id.txt_first_name1);
        txtSecondName1 = findViewById(R.id.txt_second_name1);



    }

    /**
     * Reports which person is older and by how many years, months and days, counted from the
     * older date to the younger. It then clears the four inputs.
     */
    public void calculateDifference(String inputDate1, String inputDate2) {
        // SECONDS_IN_MILLI = 1000
        // MINUTES_IN_MILLI = SECONDS_IN_MILLI * 60
        // HOURS_IN_MILLI   = MINUTES_IN_MILLI * 60
        // DAYS_IN_MILLI    = HOURS_IN_MILLI * 24
        // MONTHS_IN_MILLI  = DAYS_IN_MILLI * 30.42
        // YEARS_IN_MILLI   = MONTHS_IN_MILLI * 12

        String firstDate = inputDate1 + " 00:00:00";
        // Midnight is appended so the text matches the time part of the parse pattern, and both
        // dates then compare at the same time of day.
        String secondDate = inputDate2 + " 00:00:00";

        Log.e("END_DATE : ", firstDate);
        Log.e("START_DATE : ", secondDate);

        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over into the next year instead of failing the parse.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            // Text that does not fit the pattern throws here. The catch prints it, shows the error
            // in the result and leaves the inputs unchanged.
            Date first = sdf.parse(firstDate);
            Date second = sdf.parse(secondDate);

            // Negative or zero when the first date is not after the second, and that sign picks
            // the older person below.
            long difference = first.getTime() - second.getTime();

            Log.e("END_DATE : ", String.valueOf(second.getTime()));
            Log.e("START_DATE : ", String.valueOf(first.getTime()));

            double months     = difference / (1000 * 60 * 60 * 24) / 30.42;
            long years      = (long) months / 12;
            long hours      = difference / (1000 * 60 * 60) % 24;
            long minutes    = difference / (1000 * 60) % 60;
            long seconds    = difference / 1000 % 60;

            long day = 0, month = 0, year = 0;

            // The calendar fields come from fixed offsets of the text, not from the parsed Date:
            // month 0–2, day 3–5 and year 6–10. Non-digits there throw NumberFormatException,
            // which the catch handles.
            int firstMonth = Integer.parseInt(firstDate.substring(0, 2));
            int secondMonth = Integer.parseInt(secondDate.substring(0, 2));

            int firstYear = Integer.parseInt(firstDate.substring(6, 10));
            int secondYear = Integer.parseInt(secondDate.substring(6, 10));

            int firstDay = Integer.parseInt(firstDate.substring(3, 5));
            int secondDay = Integer.parseInt(secondDate.substring(3, 5));

            // The first person is older when the first date is not after the second. The fields
            // count from the older date to the younger, borrowing 30 days for a month and 12
            // months for a year where the younger date's field is smaller. For example,
            // 03/15/1990 against 07/20/1995 gives 5 years, 4 months and 5 days, and 01/25/1990
            // against 03/10/1995 gives 5 years, 1 month and 15 days. Equal dates give 0, 0 and 0.
            boolean firstOlder = difference <= 0;
            // Negating the field differences when the second date is older makes them count from
            // the second date to the first: first 07/20/1995 and second 03/15/1990 give sign −1,
            // year −(1990 − 1995) = 5, month 4 and day 5.
            int sign = firstOlder ? 1 : -1;
            year = sign * (secondYear - firstYear);
            month = sign * (secondMonth - firstMonth);
            day = sign * (secondDay - firstDay);
            // A day borrow can push month below zero, and the year borrow then corrects it:
            // 03/20/1990 against 03/10/1995 gives day −10 → 20, month 0 → −1 → 11 and year 5 → 4.
            if (day < 0) {
                day += 30;
                month--;
            }
            if (month < 0) {
                month += 12;
                year--;
            }
            // Both branches write the message, then empty the four inputs and drop name focus.
            // This runs only after a successful parse, so a date that fails leaves the inputs in
            // place for correction.
            if (firstOlder) {
                txtResult.setText(txtFirstName.getText().toString()+ " is " +year+ " Years "+month+" Months "+ day + " Days " + "Older than " + txtSecondName.getText().toString() + ".");
                txtStartDate.setText(null);
                txtEndDate.setText(null);
                txtFirstName.setText(null);
                txtSecondName.setText(null);
                txtSecondName.clearFocus();
                txtFirstName.clearFocus();
            }else {
                txtResult.setText(txtSecondName.getText().toString()+ " is " +year+ " Years "+month+" Months "+ day + " Days " + "Older than " + txtFirstName.getText().toString() + ".");
                txtStartDate.setText(null);
                txtEndDate.setText(null);
                txtFirstName.setText(null);
                txtSecondName.setText(null);
                txtSecondName.clearFocus();
                txtFirstName.clearFocus();
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            txtResult.setText("Invalid Date!");
        }
    }

    /**
     * Shows the first person's age from inputDate (MM/dd/yyyy) up to today.
     * ActivityUtils.wholeMonths supplies whole months, which are split into years and leftover
     * months, and daysSinceMonthDay supplies the days. Any exception is printed and leaves the
     * three fields unchanged.
     */
    public void displayFirstAge(String inputDate) {


        // Today's date is rebuilt as zero-padded MM/dd/yyyy so it has the same shape as inputDate
        // for wholeMonths. Calendar months are zero-based, hence the +1.
        String endYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String endMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1);
        String endDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        String endHour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        String endMin = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
        String endSec = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));

        if (endMonth.length() == 1) {
            endMonth = "0"+endMonth;
        }

        if (endDay.length() ==1) {
            endDay = "0"+endDay;
        }

        String endDate = endMonth+"/"+endDay+"/"+endYear;

        // The fixed time of day only makes the text match the parse pattern.
        String startDate = inputDate +" 09:29:58";
        // Hour, minute and second are not padded. SimpleDateFormat parsing accepts fewer digits
        // than the pattern letters, so "9:5:3" still parses.
        String nowDateTime = endDate+" "+endHour+":"+endMin+":"+endSec;

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {

            // A parse failure throws here and skips all three field updates.
            Date startDate_ = sdf.parse(startDate);
            Date endDate_ = sdf.parse(nowDateTime);

            long difference = endDate_.getTime() - startDate_.getTime();

            long seconds  = difference / 1000;
            long minutes  = difference / (1000 * 60);
            long hours    = difference / (1000 * 60 * 60);
            long days     = difference / (1000 * 60 * 60 * 24);
            long months   = ActivityUtils.wholeMonths(inputDate, endDate);
            long years    = months / 12;
            long weeks    = days/7;
            // Months left after whole years. For example, 328 whole months give 27 years, leaving
            // 328 − 324 = 4.
            long monthsPart = months - 12 * (years);


            int dayOfMonthEnd = Integer.parseInt(endDay);
            // The birth day of the month comes from characters 3–4 of the start text, the day
            // field of MM/dd/yyyy.
            int dayOfMonthStart = Integer.parseInt(startDate.substring(3, 5));



            long daysPart = daysSinceMonthDay(dayOfMonthStart, dayOfMonthEnd);


            txtFirstYear.setText(String.valueOf(years));
            txtFirstMonth.setText(String.valueOf(monthsPart));
            txtFirstDay.setText(String.valueOf(daysPart));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same steps as displayFirstAge, writing to the second person's year, month and day fields.
     */
    public void displaySecondAge(String inputDate) {



        String endYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String endMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1);
        String endDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        String endHour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        String endMin = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
        String endSec = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));

        if (endMonth.length() == 1) {
            endMonth = "0"+endMonth;
        }

        if (endDay.length() ==1) {
            endDay = "0"+endDay;
        }



        String endDate = endMonth+"/"+endDay+"/"+endYear ;

        String startDate = inputDate +" 09:29:58";
        String nowDateTime = endDate+" "+endHour+":"+endMin+":"+endSec;

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date startDate_ = sdf.parse(startDate);
            Date endDate_ = sdf.parse(nowDateTime);
            long difference = endDate_.getTime() - startDate_.getTime();
            long seconds  = difference / 1000;
            long minutes  = difference / (1000 * 60);
            long hours    = difference / (1000 * 60 * 60);
            long days     = difference / (1000 * 60 * 60 * 24);
            long months   = ActivityUtils.wholeMonths(inputDate, endDate);
            long years    = months / 12;
            long weeks    = days/7;
            long monthsPart = months - 12 * (years);

            int dayOfMonthEnd = Integer.parseInt(endDay);
            int dayOfMonthStart = Integer.parseInt(startDate.substring(3, 5));

            long daysPart = daysSinceMonthDay(dayOfMonthStart, dayOfMonthEnd);

            txtSecondYear.setText(String.valueOf(years));
            txtSecondMonth.setText(String.valueOf(monthsPart));
            txtSecondDay.setText(String.valueOf(daysPart));

        }   catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Days from the last monthly anniversary of the start day to today's day of the month. Equal
     * days give 0. Otherwise the count wraps with last month's length, where that anniversary fell
     * (on its last day when the month is shorter): a start day of 20 and today's day of 5 give
     * (30 − 20) + 5 = 15 after a 30-day month.
     */
    private static long daysSinceMonthDay(int dayOfMonthStart, int dayOfMonthEnd) {
        if (dayOfMonthEnd >= dayOfMonthStart) {
            return dayOfMonthEnd - dayOfMonthStart;
        }
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add keeps the day inside the shorter month, so getActualMaximum below reads the
        // previous month's length.
        lastMonth.add(Calendar.MONTH, -1);
        // When the start day lies past the end of last month, Math.max makes the first term 0, so
        // the count runs from that month's last day: start day 31 and today's day 5 after a 28-day
        // February give max(28, 31) = 31 and (31 − 31) + 5 = 5.
        int lastMonthDays = Math.max(lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH), dayOfMonthStart);
        return (lastMonthDays - dayOfMonthStart) + dayOfMonthEnd;
    }

}
