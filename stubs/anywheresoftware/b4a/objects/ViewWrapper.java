// Stand-in for the B4A runtime's view wrapper: size and place a view as the designer does, and raise <event>_click.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Called once the view is set: a sub named <event>_click gets the view's clicks, the view as sender. */
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        // Only clicks are wired here; the B4A runtime also raises <event>_longclick.
        final String click = eventName.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(click))
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, click);
                }
            });
    }

    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        getObject().requestLayout();
    }

    public int getLeft() {
        return lp().left;
    }

    public int getTop() {
        return lp().top;
    }

    public int getWidth() {
        return lp().width;
    }

    public int getHeight() {
        return lp().height;
    }

    public void setLeft(int v) {
        BALayout.LayoutParams p = lp();
        SetLayout(v, p.top, p.width, p.height);
    }

    public void setTop(int v) {
        BALayout.LayoutParams p = lp();
        SetLayout(p.left, v, p.width, p.height);
    }

    public void setWidth(int v) {
        BALayout.LayoutParams p = lp();
        SetLayout(p.left, p.top, v, p.height);
    }

    public void setHeight(int v) {
        BALayout.LayoutParams p = lp();
        SetLayout(p.left, p.top, p.width, v);
    }

    public void setVisible(boolean v) {
        getObject().setVisibility(v ? View.VISIBLE : View.GONE);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }
}
