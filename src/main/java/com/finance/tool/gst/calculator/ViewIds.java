/*
 * Holds view ids as mutable static ints that activities and adapters pass to findViewById. Several
 * pairs differ only in spelling, such as amount_input and amountInput or scroll_view and
 * scrollView, yet carry different values; the VAT screen and the result adapter use the camelCase
 * forms. None of the fields is final, so reassigning one changes every later lookup that reads it.
 */
package com.finance.tool.gst.calculator;

public abstract class ViewIds {

    public  static int ad_container = 2131296327;

    public  static int ad_layout = 2131296328;

    public  static int adBannerContainer = 2131296329;

    public  static int adLayout = 2131296330;

    public  static int advance_emi = 2131296331;

    public  static int age_calculator = 2131296332;

    public  static int calculate = 2131296335;

    public  static int age_difference = 2131296336;

    /**
     * Distinct from amountInput below; the VAT screen looks up amountInput, not this id.
     */
    public  static int amount_input = 2131296338;

    public  static int amount_text = 2131296339;

    public  static int back_button = 2131296340;

    /**
     * Looked up by the VAT screen and passed to AdHelper.loadAds as the outer ad container.
     */
    public  static int adContainer = 2131296345;

    public  static int bannerLayout = 2131296346;

    public  static int bottomAdLayout = 2131296347;

    public  static int cgst_text = 2131296348;

    public  static int clearButton = 2131296350;

    /**
     * The VAT screen's amount field, which is validated and parsed on every calculate click.
     */
    public  static int amountInput = 2131296355;

    public  static int compare_emi = 2131296358;

    public  static int content_layout = 2131296359;

    public  static int contentLayout = 2131296360;

    public  static int custom_rate_input = 2131296361;

    public  static int dutyText = 2131296362;

    public  static int emi = 2131296363;

    public  static int gst = 2131296364;

    public  static int gst_amount_text = 2131296365;

    public  static int bannerContainer = 2131296368;

    public  static int gst_calculate = 2131296376;

    /**
     * The VAT screen wires this view to onBackPressed.
     */
    public  static int backButton = 2131296377;

    /**
     * Fifth column of a result row, filled from getFifthText in ResultAdapter.
     */
    public  static int fifthText = 2131296378;

    /**
     * The VAT screen's calculate control, looked up as a LinearLayout and given a click listener.
     */
    public  static int calculateButton = 2131296407;

    public  static int gst_reset = 2131296408;

    public  static int headerLayout = 2131296409;

    public  static int interestAmountText = 2131296410;

    public  static int interestPercentText = 2131296411;

    public  static int interestProgress = 2131296412;

    /**
     * The VAT screen's reset control; its handler restores the placeholders and the default rate.
     */
    public  static int resetButton = 2131296413;

    public  static int loanTypeGroup = 2131296414;

    /**
     * Not the VAT screen's spinner, which is looked up through modeSpinner and has a different
     * value.
     */
    public  static int mode_spinner = 2131296415;

    public  static int monthlyEmiText = 2131296416;

    public  static int monthRadio = 2131296417;

    public  static int native_ad_layout = 2131296421;

    public  static int nativeAdLayout = 2131296422;

    public  static int noteText = 2131296423;

    public  static int periodGroup = 2131296425;

    public  static int periodLabel = 2131296426;

    public  static int principalAmountText = 2131296427;

    public  static int principalInput = 2131296428;

    public  static int principalPercentText = 2131296429;

    public  static int principalProgress = 2131296430;

    public  static int privacy_policy = 2131296431;

    public  static int propertyValueInput = 2131296432;

    public  static int propertyValueText = 2131296433;

    public  static int rate_12 = 2131296434;

    public  static int rate_18 = 2131296435;

    public  static int rate_28 = 2131296436;

    public  static int rate_5 = 2131296437;

    public  static int rate_app = 2131296438;

    public  static int rate_custom = 2131296439;

    /**
     * Differs from rateGroup, the id the VAT screen uses for its rate radio group.
     */
    public  static int rate_group = 2131296441;

    public  static int rateInput = 2131296448;

    public  static int resultList = 2131296452;

    public  static int rootLayout = 2131296462;

    /**
     * Differs from scrollView, which the VAT screen scrolls after a calculation.
     */
    public  static int scroll_view = 2131296463;

    public  static int sgst_text = 2131296470;

    public  static int share_app = 2131296485;

    /**
     * Custom rate field, shown only while customRateButton is checked and cleared when hidden.
     */
    public  static int vatRateInput = 2131296487;

    /**
     * Row container in ResultAdapter whose background is tinted on odd positions.
     */
    public  static int rowLayout = 2131296490;

    public  static int stamp_duty = 2131296491;

    public  static int stateSpinner = 2131296492;

    public  static int statisticButton = 2131296493;

    public  static int tenureHintText = 2131296494;

    public  static int tenureInput = 2131296496;

    public  static int topAdLayout = 2131296497;

    public  static int total_text = 2131296528;

    public  static int fourthText = 2131296535;

