/*
 * Saves the tapped language, then opens the main or login screen in a fresh task and closes
 * itself.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draveto.xinalive.App;
import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.DmrActivity;

/**
 * First-launch language choice (SplashActivity opens it while no language is stored); then routes
 * as SplashActivity.redirect does.
 */
public class ChooseLanguageActivity extends DmrActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        findViewById(R.id.action_english).setOnClickListener(this);
        findViewById(R.id.action_hindi).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any button other than the Hindi one yields "en"; setNewLocale stores the code and
        // updates this activity's resources, and its returned context is not used here.
        App.localeManager.setNewLocale(this, view.getId() == R.id.action_hindi ? "hi" : "en");

        Intent intent;
        // LOGIN_STATUS defaults to false, so a device that never logged in goes to LoginActivity.
        if (Preferences.build(this).get(Constant.User.Pref.LOGIN_STATUS, false)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        // Clearing the task removes this chooser from the back stack, so Back from the next screen
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError() {

    }
}
