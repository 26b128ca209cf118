// Stand-in for the B4A RuntimePermissions library: checks a permission and asks for it when missing.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The answer arrives as activity_permissionresult: at once when granted, else through the activity. */
    public void CheckAndRequest(BA ba, String permission) {
        if (ContextCompat.checkSelfPermission(ba.context, permission) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
        else
            ActivityCompat.requestPermissions(ba.getActivityBA().activity, new String[] {permission}, 1);
    }
}
