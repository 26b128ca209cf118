// Stand-in for the B4A runtime's cross-platform view wrapper and its XUI.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        getObject().setBackground(d);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // duration is ignored and the view jumps to its new place at once, where B4X animates it
        // over duration milliseconds.
        SetLayout(left, top, width, height);
    }

    public int getNumberOfViews() {
        return ((ViewGroup) getObject()).getChildCount();
    }

    public void LoadLayout(String layout, BA ba) {
        LayoutBuilder.loadLayout((ViewGroup) getObject(), layout, ba);
    }

    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }
    }
}
