/*
 * Immutable holder for one schedule row: the constructor takes five display strings in column
 * order and each getter returns one of them unchanged. Nothing is parsed, rounded or checked here,
 * so callers must pass text that is already formatted, and a null is stored as given.
 */
package com.finance.tool.gst.calculator;

/**
 * One schedule row: period, principal part, interest, payment and balance, already formatted.
 */
public class AmortizationRow {

    /**
     * Final fields, so a row cannot change after it is built.
     */
    private final String primaryText;
    private final String secondaryText;
    private final String thirdText;
    private final String fourthText;
    private final String fifthText;

    public AmortizationRow(String primaryText, String secondaryText, String thirdText, String fourthText, String fifthText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public String getFourthText() {
        return fourthText;
    }

    public String getFifthText() {
        return fifthText;
    }
}
