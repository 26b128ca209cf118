/*
 * Checks main's navigation drawer, toolbar menu, ads button and storage permission flow, each on a
 * freshly started app. Drawer rows are tapped through their customlistview panels, which raises
 * the list's item-click event in main; started reads the next activity that main launched as its
 * action and data.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ImageButton;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Takes the intent off the queue, so each call sees the next started activity.
     */
    static String started(main a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getAction() + " " + i.getDataString();
    }

    void row(main a, int index) throws Exception {
        a._clvmenu._getpanel(index).getObject().performClick();
    }

    @Test
    public void theHamburgerOpensTheDrawerAndItsRowsAct() throws Exception {
        main a = App.start();
        View menu = a._sm.getMenu().getObject();
        // Clicks each ImageButton child of the toolbar, which is how the drawer gets opened.
        for (int i = 0; i < a._actoolbarlight1.getObject().getChildCount(); i++)
            if (a._actoolbarlight1.getObject().getChildAt(i) instanceof ImageButton)
                a._actoolbarlight1.getObject().getChildAt(i).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        row(a, 0);
        // Row 0 closes the drawer and starts nothing.
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        a._sm.ShowMenu();
        // Rows 3 and 4 each start a VIEW intent for a store page and close the drawer; row 6
        // finishes the activity.
        row(a, 3);
        assertEquals("android.intent.action.VIEW market://details?id=com.belrerex.photoprofile.profilephotosaverforinstagram", started(a));
        assertEquals(View.GONE, menu.getVisibility());
        row(a, 4);
        assertEquals("android.intent.action.VIEW market://search?q=pub:example+publisher", started(a));
        row(a, 6);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theToolbarMenuRatesAndOpensTheSavedTab() throws Exception {
        main a = App.start();
        MenuBuilder m = (MenuBuilder) a._actoolbarlight1.getObject().getMenu();
        // Item 0 opens the store page. Item 1 switches to the Saved tab: the list's parent becomes
        // visible and a toast names the save folder.
        m.performItemAction(m.getItem(0), 0);
        assertEquals("android.intent.action.VIEW market://details?id=com.belrerex.photoprofile.profilephotosaverforinstagram", started(a));
        m.performItemAction(m.getItem(1), 0);
        App.waitUntil(() -> "Downloaded files are saved in SDCard/InstaDP-Downloader".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) a._lvdownload._asview().getObject().getParent()).getVisibility());
    }

    @Test
    public void theAdsButtonShowsTheInterstitialAndClosingLoadsAnother() throws Exception {
        main a = App.start();
        a._cmdshowads.getObject().performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ad", shadowOf(ad).getMessage());
        // Pressing the dialog's positive button closes the ad, and after idling the next ad has
        // loaded.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(a._iad.getReady());
    }

    @Test
    public void aDeniedStoragePermissionIsExplainedAndAskedAgain() throws Exception {
        main a = App.start();
        ShadowActivity.PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        // Denying the permission and then sending result -1 (PERMISSION_DENIED) makes main explain
        // itself in a dialog, which the queued answer closes with its positive button, and then
        // ask for the permission again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicReference<AlertDialog> d = App.answer(-1, null);
        a.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        App.waitUntil(() -> d.get() != null);
        assertEquals("Allow app to save file", shadowOf(d.get()).getTitle());
        assertNotSame(first, shadowOf(a).getLastRequestedPermission());
    }
}
