/*
 * Holds an int success code, a nested ResetPasswordDetail and a message, filled by Gson, with a
 * toString that prints all three.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordPojo {

    /**
     * A primitive int, so a missing key reads 0, the same as an explicit 0.
     */
    @SerializedName("success")
    private int success;

    @SerializedName("resetPasswordDetail")
    private ResetPasswordDetail resetPasswordDetail;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public ResetPasswordDetail getResetPasswordDetail() {
        return resetPasswordDetail;
    }

    public int getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResetPasswordDetail(ResetPasswordDetail resetPasswordDetail) {
        this.resetPasswordDetail = resetPasswordDetail;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The nested detail prints through its own toString and nulls print as null: success 1, no
        // detail and message ok give ResetPasswordPojo{success = '1',resetPasswordDetail =
        // 'null',message = 'ok'}.
        return
                "ResetPasswordPojo{" +
                        "success = '" + success + '\'' +
                        ",resetPasswordDetail = '" + resetPasswordDetail + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }

}
