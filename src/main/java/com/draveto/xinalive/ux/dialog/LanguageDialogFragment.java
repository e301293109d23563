/*
 * Bottom sheet that switches the app language between English ("en") and Hindi ("hi") through the
 * shared App.localeManager. When shown, it checks the button for the current language and treats
 * any code other than en as Hindi. Choosing either button stores the new locale, closes the sheet,
 * starts MainActivity and finishes the current activity, so the new screen is created after the
 * locale change.
 */
package com.draveto.xinalive.ux.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.draveto.xinalive.App;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.MainActivity;

public class LanguageDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private RadioButton actionEnglish;
    private RadioButton actionHindi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_language, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        actionEnglish = view.findViewById(R.id.action_english);
        actionHindi = view.findViewById(R.id.action_hindi);

        actionEnglish.setOnClickListener(this);
        actionHindi.setOnClickListener(this);

        // Example: a stored "EN" selects English, while "fr" selects Hindi.
        RadioButton selectedLanguage = App.localeManager.getLanguage().equalsIgnoreCase("en") ? actionEnglish : actionHindi;
        selectedLanguage.setChecked(true);
    }

    // Select english or hindi language from on click listener //

    @Override
    public void onClick(View view) {

        // Choosing the language already active still saves it again and restarts MainActivity.
        if (view.getId() == R.id.action_english) {
            App.localeManager.setNewLocale(getContext(), "en");
            dismiss();

            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            // finish() runs after startActivity, so the screen built in the previous locale leaves
            // the back stack.
            getActivity().finish();
        } else if (view.getId() == R.id.action_hindi) {
            App.localeManager.setNewLocale(getContext(), "hi");
            dismiss();

            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
