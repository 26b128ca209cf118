// Stand-in for the UniversalImageLoader library, on the real Universal Image Loader.
package de.donmanfred;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UniversalImageLoader {
    public void Initialize(BA ba, String eventName, DisplayImageOptions options) {
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(ba.context).defaultDisplayImageOptions(options).build());
    }

    public void loadimg(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }
}
