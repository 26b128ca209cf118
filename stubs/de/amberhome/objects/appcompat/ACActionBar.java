// Stand-in for the AppCompat library's action bar helper: the activity's support action bar.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACActionBar extends AbsObjectWrapper<ActionBar> {
    public void Initialize(BA ba) {
        setObject(((AppCompatActivity) ba.activity).getSupportActionBar());
    }

    public void setShowUpIndicator(boolean show) {
        getObject().setDisplayHomeAsUpEnabled(show);
    }

    public void setUpIndicatorDrawable(Drawable drawable) {
        getObject().setHomeAsUpIndicator(drawable);
    }
}
