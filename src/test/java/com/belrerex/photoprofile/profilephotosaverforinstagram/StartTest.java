/*
 * Starts the app's main activity under Robolectric and checks the screen it builds: the toolbar
 * title and its three menu items, the tab strip placed below the toolbar, the search field and
 * button, the seven menu list rows with the sliding menu hidden, the banner, and the storage
 * permission request.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainOpensWithToolbarTabsDrawerAndBanner() throws Exception {
        main a = App.start();
        assertEquals("Profile Photo Saver", a._actoolbarlight1.getObject().getTitle().toString());
        Menu m = a._actoolbarlight1.getObject().getMenu();
        assertEquals(3, m.size());
        assertEquals("Rate", m.getItem(0).getTitle());
        assertNotNull(m.getItem(0).getIcon());
        assertEquals("Favourite", m.getItem(1).getTitle());
        assertNotNull(m.getItem(1).getIcon());
        assertEquals("Search", m.getItem(2).getTitle());
        assertNotNull(m.getItem(2).getActionView());

        // The tab strip must sit exactly 50 dip below the toolbar's bottom; DipToCurrent
        // multiplies by Common.Density, so at density 2 a toolbar ending at 112 puts the strip at
        // 212.
        int toolbarBottom = a._actoolbarlight1.getTop() + a._actoolbarlight1.getHeight();
        assertEquals(toolbarBottom + Common.DipToCurrent(50), a._tabstrip1.getTop());
        ViewGroup tabs = (ViewGroup) a._tabstrip1.getObject().getChildAt(0);
        assertEquals("\ud83d\udd0e Search", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("\ud83d\udcbe Saved", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The Saved tab must be half the display width, for example 240 pixels on a 480-pixel-wide
        // screen; passing null for ba works because the PerXToCurrent shown here never reads it.
        assertEquals(Common.PerXToCurrent(50, null), tabs.getChildAt(1).getLayoutParams().width);
        assertTrue(a._txtusername.getObject().isShown());
        assertTrue(a._cmdsearch.getObject().isShown());

        // The empty strings are blank rows between the groups of entries.
        String[] rows = {"Home", "Search", "", "Rate", "More Apps", "", "Exit"};
        assertEquals(rows.length, a._clvmenu._getsize());
        for (int i = 0; i < rows.length; i++)
            assertEquals(rows[i], a._clvmenu._getvalue(i));
        assertEquals(View.GONE, a._sm.getMenu().getObject().getVisibility());

        // The banner is taken to be the activity's last child, and it must start at the toolbar's
        // bottom, so it fills the 50-dip gap above the tab strip.
        View banner = a._activity.getObject().getChildAt(a._activity.getObject().getChildCount() - 1);
        assertEquals("Ad", ((TextView) banner).getText());
        assertEquals(toolbarBottom, banner.getTop());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
