// Stand-in for the B4A runtime's Activity object: the activity's root panel.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String name) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    public void LoadLayout(String layout, BA ba) {
        LayoutBuilder.loadLayout(getObject(), layout, ba);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
