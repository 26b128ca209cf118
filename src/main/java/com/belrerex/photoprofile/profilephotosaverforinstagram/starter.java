/*
 * Runs once per process before the activity may go on. onCreate builds the process BA the first
 * time, sets every module's process globals, then raises service_create, whose sub stores the
 * internal files folder in the static _shared. The order matters: _process_globals empties
 * _shared, so running it after _service_create would lose the folder.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The starter service: it runs first, sets the process globals and the shared folder, then lets the
 * waiting activity go on.
 */
public class starter extends android.app.Service {
    static starter mostCurrent;
    public static BA processBA;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so a later creation of the service in the same process reuses the
        // BA and its loaded sub table.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.belrerex.photoprofile.profilephotosaverforinstagram", "com.belrerex.photoprofile.profilephotosaverforinstagram.starter");
            processBA.loadHtSubs(this.getClass());
        }
        BA.LogInfo("** Service (starter) Create **");
        main.initializeProcessGlobals();
        processBA.raiseEvent(null, "service_create");
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (starter) Start **");
        processBA.raiseEvent(null, "service_start");
        // Not sticky: if the system kills the process, the service is not restarted unless a new
        // start request arrives.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is used only through starts.
        return null;
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Static, so other modules and tests can read the folder as starter._shared once
     * service_create has run.
     */
    public static String _shared = "";
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
    public com.belrerex.photoprofile.profilephotosaverforinstagram.main _main = null;
    public com.belrerex.photoprofile.profilephotosaverforinstagram.somepublicsub _somepublicsub = null;
    public com.belrerex.photoprofile.profilephotosaverforinstagram.statemanager _statemanager = null;

    public static String _process_globals() throws Exception {
        _shared = "";
        return "";
    }

    /**
     * The FileProvider serves this folder (res/xml/provider_paths.xml: the app's files folder).
     */
    public static String _service_create() throws Exception {
        _shared = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
        return "";
    }

    public static String _service_start() throws Exception {
        return "";
    }
}
