// Stand-in for the AppCompat library's light toolbar: a support Toolbar made the activity's action bar.
package de.amberhome.objects.appcompat;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    private BA ba;
    private String event;

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul);
        ((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
    }

    /** Replaces the listeners that the action bar set, so the clicks reach the module's subs. */
    public void InitMenuListener() {
        final Toolbar toolbar = getObject();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(toolbar, event + "_navigationitemclick");
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                ba.raiseEvent(toolbar, event + "_menuitemclick", new ACMenuItemWrapper(item));
                return true;
            }
        });
    }

    public ACMenuWrapper getMenu() {
        return new ACMenuWrapper(getObject().getMenu());
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        getObject().setSubtitle(subTitle);
    }
}
