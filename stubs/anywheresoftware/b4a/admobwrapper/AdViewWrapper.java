// Stand-in for the AdMob library: a grey "Ad" placeholder banner and a placeholder interstitial dialog.
package anywheresoftware.b4a.admobwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

    /**
     * The unit id and size are ignored, and a grey Ad label is shown instead, where AdMob would
     * request an ad for that unit.
     */
    public void Initialize2(BA ba, String eventName, String unitId, Object size) {
        TextView v = new TextView(ba.context);
        v.setText("Ad");
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(Color.LTGRAY);
        setObject(v);
    }

    /**
     * No request is sent, unlike AdMob.
     */
    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String event;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String unitId) {
            this.ba = ba;
            event = eventName.toLowerCase(BA.cul) + "_adclosed";
        }

        public void LoadAd() {
            ready = true;
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            new AlertDialog.Builder(ba.context).setMessage("Ad").setPositiveButton("Close", null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface d) {
                            ba.raiseEvent(InterstitialAdWrapper.this, event);
                        }
                    }).show();
        }
    }
}
