// Stand-in for the B4A runtime's Application keyword: the app's label, icon and package.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
    public static String getLabelName() {
        return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
    }

    public static CanvasWrapper.BitmapWrapper getIcon() {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeResource(BA.applicationContext.getResources(), BA.applicationContext.getApplicationInfo().icon));
        return b;
    }

    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }
}
