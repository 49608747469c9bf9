/*
 * Three static int ids kept mutable, as none of them is final.
 */
package com.finance.tool.gst.calculator;

public abstract class ExtraIds {

    public static int extra0085 = 2131034245;

    public static int themeDefault = 2131034740;

    public static int themeAlternate = 2131034741;
}
