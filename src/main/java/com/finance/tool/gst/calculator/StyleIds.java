package com.finance.tool.gst.calculator;

/**
 * Abstract holder of string resource ids as static ints. They are not final, so they are not
 * constant expressions, cannot serve as switch case labels, and any code may reassign them.
 */
public abstract class StyleIds {

    public  static int aBanner = 2131820545;

    public  static int aInterstitial = 2131820546;

    public  static int aMrec = 2131820547;

    public  static int aNative = 2131820548;

    public  static int fBanner = 2131820549;

    public  static int fInterstitial = 2131820550;

    public  static int fNative = 2131820551;

    public  static int gBanner = 2131820586;

    public  static int gInterstitial = 2131820601;

    public  static int gNative = 2131820604;

    public  static int gOpen = 2131820605;

    public  static int style003e = 2131820606;

    public  static int style003f = 2131820607;

    public  static int style0040 = 2131820608;

    public  static int style0041 = 2131820609;

    public  static int style005a = 2131820634;

    public  static int style006e = 2131820654;

    public  static int style00a6 = 2131820710;

    public  static int style00ce = 2131820750;

    public  static int style00e9 = 2131820777;
}