    public  static int totalAmountText = 2131296536;

    public  static int vat = 2131296537;

    public  static int yearRadio = 2131296539;

    public  static int view011c = 2131296540;

    public  static int view011d = 2131296541;

    public  static int view0125 = 2131296549;

    public  static int view0126 = 2131296550;

    public  static int view0127 = 2131296551;

    public  static int view0128 = 2131296552;

    public  static int view0129 = 2131296553;

    public  static int view012a = 2131296554;

    public  static int view012b = 2131296555;

    public  static int view012c = 2131296556;

    /**
     * Looked up as a NativeAdLayout and passed to AdHelper.loadAds.
     */
    public  static int nativeAd = 2131296558;

    public  static int view0135 = 2131296565;

    public  static int view0136 = 2131296566;

    public  static int view013e = 2131296574;

    public  static int view0149 = 2131296585;

    public  static int view014a = 2131296586;

    public  static int view0161 = 2131296609;

    public  static int view0162 = 2131296610;

    public  static int view0163 = 2131296611;

    public  static int view0167 = 2131296615;

    public  static int view0168 = 2131296616;

    public  static int thirdText = 2131296617;

    public  static int view016a = 2131296618;

    public  static int view016b = 2131296619;

    public  static int view0181 = 2131296641;

    public  static int view0182 = 2131296642;

    public  static int view0183 = 2131296643;

    /**
     * First column of a result row. primaryText, secondaryText, thirdText, fourthText and
     * fifthText must all exist in the row layout given to ResultAdapter, or findViewById returns
     * null and setText throws.
     */
    public  static int primaryText = 2131296670;

    public  static int view01c1 = 2131296705;

    public  static int view01c2 = 2131296706;

    public  static int view01c4 = 2131296708;

    public  static int view01c5 = 2131296709;

    public  static int view01c6 = 2131296710;

    public  static int view01c7 = 2131296711;

    public  static int view01c8 = 2131296712;

    /**
     * Shows amount plus VAT in add mode and amount minus VAT in remove mode.
     */
    public  static int totalText = 2131296732;

    /**
     * Echoes the entered amount to two decimals.
     */
    public  static int amountText = 2131296749;

    public  static int view01fd = 2131296765;

    public  static int secondaryText = 2131296768;

    public  static int view0201 = 2131296769;

    public  static int view0202 = 2131296770;

    public  static int view0203 = 2131296771;

    public  static int view0206 = 2131296774;

    public  static int view0207 = 2131296775;

    /**
     * The five rate button ids are spread among unrelated fields; the VAT screen reads each one by
     * name.
     */
    public  static int rateOneButton = 2131296777;

    public  static int view020a = 2131296778;

    public  static int rateTwelveHalfButton = 2131296779;

    public  static int view020c = 2131296780;

    public  static int view020d = 2131296781;

    public  static int rateFourButton = 2131296782;

    /**
     * The default rate, which reset selects through rateGroup.check.
     */
    public  static int rateFiveButton = 2131296783;

    public  static int view0210 = 2131296784;

    public  static int view0211 = 2131296785;

    /**
     * Its checked state decides whether vatRateInput is shown, validated and used.
     */
    public  static int customRateButton = 2131296786;

    public  static int view0213 = 2131296787;

    /**
     * Group holding the rate buttons; its change listener toggles vatRateInput.
     */
    public  static int rateGroup = 2131296788;

    public  static int view0215 = 2131296789;

    public  static int view0217 = 2131296791;

    public  static int view0218 = 2131296792;

    public  static int view0219 = 2131296793;

    public  static int view021a = 2131296794;

    public  static int view021c = 2131296796;

    public  static int view022a = 2131296810;

    /**
     * Scrolled to the bottom in a posted Runnable after each valid calculation.
     */
    public  static int scrollView = 2131296816;

    public  static int view0242 = 2131296834;

    public  static int view0243 = 2131296835;

    /**
     * The last of the containers passed to AdHelper.loadAds.
     */
    public  static int nativeAdContainer = 2131296840;

    public  static int view0249 = 2131296841;

    public  static int view024a = 2131296842;

    /**
     * MaterialSpinner whose Add VAT or Remove VAT text selects the formula.
     */
    public  static int modeSpinner = 2131296863;

    public  static int view0269 = 2131296873;

    public  static int view0292 = 2131296914;

    public  static int view0293 = 2131296915;
    public static int view0297 = 2131296919;

    public  static int view02a0 = 2131296928;

    public  static int view02aa = 2131296938;

    public  static int view02ab = 2131296939;

    public  static int view02ac = 2131296940;

    public  static int view02ad = 2131296941;

    public  static int view02ae = 2131296942;

    public  static int view02af = 2131296943;

    public  static int view02b0 = 2131296944;

    public  static int view02b2 = 2131296946;

    /**
     * Shows the computed VAT amount to two decimals.
     */
    public  static int vatText = 2131296962;

    public  static int view02c3 = 2131296963;

    public  static int view02c5 = 2131296965;

}
