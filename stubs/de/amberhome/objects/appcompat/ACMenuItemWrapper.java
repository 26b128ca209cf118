// Stand-in for the AppCompat library's menu item wrapper.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public static final int SHOW_AS_ACTION_ALWAYS = 2;

    public ACMenuItemWrapper() {
    }

    public ACMenuItemWrapper(MenuItem item) {
        setObject(item);
    }

    public void setShowAsAction(int mode) {
        getObject().setShowAsAction(mode);
    }

    public String getTitle() {
        return String.valueOf(getObject().getTitle());
    }

    public void setIcon(Drawable icon) {
        getObject().setIcon(icon);
    }

    public void setSearchView(ACSearchViewWrapper searchView) {
        getObject().setActionView(searchView.getObject());
        getObject().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    public void setItemCollapsed(boolean collapsed) {
        if (collapsed)
            getObject().collapseActionView();
        else
            getObject().expandActionView();
    }
}
