/*
 * Holds a set of string values read from one JSON object, one field per key, with a getter and
 * setter for each. Gson fills the fields by reflection, using the key names in @SerializedName,
 * and callers read them back through the getters; the class keeps no other state and does no
 * checking or conversion.
 */
package com.finance.tool.gst.calculator;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AdResponce {
    /**
     * Every field defaults to null, and stays null when its key is absent from the JSON or its
     * value is JSON null, so any getter can return null.
     */
    @SerializedName("aban")
    @Expose
    private String aban;

    @SerializedName("aint")
    @Expose
    private String aint;

    @SerializedName("amrec")
    @Expose
    private String amrec;

    @SerializedName("anat")
    @Expose
    private String anat;
    /**
     * The count keys are typed String like the rest; Gson stores a JSON number here as its text,
     * so 3 becomes "3", and any numeric use needs parsing by the caller.
     */
    @SerializedName("countban")
    @Expose
    private String countban;

    @SerializedName("countint")
    @Expose
    private String countint;

    @SerializedName("countnat")
    @Expose
    private String countnat;
    @SerializedName("interstitial")
    @Expose
    private String interstitial;

    @SerializedName("splashappopen")
    @Expose
    private String splashappopen;
    @SerializedName("native")
    @Expose
    private String _native;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("fban")
    @Expose
    private String fban;
    @SerializedName("fint")
    @Expose
    private String fint;

    @SerializedName("fnat")
    @Expose
    private String fnat;
    @SerializedName("gban")
    @Expose
    private String gban;
    @SerializedName("gint")
    @Expose
    private String gint;
    @SerializedName("gnat")
    @Expose
    private String gnat;

    @SerializedName("gopen")
    @Expose
    private String gopen;

    /**
     * Each accessor only reads or replaces its field; nothing is validated, so a setter accepts
     * null or any text.
     */
    public String getAban() {
        return aban;
    }

    public void setAban(String aban) {
        this.aban = aban;
    }

    public String getAint() {
        return aint;
    }

    public void setAint(String aint) {
        this.aint = aint;
    }

    public String getAmrec() {
        return amrec;
    }

    public void setAmrec(String amrec) {
        this.amrec = amrec;
    }

    public String getAnat() {
        return anat;
    }

    public void setAnat(String anat) {
        this.anat = anat;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCountban() {
        return countban;
    }

    public void setCountban(String countban) {
        this.countban = countban;
    }

    public String getCountint() {
        return countint;
    }

    public void setCountint(String countint) {
        this.countint = countint;
    }

    public String getCountnat() {
        return countnat;
    }

    public void setCountnat(String countnat) {
        this.countnat = countnat;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getFban() {
        return fban;
    }

    public void setFban(String fban) {
        this.fban = fban;
    }

    public String getFint() {
        return fint;
    }

    public void setFint(String fint) {
        this.fint = fint;
    }

    public String getFnat() {
        return fnat;
    }

    public void setFnat(String fnat) {
        this.fnat = fnat;
    }

    public String getGban() {
        return gban;
    }

    public void setGban(String gban) {
        this.gban = gban;
    }

    public String getGint() {
        return gint;
    }

    public void setGint(String gint) {
        this.gint = gint;
    }

    public String getGnat() {
        return gnat;
    }

    public void setGnat(String gnat) {
        this.gnat = gnat;
    }

    public String getGopen() {
        return gopen;
    }

    public void setGopen(String gopen) {
        this.gopen = gopen;
    }

    /**
     * The accessor names drop the underscore, so this pair reads and writes the value bound to the
     * "native" key.
     */
    public String getNative() {
        return _native;
    }

    public void setNative(String _native) {
        this._native = _native;
    }

    public String getSplashappopen() {
        return splashappopen;
    }

    /**
     * Setters change only this object; turning it back into JSON needs a Gson serialization, which
     * writes the same key names.
     */
    public void setSplashappopen(String splashappopen) {
        this.splashappopen = splashappopen;
    }
}
