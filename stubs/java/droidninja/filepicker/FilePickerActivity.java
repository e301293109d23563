// Stand-in for the FilePicker library's picker screen (droidninja.filepicker, not served): lists the documents
// on the device's shared storage; a tap returns that file's path.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    private static final String[] DOCUMENT_TYPES = {".pdf", ".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx", ".txt"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(FilePickerBuilder.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        setTitle("Choose a document");
        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("Searching…");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        setContentView(root);

        new Thread(() -> {
            List<File> files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), files);
            runOnUiThread(() -> {
                List<String> names = new ArrayList<>();
                for (File file : files) names.add(file.getName() + "\n" + file.getParent());
                list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                empty.setText("No documents found");
                list.setOnItemClickListener((parent, view, position, id) -> {
                    ArrayList<String> selected = new ArrayList<>();
                    selected.add(files.get(position).getAbsolutePath());
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", selected));
                    finish();
                });
            });
        }).start();
    }

    private static void collect(File directory, List<File> found) {
        File[] children = directory.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) collect(child, found);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                for (String type : DOCUMENT_TYPES) {
                    if (name.endsWith(type)) {
                        found.add(child);
                        break;
                    }
                }
            }
        }
    }
}
