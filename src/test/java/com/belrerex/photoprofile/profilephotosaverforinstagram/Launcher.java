/*
 * Runs the app from start to finish as a test and prints what it shows, to be checked by eye. With
 * -Duser set, it types the name, searches, and waits for either the profile picture or a dialog; a
 * queued answer closes the dialog, and its title and message are printed. It then prints the
 * visible view tree, the toolbar items, the drawer, any dialog still showing and the latest toast.
 * The server is stopped in finally, even when a step fails.
 */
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
                // Queued before the tap so a not-found dialog is closed with its positive button
                // instead of blocking the wait.
                java.util.concurrent.atomic.AtomicReference<android.app.AlertDialog> notFound = App.answer(-1, null);
                a._cmdsearch.getObject().performClick();
                App.waitUntil(() -> notFound.get() != null || a._imgview.getObject().getDrawable()
                        instanceof com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable);
                if (notFound.get() != null)
                    System.out.println("message: " + org.robolectric.Shadows.shadowOf(notFound.get()).getTitle() + " / "
                            + org.robolectric.Shadows.shadowOf(notFound.get()).getMessage());
            }
            System.out.println("=== Screen ===");
            print(a.getWindow().getDecorView(), "");
            android.view.Menu m = a._actoolbarlight1.getObject().getMenu();
            for (int i = 0; i < m.size(); i++)
                System.out.println("toolbar item: " + m.getItem(i).getTitle() + (m.getItem(i).getIcon() != null ? " (icon)" : ""));
            // print skips hidden views, so the drawer is shown only while it is printed and then
            // hidden again.
            a._sm.getMenu().getObject().setVisibility(View.VISIBLE);
            print(a._sm.getMenu().getObject(), "drawer: ");
            a._sm.getMenu().getObject().setVisibility(View.GONE);
            if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
                ShadowAlertDialog d = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
                System.out.println("dialog: " + d.getTitle() + " / " + d.getMessage());
            }
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    private static void print(View v, String indent) {
        // A hidden view is left out together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Resource ids carry a package in the top byte, while generated ids stay below it. So a
        // generated id such as 5 gives 0 after >>> 24 and no name is looked up, while 0x7f0a0012
        // gives 0x7f and its name is looked up.
        String id = v.getId() != -1 && v.getId() >>> 24 != 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String what = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof ImageView ? (((ImageView) v).getDrawable() == null ? " (empty)"
                : " (picture: " + ((ImageView) v).getDrawable().getClass().getSimpleName() + ")") : "";
        // A view is printed only when it has a resource name or shows something: a TextView with
        // empty text makes what equal to a space and two quotes, so it is skipped unless it has an
        // id.
        if (!id.isEmpty() || !what.isEmpty() && !what.equals(" \"\""))
            System.out.println(indent + v.getClass().getSimpleName() + " " + id + what + " at " + v.getLeft() + "," + v.getTop()
                    + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
