// Stand-in for the UniversalImageLoader library's options builder, on the real Universal Image Loader.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class uilOptions {
    private DisplayImageOptions.Builder builder;

    public void Initialize(BA ba) {
        builder = new DisplayImageOptions.Builder();
    }

    public uilOptions bitmapConfig565() {
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return this;
    }

    public uilOptions cacheInMemory(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    public uilOptions cacheOnDisc(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    public uilOptions delayBeforeLoading(int millis) {
        builder.delayBeforeLoading(millis);
        return this;
    }

    public uilOptions showImageForEmptyUri(Drawable d) {
        builder.showImageForEmptyUri(d);
        return this;
    }

    public uilOptions showImageOnLoading(Drawable d) {
        builder.showImageOnLoading(d);
        return this;
    }

    public uilOptions showImageOnFail(Drawable d) {
        builder.showImageOnFail(d);
        return this;
    }

    public uilOptions RoundedBitmapDisplayer(int cornerRadius, int marginPixels) {
        builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadius, marginPixels));
        return this;
    }

    public DisplayImageOptions build() {
        return builder.build();
    }
}
