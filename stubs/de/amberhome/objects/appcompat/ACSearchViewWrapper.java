// Stand-in for the AppCompat library's search view wrapper: a support SearchView raising <event>_querysubmitted.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.SearchView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACSearchViewWrapper extends AbsObjectWrapper<SearchView> {
    public void Initialize(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_querysubmitted";
        final SearchView sv = new SearchView(ba.context);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                ba.raiseEvent(sv, event, query);
                return true;
            }

            public boolean onQueryTextChange(String text) {
                // Typing raises no event in this stub, unlike the AppCompat library, whose search
                // view also raises _querychanged.
                return false;
            }
        });
        setObject(sv);
    }

    public void setIconifiedByDefault(boolean iconified) {
        getObject().setIconifiedByDefault(iconified);
    }

    public void setIconfied(boolean iconified) {
        getObject().setIconified(iconified);
    }
}
