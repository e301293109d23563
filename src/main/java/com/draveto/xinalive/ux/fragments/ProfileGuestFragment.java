/*
 * Gives a guest a back action and a login action. Login restarts LoginActivity as a new task and
 * clears the current one.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.LoginActivity;

/**
 * Shown instead of the profile to a guest (user id "0"): asks them to log in.
 */
public class ProfileGuestFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_guest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.action_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Back goes through Utility.onBackPress with the host activity.
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });
        view.findViewById(R.id.action_login).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK removes every screen of the current task, so after
                // login the user starts fresh instead of returning to this guest view.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
