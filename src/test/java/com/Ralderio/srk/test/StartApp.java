package com.Ralderio.srk.test;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric: `mvn -q test -Dtest=StartApp`. Bluetooth is on and the ECU
 * adapter stand-in serves the paired device "ECU adapter" (RPM 1500, coolant 90.0 °C, battery
 * 12.6 V, one stored code 7-2); the app's Connect button links to it. The home screen's picture
 * goes to target/main-screen.png and its texts to standard output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        byte[] frame = host.ecu.frame;
        frame[3] = 0x05;
        frame[4] = (byte) 0xDC;
        frame[11] = 0x03;
        frame[12] = (byte) 0x84;
        frame[20] = 0x00;
        frame[21] = 0x7E;
        host.ecu.codes.add(new byte[]{0x07, 0x02});

        View window = host.launch().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            window.draw(new Canvas(picture));
            shadowOf(Looper.getMainLooper()).idle();
        }
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
        printTexts(window);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
