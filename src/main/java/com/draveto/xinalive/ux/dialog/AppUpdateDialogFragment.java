/*
 * Shows an app-update prompt built from a description and an update kind passed as arguments.
 * getInstance puts both strings in the argument bundle, onCreate reads them into fields, and
 * onViewCreated fills the layout. A MANDATORY kind hides the later button. Later records the
 * postponement in Preferences and moves on to the main or login screen. Update opens the app's
 * store page.
 */
package com.draveto.xinalive.ux.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.MainActivity;

public class AppUpdateDialogFragment extends DialogFragment {

    private String description;
    private String update;
    Preferences preferences;

    public AppUpdateDialogFragment() {

    }

    /**
     * Use this instead of the constructor so both values survive the fragment being recreated.
     */
    public static AppUpdateDialogFragment getInstance(String description, String update) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("DESCRIPTION", description);
        args.putString("UPDATE", update);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = Preferences.build(getContext());

        Bundle args = getArguments();
        if (args == null) {
            dismiss();
        }

        // getInstance always supplies both keys. update must be non-null because onViewCreated
        // calls equalsIgnoreCase on it.
        if (args.containsKey("DESCRIPTION")) {
            description = args.getString("DESCRIPTION");
        }
        if (args.containsKey("UPDATE")) {
            update = args.getString("UPDATE");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_update_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only outside touches are blocked; setCancelable is not changed here.
        this.getDialog().setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.description)).setText(description);

        Button buttonLater = view.findViewById(R.id.action_later);
        // The match ignores case, so "mandatory" also hides Later. Any other value, including an
        // empty one, shows it.
        buttonLater.setVisibility(update.equalsIgnoreCase("MANDATORY") ? View.GONE : View.VISIBLE);
        Button buttonUpdate = view.findViewById(R.id.action_now);

        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores when the user postponed, in epoch milliseconds, together with a flag.
                long time = System.currentTimeMillis();
                preferences.set("UPDATE-LATER-TIME", time);
                preferences.set("UPDATE-LATER", true);

                dismiss();

                // The stored login status, which defaults to false, picks main or login. The host
                // activity is then finished, so the dialog leads straight into the next screen.
                Intent intent;
                if (preferences.get(Constant.User.Pref.LOGIN_STATUS, false)) {
                    intent = new Intent(getContext(), MainActivity.class);
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                }
                startActivity(intent);
                getActivity().finish();
            }
        });


        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the market: scheme first. When no app can handle it,
                // ActivityNotFoundException falls through to the web store page. A failure there
                // is only printed.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.draveto.xinalive")));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.draveto.xinalive")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Closes after either attempt, even if no page opened; unlike Later, the host
                // activity stays.
                dismiss();
            }
        });
    }
}
