// Stand-in for the B4A runtime's Canvas types: only the Bitmap wrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) {
            try {
                InputStream in = File.OpenInput(dir, fileName);
                try {
                    setObject(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
