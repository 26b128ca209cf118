// Stand-in for the DownloadManager library, on the real android.app.DownloadManager.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class B4ADownloadManager {
    public void RegisterReceiver(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_downloadcomplete";
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                ba.raiseEvent(null, event, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33)
            ba.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            ba.context.registerReceiver(receiver, filter);
    }

    public long Enqueue(BA ba, DownloadManager.Request request) {
        return ((DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
