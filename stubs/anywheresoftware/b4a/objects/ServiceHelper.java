// Stand-in for the B4A runtime's service helper: starts the starter service before the activity goes on.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public static class StarterHelper {
        private static boolean started;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        /** Returns true when the starter service already ran; else starts it and runs waitForLayout once it has. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean fromShell) {
            if (started)
                return true;
            waiting.add(waitForLayout);
            try {
                processBA.context.startService(new Intent(processBA.context,
                        Class.forName(processBA.className.substring(0, processBA.className.lastIndexOf('.')) + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        /** Called by the starter service once its create sub has run. */
        public static void runWaitForLayouts() {
            started = true;
            for (Runnable r : waiting)
                BA.handler.post(r);
            waiting.clear();
        }
    }
}
