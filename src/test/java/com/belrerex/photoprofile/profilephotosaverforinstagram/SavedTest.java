/*
 * Tests main's Saved tab against real files in the download folder on external storage. openSaved
 * fills the folder with four copies of one picture, each modified an hour after the one before,
 * and opens the tab, which lists only the three .jpg files. Each test then taps a row and picks an
 * item from the list dialog through a queued App.answer: 0 opens, 1 shares, 2 renames, 3 deletes.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.DateTime;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {
    File folder;
    main a;

    /** Three pictures of different ages and one .jpeg in the save folder, then the Saved tab. */
    @Before
    public void openSaved() throws Exception {
        a = App.start();
        folder = new File(Environment.getExternalStorageDirectory(), "InstaDP-Downloader");
        folder.mkdirs();
        String[] names = {"old.jpg", "middle.jpg", "new.jpg", "other.jpeg"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(folder, names[i]);
            Files.copy(Paths.get("stubs/instagram/pics/alice.jpg"), f.toPath());
            // Each file is 3600000 ms, one hour, newer than the one before, so new.jpg at index 2
            // is the newest.
            f.setLastModified(1700000000000L + i * 3600000L);
        }
        ViewGroup tabs = (ViewGroup) a._tabstrip1.getObject().getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The list fills after the tab opens, so the test waits; a size of 3 rather than 4 shows
        // that the .jpeg file is left out.
        App.waitUntil(() -> a._lvdownload._getsize() == 3);
        assertEquals("Downloaded files are saved in SDCard/InstaDP-Downloader", ShadowToast.getTextOfLatestToast());
    }

    String[] listed() throws Exception {
        String[] names = new String[a._lvdownload._getsize()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((main._filedata) a._lvdownload._getvalue(i)).tieude;
        return names;
    }

    /** Taps the row's cover label, which opens the "Function" list. */
    void tap(int row) throws Exception {
        ViewGroup p = (ViewGroup) a._lvdownload._getpanel(row).getObject();
        p.getChildAt(2).performClick();
    }

    @Test
    public void theListShowsTheThreeJpgNewestFirst() throws Exception {
        assertArrayEquals(new String[] {"new.jpg", "middle.jpg", "old.jpg"}, listed());
        long time = 1700000000000L + 2 * 3600000L;
        ViewGroup row = (ViewGroup) a._lvdownload._getpanel(0).getObject();
        // The row's second child shows the name, a line break, and then the time and date when the
        // file was last modified.
        assertEquals("new.jpg\n" + DateTime.Time(time) + " - " + DateTime.Date(time), ((TextView) row.getChildAt(1)).getText().toString());
        // Row 2 is still empty because rows out of view are not built; jumping to it brings it
        // into the visible range, and it then has three children.
        assertEquals(0, ((ViewGroup) a._lvdownload._getpanel(2).getObject()).getChildCount());
        a._lvdownload._jumptoitem(2);
        assertEquals(3, ((ViewGroup) a._lvdownload._getpanel(2).getObject()).getChildCount());
    }

    @Test
    public void openAndShareHandOnTheFileProviderUri() throws Exception {
        Uri uri = Uri.parse("content://com.belrerex.photoprofile.profilephotosaverforinstagram.provider/shared/middle.jpg");
        App.answer(0, null);
        tap(1);
        App.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getData());
        assertEquals("image/*", open.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, open.getFlags());
        // Opening copies the picture into starter._shared, the folder the provider serves the uri
        // from.
        assertTrue(new File(starter._shared, "middle.jpg").exists());

        App.answer(1, null);
        tap(1);
        App.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        // Sharing sends the same uri as EXTRA_STREAM in an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", share.getType());
    }

    @Test
    public void renameKeepsTheExtensionAndReloads() throws Exception {
        App.answer(2, null);
        // Two chained replies: item 2 picks Rename, then "my new pic" is typed into the name
        // dialog and its positive button is pressed. Spaces become dashes and .jpg is kept, so row
        // 0, the newest file new.jpg, becomes my-new-pic.jpg.
        App.answer(-1, "my new pic");
        tap(0);
        App.waitUntil(() -> new File(folder, "my-new-pic.jpg").exists());
        App.waitUntil(() -> Arrays.asList(listed()).contains("my-new-pic.jpg"));
        assertTrue(!new File(folder, "new.jpg").exists());
    }

    @Test
    public void deleteAsksThenDeletesAndReloads() throws Exception {
        App.answer(3, null);
        tap(1);
        App.waitUntil(() -> "Delete".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // Button -1 is the positive button of the "Delete" confirmation, pressed by hand once the
        // dialog shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        App.waitUntil(() -> a._lvdownload._getsize() == 2);
        assertTrue(!new File(folder, "middle.jpg").exists());
        assertArrayEquals(new String[] {"new.jpg", "old.jpg"}, listed());
    }
}
