/*
 * Splash screen that asks the server for the latest app version, then either shows an update
 * dialog or moves on to the next screen after a short delay. The version request starts in
 * onCreate and its result arrives through the presenter callbacks onSuccess, onFailure or
 * onNetworkError. A successful reply's details are kept in detailsBean so checkVersion can run
 * again on resume and on back press. Every path that shows no dialog ends in redirect, which picks
 * language choice, main or login.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.draveto.xinalive.App;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.dialog.AppUpdateDialogFragment;
import com.draveto.xinalive.ux.models.AppUpdateResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class SplashActivity extends DmrActivity {
    private Preferences preferences;
    private DmrPresenter presenter;
    /**
     * Update details from the last successful version reply; null until one arrives, which keeps
     * onResume and onBackPressed from doing anything before then.
     */
    private AppUpdateResponseModel.DetailsBean detailsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);

        Utility.printHashKey(this);
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);

        HashMap<String, String> data = new HashMap<>();
        data.put("app_id", "com.draveto.xinalive");
        data.put("app_type", "ANDROID");

        presenter.checkVersion(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the update check each time the activity comes back to the front, so a dismissed
        // or pending dialog is offered again.
        if (detailsBean != null) checkVersion(detailsBean);
    }


    @Override
    public void onSuccess(AppUpdateResponseModel appUpdateResponseModel) {
        super.onSuccess(appUpdateResponseModel);
        // The details are cached and checked only when the reply carries status 200 and non-null
        // details; any other reply goes straight to redirect.
        if ((appUpdateResponseModel.getSuccess() == 200) && appUpdateResponseModel.getDetails() != null) {
            detailsBean = appUpdateResponseModel.getDetails();
            checkVersion(appUpdateResponseModel.getDetails());
        } else redirect();
    }

    @Override
    public void onFailure(String str) {
        redirect();
    }

    @Override
    public void onNetworkError() {
        redirect();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(String str) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * An app_code that does not parse as an integer, or a null update type, throws and is caught
     * below, so the user is still redirected.
     */
    private void checkVersion(AppUpdateResponseModel.DetailsBean detailsBean) {
        try {
            int I_version = Integer.parseInt(detailsBean.getApp_code());
            // Codes of 17 or less need no update and redirect at once; a higher code builds the
            // dialog from the description and update type.
            if (I_version > 17) {
                DialogFragment dialogFragment = AppUpdateDialogFragment.getInstance(detailsBean.getDescription(), detailsBean.getUpdate_type());
                // A mandatory update always shows the dialog; this path never calls redirect.
                if (detailsBean.getUpdate_type().equalsIgnoreCase("MANDATORY")) {
                    dialogFragment.show(getSupportFragmentManager(), "UPDATE-DIALOG");
                } else {
                    if (preferences.get("UPDATE-LATER", false)) {
                        // If no time was stored, the current time is the default, so diff is about
                        // zero and the dialog stays hidden.
                        long laterTime = preferences.get("UPDATE-LATER-TIME", System.currentTimeMillis());
                        long currentTime = System.currentTimeMillis();

                        long diff = currentTime - laterTime;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd HH:mm:ss");

                        // Whole hours, rounded down: 25 hours ago gives 90,000,000 ms / 3,600,000
                        // = 25, which shows the dialog, while 23 h 59 m gives 23, which does not;
                        // so at least 24 full hours must pass.
                        long diffHours = diff / (60 * 60 * 1000);

                        if (diffHours > 23) {
                            dialogFragment.show(getSupportFragmentManager(), "UPDATE-DIALOG");
                        } else redirect();
                    } else dialogFragment.show(getSupportFragmentManager(), "UPDATE-DIALOG");
                }
            } else redirect();
        } catch (Exception e) {
            e.printStackTrace();
            redirect();
        }
    }

    private void redirect() {
        // Waits 2000 ms on the main thread before choosing the next screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // An empty stored language sends the user to language selection; otherwise the
                // saved locale is applied and the login flag picks main or login.
                if (App.localeManager.getLanguage("").equalsIgnoreCase(""))
                    intent = new Intent(SplashActivity.this, ChooseLanguageActivity.class);
                else {
                    if (preferences.get(Constant.User.Pref.LOGIN_STATUS, false)) {
                        App.localeManager.setNewLocale(SplashActivity.this, App.localeManager.getLanguage());
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                    } else {
                        App.localeManager.setNewLocale(SplashActivity.this, App.localeManager.getLanguage());
                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                    }
                }

                // Clearing the task removes the splash from the back stack, so back cannot return
                // to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }


    @Override
    public void onBackPressed() {
        // Back never closes this screen: it does nothing until details exist, then re-runs the
        // update check.
        if (detailsBean != null) checkVersion(detailsBean);
    }
}
