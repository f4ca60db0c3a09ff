package com.jallalor.bratavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would and prints the screen's view tree (see README, "Start the app"):
 * the stand-in server starts, the launcher activity shows for its 2 s and MainActivity opens on the
 * home tab. -Dlaunch.route=URL then opens a route through UrlJumper, -Dlaunch.activity=CLASS opens
 * that activity instead, and -Dlaunch.png=FILE saves a picture of the screen as laid out on the display,
 * 480x800 px (mdpi).
 */
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showTheScreen() throws Exception {
        String activityName = System.getProperty("launch.activity", "");
        String route = System.getProperty("launch.route", "");
        String png = System.getProperty("launch.png", "");

        Activity screen;
        if (!activityName.isEmpty()) {
            screen = start(new Intent(app, Class.forName(activityName)));
        } else {
            screen = launch();
            if (!route.isEmpty()) {
                UrlJumper.jump(screen, route, false);
                screen = next();
            }
        }
        settle();

        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName() + "  server " + server.baseUrl());
        System.out.print(tree(root));
        if (!png.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png);
        }
    }
}
