/*
 * Computes how long ago a chosen date was and how long remains until its next anniversary, and
 * shows both in text views. The date comes from the text field as MM/dd/yyyy, either typed or
 * filled from the DatePicker by the select button. The calculate button cuts the field into month,
 * day and year, rebuilds the same layout, and passes it first to showElapsedTotals and then to
 * showElapsedBreakdown. Both methods build the current moment as text and parse it with the same
 * pattern as the start date. On a parse failure, the totals method flags the field, while the
 * breakdown method only prints the trace; the reset button puts every result back to 0.
 */
package com.finance.tool.gst.calculator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.facebook.ads.NativeAdLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeCalculaterActivity extends AppCompatActivity {
    // TodayDate Elements
    TextView daysResult, monthsResult, yearsResult, weeksResult, hoursResult, minutesResult, secondsResult, daysPart, monthsPart;
    ImageView backButton, showPickerButton;
    LinearLayout calculateButton, resetButton, selectDateButton, hidePickerButton;
    RelativeLayout datePickerContainer;
    DatePicker datePicker;
    EditText dateInput;
    NestedScrollView scrollView;
    /**
     * Day-first description of the picked date; it is only written to the log.
     */
    String selectedDateText;
    // Admob AD and Facebook ADs
    final String adTag = "AD_Class_Admob";
    RelativeLayout topAdContainer;
    LinearLayout bottomAdContainer, adContainer;
    NativeAdLayout nativeAd;

    /**
     * Looks up the date controls and result views; findViewById gives null for an id absent from
     * the layout.
     */
    private void bindViews() {
        showPickerButton = findViewById(R.id.imgDT);
        datePickerContainer = findViewById(R.id.layoutDT);
        hidePickerButton = findViewById(R.id.buttonCancelDT);
        selectDateButton = findViewById(R.id.buttonAc);
        dateInput = findViewById(R.id.editTextDateDT);
        datePicker = findViewById(R.id.datePickerDT);
        calculateButton = findViewById(R.id.buttonCalculate);
        resetButton = findViewById(R.id.buttonResetDT);
        backButton = findViewById(R.id.imageBack);

        // TodayDate
        yearsResult = findViewById(R.id.textViewYears);
        monthsResult = findViewById(R.id.textViewMonths);
        weeksResult = findViewById(R.id.textViewWeeks);
        daysResult = findViewById(R.id.textViewDays);
        hoursResult = findViewById(R.id.textViewHours);
        minutesResult = findViewById(R.id.textViewMinutes);
        secondsResult = findViewById(R.id.textViewSeconds);
        daysPart = findViewById(R.id.daysPart);
        monthsPart = findViewById(R.id.monthsPart);
    }

    /**
     * Expects string_date as MM/dd/yyyy. "Now" is built as text in the same format so both values
     * parse the same way. The start is midnight of the given date.
     */
    public void showElapsedTotals(String string_date) {
        String yearStr = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String monthStr = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        String dayStr = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        // The hour, minute and second stay unpadded; SimpleDateFormat still reads numeric fields
        // of any width when a separator follows.
        String hourStr = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        String minuteStr = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
        String secondStr = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));
        // Month and day are padded to two digits so today matches MM/dd/yyyy, the layout the start
        // date uses.
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        String today = monthStr + "/" + dayStr + "/" + yearStr;
        String start = string_date + " 00:00:00";
        String now = today + " " + hourStr + ":" + minuteStr + ":" + secondStr;
        // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13 rolls
        // over instead of failing.
        DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date startDate = simpleDateFormat.parse(start);
            Date nowDate = simpleDateFormat.parse(now);
            // Milliseconds from midnight of the start to now; integer division keeps whole units,
            // so 36 hours 30 minutes gives 36 hours, 1 day and 0 weeks.
            long time = nowDate.getTime() - startDate.getTime();
            long seconds = time / 1000;
            long minutes = time / 60000;
            long hours = time / 3600000;
            long days = time / 86400000;
            // Whole calendar months, so a year to the day gives 12 months and 1 year.
            long months = ActivityUtils.wholeMonths(string_date, today);
            // Years are whole twelves of the month count, so 25 months gives 2.
            long years = months / 12;
            long weeks = days / 7;
            Integer.parseInt(dayStr);
            Integer.parseInt(string_date.substring(3, 5));
            yearsResult.setText(String.valueOf(years));
            monthsResult.setText(String.valueOf(months));
            weeksResult.setText(String.valueOf(weeks));
            daysResult.setText(String.valueOf(days));
            hoursResult.setText(String.valueOf(hours));
            minutesResult.setText(String.valueOf(minutes));
            secondsResult.setText(String.valueOf(seconds));
        } catch (Exception e) {
            // On any parse failure the views keep their previous values and the field shows the
            // error.
            e.printStackTrace();
            dateInput.setError("Invalid Date!");
        }
    }

    /**
     * Same input as showElapsedTotals, but only fills the month and day parts of the time left to
     * the next anniversary of the date, using day and month comparisons that assume 30-day months.
     */
    public void showElapsedBreakdown(String string_date) {
        String yearStr = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String monthStr = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        String dayStr = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        String hourStr = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        String minuteStr = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
        String secondStr = String.valueOf(Calendar.getInstance().get(Calendar.SECOND));
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        String today = monthStr + "/" + dayStr + "/" + yearStr;
        String now = today + " " + hourStr + ":" + minuteStr + ":" + secondStr;
        String start = string_date + " 00:00:00";
        Log.e("END_DATE : ", now);
        Log.e("START_DATE : ", start);
        DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date nowDate = simpleDateFormat.parse(now);
            Date startDate = simpleDateFormat.parse(start);
            long time = nowDate.getTime() - startDate.getTime();
            Log.e("END_DATE : ", String.valueOf(startDate.getTime()));
            Log.e("START_DATE : ", String.valueOf(nowDate.getTime()));
            // Day and month come from fixed offsets of the MM/dd/yyyy text; a non-numeric part
            // throws into the catch.
            int daysC = Integer.parseInt(dayStr);
            int daysS = Integer.parseInt(string_date.substring(3, 5));
            long daysLeft;
            // Day 20 today against a start day of 5 gives 5 + 30 - 20 = 15; equal days give 0.
            if (daysC > daysS) {
                daysLeft = daysS + 30 - daysC;
            } else if (daysC == daysS) {
                daysLeft = 0;
            } else {
                daysLeft = daysS - daysC;
            }
            // Month counts before the day adjustment: for a June (6) start, today in March (3)
            // gives 6 - 3 - 1 = 2, and today in August (8) gives 6 + 11 - 8 = 9.
            int monthC = Integer.parseInt(monthStr);
            int monthS = Integer.parseInt(string_date.substring(0, 2));
            long monthsLeft;
            if (monthC > monthS) {
                monthsLeft = monthS + 11 - monthC;
            } else if (monthC == monthS) {
                monthsLeft = 11;
            } else {
                monthsLeft = monthS - monthC - 1;
            }
            // Those counts hold once the start's day has passed this month; until then the whole
            // month still lies ahead, so equal months and days give 0 and 0.
            if (daysC <= daysS) {
                // Today 3 March with a 5 June start gives 2 days, and months of 2 + 1 = 3.
                monthsLeft = (monthsLeft + 1) % 12;
            }
            monthsPart.setText(String.valueOf(monthsLeft));
            daysPart.setText(String.valueOf(daysLeft));

        } catch (Exception e) {
            // Failures here only print the trace, and the two parts keep their earlier values.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dateandtime_calculater);
        ActivityUtils.setupActivity(AgeCalculaterActivity.this);
        // ADs
        topAdContainer = findViewById(R.id.topAdView);
        adContainer = findViewById(R.id.adsContainerLayout);
        nativeAd = findViewById(R.id.native_ad_container);
        scrollView = findViewById(R.id.scrollView1);
        bottomAdContainer = findViewById(R.id.adBannerLayout);
        // Load ADs
        AdHelper.loadAds(AgeCalculaterActivity.this, topAdContainer, adContainer, nativeAd, bottomAdContainer);
        // Must come before the listeners below, which all use the fields it binds.
        bindViews();
        //Date show
        showPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerContainer.setVisibility(View.VISIBLE);
            }
        });
        hidePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerContainer.setVisibility(View.GONE);
            }
        });
        selectDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Day and month are padded, and the 0-based picker month is raised by one, so
                    // the field reads MM/dd/yyyy; 5 March 2001 becomes 03/05/2001.
                    String d = String.valueOf(datePicker.getDayOfMonth());
                    String m = String.valueOf(datePicker.getMonth() + 1);
                    if (d.length() == 1) {
                        d = ("0" + d);
                    }
                    if (m.length() == 1) {
                        m = ("0" + m);
                    }
                    selectedDateText = "Selected Date: " + datePicker.getDayOfMonth() + "/"
                            + (datePicker.getMonth() + 1) + "/" + datePicker.getYear();
                    Log.e("SELECT DATE", selectedDateText);
                    dateInput.setText(m + "/" + d + "/" + datePicker.getYear());
                    datePickerContainer.setVisibility(View.GONE);
                    dateInput.clearFocus();
                } catch (Exception e) {
                    // Errors are only logged.
                    Log.e("Select Date Exception", String.valueOf(e));
                }
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the field and zeroes every result, both the totals and the two
                // anniversary parts.
                dateInput.setText(null);
                yearsResult.setText("0");
                monthsResult.setText("0");
                weeksResult.setText("0");
                daysResult.setText("0");
                hoursResult.setText("0");
                minutesResult.setText("0");
                secondsResult.setText("0");
                daysPart.setText("0");
                monthsPart.setText("0");
                dateInput.clearFocus();
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only emptiness is checked here. Shorter text makes the substring calls
                    // throw, and the catch below shows the error.
                    if (dateInput.length() == 0) {
                        dateInput.setError("Invalid Date!");
                    } else {
                        // Queued on the view so the scroll to the bottom runs after this handler,
                        // once the results have their new text.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                        dateInput.clearFocus();
                        // Positions assume MM/dd/yyyy; the pieces are rejoined with slashes, so a
                        // typed 03-05-2001 reaches the methods as 03/05/2001.
                        String year = dateInput.getText().toString().substring(6);
                        String month = dateInput.getText().toString().substring(0, 2);
                        String day = dateInput.getText().toString().substring(3, 5);

                        Log.e("YEAR", year);
                        Log.e("MONTH", month);
                        Log.e("DAY", day);
                        // Totals first, then the anniversary parts; each method parses the date on
                        // its own.
                        showElapsedTotals(month + "/" + day + "/" + year);
                        showElapsedBreakdown(month + "/" + day + "/" + year);
                    }
                } catch (Exception e) {
                    Log.e("Calculate Exception", String.valueOf(e));
                    dateInput.setError("Invalid Date!");
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow acts like the system back action.
                onBackPressed();
            }
        });
    }
}
