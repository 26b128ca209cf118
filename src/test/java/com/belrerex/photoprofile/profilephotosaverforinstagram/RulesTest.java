/*
 * Checks main's helper subs on fixed inputs: the mime type for a file extension, the base name of
 * a path, the text between two markers, and how a picture is fitted into an image view.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void fileNamesGiveTheirMimeTypeAndBaseName() throws Exception {
        // Extensions match regardless of case; an unknown one gives "".
        assertEquals("video/*", main._travetype("clip.MP4"));
        assertEquals("image/*", main._travetype("a.Jpeg"));
        assertEquals("image/gif", main._travetype("a.gif"));
        assertEquals("", main._travetype("notes.txt"));
        // Only the folder and the last extension are removed, so the inner dot in pic.01 stays.
        assertEquals("pic.01", main._getbasename("/x/pic.01.jpg"));
    }

    @Test
    public void aPageWithoutTheProfileScriptGivesNoText() throws Exception {
        App.start();
        // A page without the start marker gives ""; with both markers present, the text between
        // them is returned.
        assertEquals("", main._stringbetween("<html>dialog-404</html>", "window._sharedData = ", ";</script>"));
        assertEquals("x", main._stringbetween("a[x]b", "[", "]"));
    }

    /** A wide picture shrinks the view's height and centres it; a tall one does the same across. */
    @Test
    public void aPictureIsFittedIntoItsViewKeepingItsShape() throws Exception {
        ImageViewWrapper img = new ImageViewWrapper();
        CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
        img.setObject(new ImageView(org.robolectric.RuntimeEnvironment.getApplication()));
        img.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, 400, 400));
        bmp.setObject(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
        main._adjustimageview2(img, bmp);
        // 800x400 fitted into 400x400 scales by 0.5 to 400x200, and the spare 200 is split evenly,
        // so the top is 100.
        assertEquals("0,100 400x200", img.getLeft() + "," + img.getTop() + " " + img.getWidth() + "x" + img.getHeight());

        // The first call changed the params, so they are set back to 400x400 at 0,0 before the
        // tall case.
        img.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, 400, 400));
        bmp.setObject(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        main._adjustimageview2(img, bmp);
        assertEquals("100,0 200x400", img.getLeft() + "," + img.getTop() + " " + img.getWidth() + "x" + img.getHeight());
    }
}
