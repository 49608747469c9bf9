package com.finance.tool.gst.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Pocket calculator on ArithmeticOps. Operations chain left to right: pressing an operation
 * after a second number first applies the pending one, so 2 + 3 × 4 = gives 20.
 */
public class CalculatorActivity extends AppCompatActivity {

    final ArithmeticOps arithmeticOps = new ArithmeticOps();
    TextView display;
    ImageView backButton;
    LinearLayout topAdLayout;
    LinearLayout bottomAdLayout;
    double firstNumber;
    /** Id of the pending operation key, 0 when none. */
    int pendingOperation;
    /** True when the next digit starts a new number instead of extending the display. */
    boolean startNewNumber = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        ActivityUtils.setupActivity(this);

        display = findViewById(R.id.display);
        backButton = findViewById(R.id.imageBack);
        topAdLayout = findViewById(R.id.topAdLayout);
        bottomAdLayout = findViewById(R.id.bottomAdLayout);
        AdHelper.loadAds(this, topAdLayout, bottomAdLayout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Digit and decimal point keys: the key's own text is typed. */
    public void onDigit(View key) {
        String typed = ((Button) key).getText().toString();
        if (startNewNumber) {
            display.setText(typed.equals(".") ? "0." : typed);
            startNewNumber = false;
        } else if (!(typed.equals(".") && display.getText().toString().contains("."))) {
            display.append(typed);
        }
    }

    /** Operation keys: a pending operation with its second number is worked out first. */
    public void onOperation(View key) {
        if (display.length() == 0) {
            return;
        }
        if (pendingOperation != 0 && !startNewNumber) {
            showResult();
        }
        firstNumber = Double.parseDouble(display.getText().toString());
        pendingOperation = key.getId();
        startNewNumber = true;
    }

    /** Equals changes nothing without an operation and a second number. */
    public void onEquals(View key) {
        if (pendingOperation == 0 || startNewNumber) {
            return;
        }
        showResult();
        pendingOperation = 0;
        startNewNumber = true;
    }

    public void onClear(View key) {
        display.setText("");
        firstNumber = 0;
        pendingOperation = 0;
        startNewNumber = true;
    }

    private void showResult() {
        double secondNumber = Double.parseDouble(display.getText().toString());
        double result;
        switch (pendingOperation) {
            case R.id.add:
                result = arithmeticOps.add(firstNumber, secondNumber);
                break;
            case R.id.subtract:
                result = arithmeticOps.subtract(firstNumber, secondNumber);
                break;
            case R.id.multiply:
                result = arithmeticOps.multiply(firstNumber, secondNumber);
                break;
            case R.id.multiplySqrt:
                result = arithmeticOps.multiplySqrt(firstNumber, secondNumber);
                break;
            case R.id.divide:
                result = arithmeticOps.divide(firstNumber, secondNumber);
                break;
            case R.id.power:
                result = arithmeticOps.power(firstNumber, secondNumber);
                break;
            default:
                result = arithmeticOps.remainder(firstNumber, secondNumber);
                break;
        }
        display.setText(String.valueOf(result));
    }
}
