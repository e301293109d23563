/*
 * Downloads one image on a background thread and saves it through ImageServer as the name plus
 * .png. The URL and name come from the constructor, not from the execute arguments. Picasso's
 * get() blocks until the bitmap arrives, which is allowed here because doInBackground runs off the
 * main thread.
 */
package com.draveto.xinalive.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.squareup.picasso.Picasso;

public class SaveDownload extends AsyncTask<String, String, String> {

    private Context context;
    private String url;
    private String name;

    public SaveDownload(Context context, String url, String name) {
        this.context = context;
        this.url = url;
        this.name = name;
    }

    @Override
    protected String doInBackground(String... strings) {

        // A null or empty URL skips the download; any failure, including a null name, is caught
        // and logged.
        if (url != null && url.length() != 0) {
            try {
                Bitmap bitmap = Picasso.get().load(url).get();
                new ImageServer(context)
                    .setFileName(name.concat(".png"))
                    .save(bitmap);
                Log.e("SaveDownload", "SUCCESS");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("SaveDownload", e.getMessage());
            }
        }

        // Returns an empty string whether or not the save succeeded.
        return "";
    }
}
