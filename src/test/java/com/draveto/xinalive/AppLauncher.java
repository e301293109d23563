package com.draveto.xinalive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draveto.xinalive.ux.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric is the phone here, and this class does the host's part and no more. It runs the API
 * server replacement on this machine, lets Robolectric create the real App, starts SplashActivity, runs the
 * main looper, follows each activity that is started, prints each screen's name and visible texts and saves
 * a PNG of it under target/screens/. Run it with the README's start command (it is not part of the tests).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            settle();
            settle();
            View decor = activity.getWindow().getDecorView();
            System.out.println("SCREEN " + screen + ": " + activity.getClass().getSimpleName());
            System.out.println("  " + texts(decor));
            save(decor, screen + "-" + activity.getClass().getSimpleName());
            Intent next = nextStarted(activity);
            activity = next == null ? null : (Activity) Robolectric
                    .buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    private static void save(View view, String name) throws Exception {
        if (view.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved target/screens/" + name + ".png");
    }
}
