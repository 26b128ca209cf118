/*
 * Tests main's profile search against the server started once for the whole class. search types a
 * name, taps search, and waits until the download button shows and the image loader has put a
 * rounded picture in the view; pictureWidth then tells which picture was loaded from its bitmap's
 * width. The tests cover a found user, the fallback to the normal picture, not-found and failed
 * searches, a search that ends while main is paused, the toolbar and drawer searches, downloads,
 * and an empty field.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.RectF;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import standin.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    static InstagramServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = InstagramServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test, so all tests share one server.
        server.stop();
    }

    /** Searches from the field and waits for the picture that the profile names. */
    static main search(String name) throws Exception {
        main a = App.start();
        a._txtusername.setText(name);
        a._cmdsearch.getObject().performClick();
        // Waiting on the button first makes sure the profile was read before the picture load is
        // checked.
        App.waitUntil(() -> a._cmddownload.getObject().isShown());
        App.waitUntil(() -> a._imgview.getObject().getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        return a;
    }

    /** The width of the picture that the image loader put in the view, or -1 while it shows none. */
    static float pictureWidth(ImageView v) throws Exception {
        if (!(v.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable))
            return -1;
        // The drawable keeps the bitmap's bounds in a private field, which is read by reflection.
        Field f = RoundedBitmapDisplayer.RoundedDrawable.class.getDeclaredField("mBitmapRect");
        f.setAccessible(true);
        return ((RectF) f.get(v.getDrawable())).width();
    }

    @Test
    public void aKnownUserShowsTheHdPictureAndCopiesTheDetails() throws Exception {
        main a = search("alice");
        // The tests take a width of 120 as alice's HD picture and 60 as bob's normal one. By this
        // point the spinner dialog is closed.
        assertEquals(120, pictureWidth(a._imgview.getObject()), 0);
        assertTrue(a._cmdcopy.getObject().isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        a._cmdcopy.getObject().performClick();
        String text = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // Copy puts the profile fields in the clipboard, one per line after a header line, and
        // shows the same text as a toast.
        assertEquals("Copied to clipboard!!!!!!\nUsername : alice\nFull Name: Alice Liddell\nID : 1001\nFollow count: 12"
                + "\nFollower count: 345\nProfile Pic URL: https://www.instagram.com/pics/alice.jpg"
                + "\nHD Profile Pic URL: https://www.instagram.com/pics/alice_hd.jpg", text);
        assertEquals(text, ShadowToast.getTextOfLatestToast());

        // A new start clears all statics, so the name can come back only from the settings file
        // that the search saved.
        assertEquals("alice", App.start()._txtusername.getText());
    }

    @Test
    public void withoutAnHdPictureTheNormalOneShows() throws Exception {
        assertEquals(60, pictureWidth(search("bob")._imgview.getObject()), 0);
    }

    @Test
    public void anUnknownUserGetsTheNotFoundMessage() throws Exception {
        main a = App.start();
        a._txtusername.setText("nobody");
        // Queued before the tap so the not-found dialog is closed with its positive button; the
        // download button stays hidden, and after idling the spinner is closed too.
        AtomicReference<AlertDialog> d = App.answer(-1, null);
        a._cmdsearch.getObject().performClick();
        App.waitUntil(() -> d.get() != null);
        assertEquals("Not found username!", shadowOf(d.get()).getTitle());
        assertFalse(a._cmddownload.getObject().isShown());
        App.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until each httpjob's thread has ended, then runs the jobdone messages that they posted. */
    static void awaitJobs() throws Exception {
        // Jobs run on threads named "httpjob" and post their results to the main looper, so idling
        // afterwards delivers those results.
        App.waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("httpjob")));
        App.idle();
    }

    @Test
    public void aSearchThatEndsWhileMainIsPausedShowsTheUserOnResume() throws Exception {
        main a = App.start();
        a._txtusername.setText("alice");
        a._cmdsearch.getObject().performClick();
        // Pausing before the job ends makes its result arrive while main is paused. Nothing shows
        // until resume, after which the copy button, the 120-wide picture and the download button
        // appear.
        App.controller.pause();
        awaitJobs();
        assertFalse(a._cmdcopy.getObject().isShown());
        App.controller.resume();
        App.waitUntil(() -> a._cmdcopy.getObject().isShown());
        App.waitUntil(() -> pictureWidth(a._imgview.getObject()) == 120);
        assertTrue(a._cmddownload.getObject().isShown());
    }

    @Test
    public void aFailedSearchSaysSoAndBackClosesTheSpinner() throws Exception {
        main a = App.start();
        a._txtusername.setText("a-b");
        // The name "a-b" makes the search fail; the queued answer closes the "Search failed!"
        // dialog, and the spinner is dismissed.
        AtomicReference<AlertDialog> d = App.answer(-1, null);
        a._cmdsearch.getObject().performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        App.waitUntil(() -> d.get() != null);
        assertEquals("Search failed!", shadowOf(d.get()).getTitle());
        App.idle();
        assertFalse(spinner.isShowing());

        a._txtusername.setText("bob");
        a._cmdsearch.getObject().performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next.isShowing());
        // Back closes the second search's spinner, but the search goes on and still shows bob's
        // profile.
        next.onBackPressed();
        assertFalse(next.isShowing());
        App.waitUntil(() -> a._cmddownload.getObject().isShown());
    }

    @Test
    public void theToolbarSearchAndTheDrawerSearchFindTheUser() throws Exception {
        main a = App.start();
        // Submitting the toolbar query runs the search and copies the name into the field.
        a._sv.getObject().setQuery("bob", true);
        App.waitUntil(() -> "bob".equals(a._userinsta._username));
        assertEquals("bob", a._txtusername.getText());

        // Drawer row 1 asks for a name in a dialog with a text field; the queued answer types
        // alice and presses the positive button, and the drawer closes.
        App.answer(-1, "alice");
        a._clvmenu._getpanel(1).getObject().performClick();
        App.waitUntil(() -> "alice".equals(a._userinsta._username));
        assertEquals(android.view.View.GONE, a._sm.getMenu().getObject().getVisibility());
    }

    @Test
    public void downloadQueuesThePictureOnceThenOnlyToasts() throws Exception {
        main a = search("alice");
        a._cmddownload.getObject().performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        DownloadManager.Request request = null;
        // The request id is not known, so ids are tried from 0 upward until one gives the queued
        // request.
        for (long id = 0; request == null; id++)
            request = dm.getRequest(id);
        ShadowDownloadManager.ShadowRequest r = shadowOf(request);
        File file = new File(Environment.getExternalStorageDirectory(), "InstaDP-Downloader/alice-1001.jpg");
        assertEquals("https://www.instagram.com/pics/alice_hd.jpg", r.getUri().toString());
        // The file is saved in InstaDP-Downloader on external storage and named from the user name
        // and id, alice-1001.jpg; the same name appears in the title and description.
        assertEquals("file://" + file, r.getDestination().toString());
        assertEquals("File...alice-1001.jpg", r.getTitle());
        assertEquals("File...alice-1001.jpg", r.getDescription());
        assertTrue(r.getVisibleInDownloadsUi());
        assertEquals("Staring download file alice-1001.jpg", ShadowToast.getTextOfLatestToast());

        // Once the target file exists, a second tap queues nothing and only shows a toast.
        assertTrue(file.createNewFile());
        a._cmddownload.getObject().performClick();
        assertEquals(1, dm.getRequestCount());
        assertEquals("File alice-1001.jpg is already downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldDoesNothing() throws Exception {
        main a = App.start();
        // A name made only of spaces starts no search, shows no dialog and saves no username, so
        // the setting stays at its "" default.
        a._txtusername.setText("  ");
        a._cmdsearch.getObject().performClick();
        App.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", statemanager._getsetting(a.activityBA, "username"));
    }
}
