/*
 * Saves a bitmap as a PNG under images/ in the app's private files directory, and decodes it back.
 * save and load both use the current fileName, so setFileName, which returns this for chaining,
 * must run first to address another file.
 */
package com.draveto.xinalive.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/** Bitmap file cache in the app's files dir (images/). */
public class ImageServer {

    private final File directory;
    private String fileName = "image.png";

    public ImageServer(Context context) {
        directory = new File(context.getFilesDir(), "images");
    }

    public ImageServer setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** The cached bitmap, or null if there is none. */
    public Bitmap load() {
        File file = new File(directory, fileName);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void save(Bitmap bitmap) {
        // The directory is created only on the first save; until then load returns null.
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e("ImageServer", "save " + fileName + ": " + e);
        }
    }
}
