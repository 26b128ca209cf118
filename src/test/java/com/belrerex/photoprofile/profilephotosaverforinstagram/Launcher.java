package com.belrerex.photoprofile.profilephotosaverforinstagram;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.InstagramServer;

/** The start command: opens the app under Robolectric as the host, optionally searches -Duser, and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        InstagramServer server = InstagramServer.start();
        try {
            main a = App.start();
            String user = System.getProperty("user", "");
            if (!user.isEmpty()) {
                a._txtusername.setText(user);
                App.answer(-1);
                a._cmdsearch.getObject().performClick();
                App.waitUntil(() -> a._cmddownload.getVisible() || ShadowAlertDialog.getLatestAlertDialog() != null);
                App.waitUntil(() -> a._imgview.getObject().getDrawable() != null);
                Thread.sleep(500);
                App.idle();
            }
            System.out.println("=== Screen ===");
            print(a.getWindow().getDecorView(), "");
            if (a._sm != null)
                print(a._sm.getMenu().getObject(), "drawer: ");
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                ShadowAlertDialog d = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
                System.out.println("dialog: " + d.getTitle() + " / " + d.getMessage());
            }
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String what = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof ImageView ? (((ImageView) v).getDrawable() == null ? " (empty)" : " (picture)") : "";
        if (!id.isEmpty() || !what.isEmpty() && !what.equals(" \"\""))
            System.out.println(indent + v.getClass().getSimpleName() + " " + id + what + " at " + v.getLeft() + "," + v.getTop()
                    + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
