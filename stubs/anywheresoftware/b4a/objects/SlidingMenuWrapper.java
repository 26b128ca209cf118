// Stand-in for the SlidingMenu library: a menu panel shown over the activity's left side.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper {
    public static final int LEFT = 0;
    private BALayout menu;

    public void Initialize(BA ba, String eventName) {
        menu = new BALayout(ba.context);
        menu.setVisibility(View.GONE);
        ViewGroup.LayoutParams root = ba.vg.getLayoutParams();
        ba.vg.addView(menu, new BALayout.LayoutParams(0, 0, root.width, root.height));
    }

    /** The menu always comes from the left. */
    public void setMode(int mode) {
    }

    public void setBehindOffset(int offset) {
        menu.getLayoutParams().width = ((View) menu.getParent()).getLayoutParams().width - offset;
        menu.requestLayout();
    }

    public PanelWrapper getMenu() {
        PanelWrapper p = new PanelWrapper();
        p.setObject(menu);
        return p;
    }

    public void ShowMenu() {
        // The menu appears at once, without the SlidingMenu library's slide animation or swipe
        // gesture.
        menu.setVisibility(View.VISIBLE);
        menu.bringToFront();
    }

    public void HideMenus() {
        menu.setVisibility(View.GONE);
    }
}
