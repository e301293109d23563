/*
 * Profile fields returned on login, each read from the JSON key named in its annotation and held
 * as a string.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDetail {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * dob arrives as a raw string; nothing here parses it as a date.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * jainims, digamber and bakiwal are mapped by these exact keys and kept as plain strings with
     * no conversion.
     */
    @SerializedName("jainims")
    @Expose
    private String jainims;
    @SerializedName("digamber")
    @Expose
    private String digamber;
    @SerializedName("bakiwal")
    @Expose
    private String bakiwal;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getJainims() {
        return jainims;
    }

    public String getDigamber() {
        return digamber;
    }

    public String getBakiwal() {
        return bakiwal;
    }
}
