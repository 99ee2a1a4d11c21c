/*
 * Test entry that drives the app through launch and login, printing every visible text on each
 * screen and saving a PNG of the main screen. It relies on AppTest for server startup, waiting and
 * navigation. The login screen is printed before its answer arrives, and the main screen both
 * before and after login.
 */
package com.bririvan.pcddd;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.account.LoginActivity;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches the app from its launcher screen against the stand-in
 * servers, logs in as -Duser/-Dpassword through the login screen, prints what each screen shows and
 * saves a screenshot of the main screen to target/main-screen.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        print(main);
        final LoginActivity login = login(main, System.getProperty("user", "test"), System.getProperty("password", "123456"));
        print(login);
        waitFor(() -> login.isFinishing());
        // Invalidating asks the main screen to redraw with the logged-in state before it is
        // printed and captured.
        main.getWindow().getDecorView().invalidate();
        waitFor(() -> true);
        print(main);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("[" + activity.getClass().getSimpleName() + "]" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field shows its hint instead, so blank inputs still say what they are for.
            text.append(" | ").append(textView.getText().length() > 0 ? textView.getText() : textView.getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
