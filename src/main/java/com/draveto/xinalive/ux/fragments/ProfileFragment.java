/*
 * Shows the user's name, email, phone and avatar from Preferences, each defaulting to "" when
 * nothing is stored. It wires four actions: back, account settings (replaces the fragment in
 * R.id.container), the followings screen, and the language dialog. The values are read once in
 * onViewCreated, so a change saved elsewhere appears only when the view is created again.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.FollowingAlert;
import com.draveto.xinalive.ux.dialog.LanguageDialogFragment;

/**
 * The signed-in user's profile, read from Preferences, with links to the account settings, the
 * followed channels and the language choice.
 */
public class ProfileFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Built from getContext(), which is non-null here because onViewCreated runs while the
        // fragment is attached.
        Preferences preferences = Preferences.build(getContext());
        ((TextView) view.findViewById(R.id.name)).setText(preferences.get(Constant.User.Pref.NAME, ""));
        ((TextView) view.findViewById(R.id.email)).setText(preferences.get(Constant.User.Pref.EMAIL, ""));
        ((TextView) view.findViewById(R.id.phone)).setText(preferences.get(Constant.User.Pref.PHONE, ""));
        // An empty stored image URL is passed along with the default_profile drawable.
        Utility.loadImageGlide((ImageView) view.findViewById(R.id.avatar), preferences.get(Constant.User.Pref.IMAGE, ""), R.drawable.default_profile);

        view.findViewById(R.id.action_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });
        view.findViewById(R.id.action_account_settings).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // ProfileAccountSettingFragment replaces the content of R.id.container in the host
                // activity.
                Utility.fragmentReplace((AppCompatActivity) getActivity(), new ProfileAccountSettingFragment(), R.id.container, true);
            }
        });
        view.findViewById(R.id.action_followings).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The followings list is a separate activity, not a fragment in this container.
                startActivity(new Intent(getContext(), FollowingAlert.class));
            }
        });
        view.findViewById(R.id.action_language).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The tag "LANGUAGE-DIALOG" names the dialog in the activity's fragment manager.
                new LanguageDialogFragment().show(getActivity().getSupportFragmentManager(), "LANGUAGE-DIALOG");
            }
        });
    }
}
