/*
 * Collects static helpers the screens share: connectivity checks, toasts and logging, one app-wide
 * progress dialog, fragment swaps, Glide image loading, YouTube id and thumbnail handling, date
 * and count formatting, and intents for maps, sharing, login and image zoom. Only the progress
 * dialog keeps state between calls; showProgressDialog and dismissProgressDialog work as a pair
 * around the static field, and every other method works on its arguments alone.
 */
package com.draveto.xinalive.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.LoginActivity;
import com.draveto.xinalive.ux.activities.ZoomImageActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

    /**
     * Only one dialog is tracked; showing a new one replaces it, and it holds the context it was
     * built with until it is dismissed.
     */
    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline rather than throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showInternetNotConnect(Context context) {
        toast(context, "No internet connection");
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so a null message still logs.
        Log.d(tag, String.valueOf(message));
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        // Dismissing first keeps repeated calls from leaving an earlier dialog on screen with no
        // reference left to close it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        // Any exception is swallowed and the field is cleared either way, so calling this twice,
        // or with nothing shown, is harmless.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // its window is already gone
        }
        progressDialog = null;
    }

    /** Tells a guest to log in; the positive button opens the login screen as a new task. */
    public static void showLoginAlertDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Login required")
                .setMessage("Please log in to use this feature.")
                .setPositiveButton("Login", (dialog, which) -> {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets a non-activity context start it, and with CLEAR_TASK the old
                    // back stack is dropped so Back cannot return to the guest screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void fragmentReplace(AppCompatActivity activity, Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            // The back-stack entry is named by the fragment's simple class name, so popBackStack
            // can target it by that name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit() runs asynchronously and throws if the activity has already saved its state.
        transaction.commit();
    }

    public static void onBackPress(AppCompatActivity activity) {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public static void loadImageGlide(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImageGlide(ImageView imageView, String url, int placeholder) {
        // The placeholder also serves as the error image, so a failed or null url still shows it.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageGlide(ImageView imageView, String url, int placeholder, RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).listener(listener).into(imageView);
    }

    public static void loadImageGlides(PhotoView photoView, String url) {
        loadImageGlide(photoView, url);
    }

    public static void loadYoutubeThumbnail(ImageView imageView, String videoId) {
        // Accepts a full link or a bare id, since getYouTubeVideoID hands back unmatched input
        // unchanged.
        loadImageGlide(imageView, "https://img.youtube.com/vi/" + getYouTubeVideoID(videoId) + "/0.jpg");
    }

    /** The 11-character id from a watch, short, embed or live link; anything else is returned as is. */
    public static String getYouTubeVideoID(String url) {
        if (url == null) {
            return "";
        }
        // Captures the 11 letters, digits, underscores or hyphens after the first marker found;
        // e.g. "youtube.com/watch?v=ABCDEFGHIJK&t=5" yields "ABCDEFGHIJK", as does
        // "youtu.be/ABCDEFGHIJK".
        Matcher m = Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/live/)([\\w-]{11})").matcher(url);
        return m.find() ? m.group(1) : url;
    }

    /** Re-formats a date string; an unparsable one is returned unchanged. */
    public static String getTime(String date, String inFormat, String outFormat) {
        try {
            // Input is parsed with English month and day names whatever the device language, while
            // output uses the device locale; a null date throws inside the try and comes back as
            // "".
            Date parsed = new SimpleDateFormat(inFormat, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }

    public static String getTime(String outFormat, long millis) {
        return new SimpleDateFormat(outFormat, Locale.getDefault()).format(new Date(millis));
    }

    /** Like getTime, but the input is in UTC and the output in the device's time zone. */
    public static String getTimeUTF(String date, String inFormat, String outFormat) {
        try {
            SimpleDateFormat in = new SimpleDateFormat(inFormat, Locale.ENGLISH);
            // Only the parser is set to UTC; the formatter keeps the device's default zone, which
            // does the conversion, e.g. "10:00" UTC prints as "15:30" at UTC+5:30.
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(in.parse(date));
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }

    /** Parses a date; an unparsable one gives the current time. */
    public static Date getDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (Exception e) {
            // Callers cannot tell a parse failure from a real current date.
            return new Date();
        }
    }

    /** Short counts: 950 → "950", 1200 → "1.2K", 3400000 → "3.4M". Non-numbers are returned as is. */
    public static String toNumberFormat(String count) {
        long n;
        try {
            // A null count throws here and is caught, giving "0"; text such as "1.2k" is returned
            // as given.
            n = Long.parseLong(count.trim());
        } catch (Exception e) {
            return count == null ? "0" : count;
        }
        // Values under 1000, negatives included, are printed plainly.
        if (n < 1000) {
            return String.valueOf(n);
        }
        // exp is the number of thousands groups, capped at 4: 3400000 has log10 ≈ 6.53, /3 → 2, so
        // 3.4 with "M"; 1200 gives exp 1 and "1.2K".
        int exp = Math.min((int) (Math.log10(n) / 3), 4);
        // Pattern "0.#" keeps at most one decimal and drops ".0", so 2000 prints "2K"; English
        // symbols keep the "." separator.
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                .format(n / Math.pow(1000, exp)) + "KMBT".charAt(exp - 1);
    }

    public static Spanned toHTML(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static int pxFromDp(Context context, float dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 is 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void openMap(Context context, String latitude, String longitude, String address) {
        // The encoded address goes in parentheses after the query coordinates, which map apps use
        // as the pin label; a null address leaves the pin unlabeled.
        String label = address == null ? "" : "(" + Uri.encode(address) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label));
        try {
            // With no app able to handle the geo: URI, the exception becomes a toast.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(context, "No map app found");
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Logs the signing key hash (what a social login console asks for). */
    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" names SHA-1; one Base64 line without line breaks is logged per signing
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.d("KeyHash", "not available: " + e);
        }
    }

    public static void zoomImages(AppCompatActivity activity, View view, ArrayList<String> urls) {
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        intent.putStringArrayListExtra(ZoomImageActivity.IMAGES, urls);
        // The zoom screen scales up from the tapped view's bounds, measured from its top-left
        // corner.
        activity.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight()).toBundle());
    }
}
