// Stand-in for the B4A runtime's keywords (Common): dialogs, toasts, activities, sizes, Sleep and Wait For.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final Object Null = null;
    public static final boolean False = false;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final B4AApplication Application = null;
    private static ProgressDialog progress;

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * BA.applicationContext.getResources().getDisplayMetrics().widthPixels);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * BA.applicationContext.getResources().getDisplayMetrics().heightPixels);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return new LayoutValues();
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static void Log(String text) {
        Log.i("B4A", text);
    }

    public static List ArrayToList(Object[] array) {
        // Adding to or removing from this list works here because its items are copied into a
        // growable list; in B4A, ArrayToList wraps the array in a fixed-size list, and the same
        // calls throw UnsupportedOperationException.
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return BA.getLastException();
    }

    static Activity activity(BA ba) {
        BA a = ba.getActivityBA();
        return a == null ? ba.activity : a.activity;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.waitFor(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title)
                .setPositiveButton("OK", Msgbox.answer).create());
    }

    /** Shows the dialog and returns at once; the pressed button comes later as msgbox_result. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        android.content.DialogInterface.OnClickListener l = new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface d, int which) {
                ba.raiseEvent(d, "msgbox_result", which);
            }
        };
        AlertDialog.Builder b = Msgbox.buttons(new AlertDialog.Builder(activity(ba)).setMessage(message).setTitle(title)
                .setCancelable(cancelable), positive, cancel, negative, l);
        if (icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), (Bitmap) icon.getObject()));
        AlertDialog d = b.create();
        d.show();
        return d;
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = ProgressDialog.show(activity(ba), "", text, true, true);
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object intent) {
        activity(ba).startActivity((Intent) intent);
    }

    public static void ExitApplication() {
        Activity a = BA.getLastActivity();
        if (a != null)
            a.finish();
        Process.killProcess(Process.myPid());
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, milliseconds);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    /** Calls the sub of a module (its class or instance), when it exists. */
    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        try {
            return ((BA) c.getField("processBA").get(null)).raiseEvent(component, sub, arg1, arg2);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static class LayoutValues {
        public double getApproximateScreenSize() {
            return LayoutBuilder.getScreenSize();
        }
    }
}
