// Stand-in for the FilePicker library's FilePickerBuilder (droidninja.filepicker, not served): opens
// FilePickerActivity, which returns the chosen path in the extra "SELECTED_DOCS" under request code 234.
package droidninja.filepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FilePickerBuilder {
    static final int REQUEST_CODE_DOC = 234;
    static final String EXTRA_THEME = "THEME";

    private int theme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** A tap in the picker returns one file at once, so any maximum of at least 1 is met. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickFile(Fragment fragment) {
        Intent intent = new Intent(fragment.requireContext(), FilePickerActivity.class);
        intent.putExtra(EXTRA_THEME, theme);
        fragment.startActivityForResult(intent, REQUEST_CODE_DOC);
    }
}
