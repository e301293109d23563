/*
 * Holds one channel record with its id, image and name, plus six groups of three Strings: a base
 * key paired with keys ending in _image and _name, all read by Gson from the annotated keys.
 * Getters and setters only pass values through, so any key missing from the data leaves its field
 * null. The accessors are listed alphabetically rather than in field order, and the Java names
 * drop underscores, so the annotation keys, not the method names, decide what data is read.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaintMemberDetail {

    /**
     * This key has an underscore, channel_id, while the image and name keys below, channelimage
     * and channelname, have none; each annotation must match the data's spelling exactly.
     */
    @SerializedName("channel_id")
    @Expose
    private String channelId;

    /**
     * Each group, starting here, binds three separate keys that Gson does not link, so the base
     * value may be present while its _image or _name is null, or the reverse.
     */
    @SerializedName("ellak")
    @Expose
    private String ellak;

    @SerializedName("ellak_image")
    @Expose
    private String ellakImage;

    @SerializedName("ellak_name")
    @Expose
    private String ellakName;

    @SerializedName("muni")
    @Expose
    private String muni;

    @SerializedName("muni_image")
    @Expose
    private String muniImage;

    @SerializedName("muni_name")
    @Expose
    private String muniName;

    /**
     * The key is spelled ellkani, with two l's, unlike the ellak group above; the Java names copy
     * that spelling, so changing it on one side alone stops the field from being filled.
     */
    @SerializedName("ellkani")
    @Expose
    private String ellkani;

    @SerializedName("ellkani_image")
    @Expose
    private String ellkaniImage;

    @SerializedName("ellkani_name")
    @Expose
    private String ellkaniName;

    @SerializedName("channelimage")
    @Expose
    private String channelimage;

    @SerializedName("channelname")
    @Expose
    private String channelname;

    @SerializedName("chullak")
    @Expose
    private String chullak;

    @SerializedName("chullak_image")
    @Expose
    private String chullakImage;

    @SerializedName("chullak_name")
    @Expose
    private String chullakName;

    @SerializedName("chullikani")
    @Expose
    private String chullikani;

    @SerializedName("chullikani_image")
    @Expose
    private String chullikaniImage;

    @SerializedName("chullikani_name")
    @Expose
    private String chullikaniName;

    @SerializedName("mataji")
    @Expose
    private String mataji;

    @SerializedName("mataji_image")
    @Expose
    private String matajiImage;

    @SerializedName("mataji_name")
    @Expose
    private String matajiName;

    /**
     * Every getter returns its field unchanged and none supplies a default, so callers handle null
     * for any absent key.
     */
    public String getChannelId() {
        return channelId;
    }

    public String getChannelimage() {
        return channelimage;
    }

    public String getChannelname() {
        return channelname;
    }

    public String getChullak() {
        return chullak;
    }

    public String getChullakImage() {
        return chullakImage;
    }

    public String getChullakName() {
        return chullakName;
    }

    public String getChullikani() {
        return chullikani;
    }

    public String getChullikaniImage() {
        return chullikaniImage;
    }

    public String getChullikaniName() {
        return chullikaniName;
    }

    public String getEllak() {
        return ellak;
    }

    public String getEllakImage() {
        return ellakImage;
    }

    public String getEllakName() {
        return ellakName;
    }

    public String getEllkani() {
        return ellkani;
    }

    public String getEllkaniImage() {
        return ellkaniImage;
    }

    public String getEllkaniName() {
        return ellkaniName;
    }

    public String getMataji() {
        return mataji;
    }

    public String getMatajiImage() {
        return matajiImage;
    }

    public String getMatajiName() {
        return matajiName;
    }

    public String getMuni() {
        return muni;
    }

    public String getMuniImage() {
        return muniImage;
    }

    public String getMuniName() {
        return muniName;
    }

    /**
     * Setters store values as given with no trimming or checks; Gson does not call them, since it
     * writes the fields directly.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelimage(String channelimage) {
        this.channelimage = channelimage;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public void setChullak(String chullak) {
        this.chullak = chullak;
    }

    public void setChullakImage(String chullakImage) {
        this.chullakImage = chullakImage;
    }

    public void setChullakName(String chullakName) {
        this.chullakName = chullakName;
    }

    public void setChullikani(String chullikani) {
        this.chullikani = chullikani;
    }

    public void setChullikaniImage(String chullikaniImage) {
        this.chullikaniImage = chullikaniImage;
    }

    public void setChullikaniName(String chullikaniName) {
        this.chullikaniName = chullikaniName;
    }

    public void setEllak(String ellak) {
        this.ellak = ellak;
    }

    public void setEllakImage(String ellakImage) {
        this.ellakImage = ellakImage;
    }

    public void setEllakName(String ellakName) {
        this.ellakName = ellakName;
    }

    public void setEllkani(String ellkani) {
        this.ellkani = ellkani;
    }

    public void setEllkaniImage(String ellkaniImage) {
        this.ellkaniImage = ellkaniImage;
    }

    public void setEllkaniName(String ellkaniName) {
        this.ellkaniName = ellkaniName;
    }

    public void setMataji(String mataji) {
        this.mataji = mataji;
    }

    public void setMatajiImage(String matajiImage) {
        this.matajiImage = matajiImage;
    }

    public void setMatajiName(String matajiName) {
        this.matajiName = matajiName;
    }

    public void setMuni(String muni) {
        this.muni = muni;
    }

    public void setMuniImage(String muniImage) {
        this.muniImage = muniImage;
    }

    public void setMuniName(String muniName) {
        this.muniName = muniName;
    }
}
