// Stand-in for the AppCompat library's menu wrapper.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
    public ACMenuWrapper(Menu menu) {
        setObject(menu);
    }

    public void Clear() {
        getObject().clear();
    }

    public ACMenuItemWrapper Add2(int itemId, int order, String title, Drawable icon) {
        MenuItem item = getObject().add(0, itemId, order, title);
        if (icon != null)
            item.setIcon(icon);
        return new ACMenuItemWrapper(item);
    }

    public int Size() {
        return getObject().size();
    }

    public ACMenuItemWrapper GetItem(int index) {
        return new ACMenuItemWrapper(getObject().getItem(index));
    }
}
