// Stand-in for the JSTouchImageView library: its view is the layout's ImageView.
package com.salvadorjhai.widgets;

import android.widget.ImageView;

import anywheresoftware.b4a.objects.ViewWrapper;

public class JSTouchImageView extends ViewWrapper<ImageView> {
}
