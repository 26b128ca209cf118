// Stand-in for the B4A runtime's ImageView wrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void setBitmap(Bitmap bmp) {
        getObject().setImageBitmap(bmp);
    }

    /** Gravity.FILL stretches the picture over the view; any other gravity keeps it whole. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == 119 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }
}
