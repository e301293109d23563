/*
 * Login reply: a numeric success code plus the LoginDetail from the JSON key detail; success reads
 * as 0 if absent.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("detail")
    @Expose
    private LoginDetail loginDetail;

    public int getSuccess() {
        return success;
    }

    public LoginDetail getLoginDetail() {
        return loginDetail;
    }
}
