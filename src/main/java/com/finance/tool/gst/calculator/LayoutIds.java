/*
 * Holds layout ids as mutable static ints shared across the app; reassigning a field here would
 * change every later lookup that reads it.
 */
package com.finance.tool.gst.calculator;

public abstract class LayoutIds {

    public  static int layout001c = 2131492892;

    public  static int layout001d = 2131492893;

    public  static int layout001e = 2131492894;

    public  static int layout001f = 2131492895;

    public  static int layout0020 = 2131492896;

    public  static int layout0021 = 2131492897;

    public  static int emiCalculatorActivity = 2131492898;

    public  static int activity_gst_calculator = 2131492899;

    public  static int activity_main = 2131492900;

    public  static int activitySplash = 2131492901;

    public  static int activityStampDuty = 2131492902;

    public  static int activityStatistic = 2131492903;

    /**
     * Passed to setContentView in VatCalculatorActivity.onCreate, so it must name the layout
     * holding every view that activity looks up.
     */
    public static int activityVatCalculator = 2131492904;

    public  static int statisticItem = 2131492905;

    public  static int layout0030 = 2131492912;

    public  static int layout0040 = 2131492928;

    public  static int layout0041 = 2131492929;
}
