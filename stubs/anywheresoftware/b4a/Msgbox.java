// Stand-in for the B4A runtime's modal dialogs: the caller waits while the main thread's messages run.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> open = new ArrayList<Dialog>();
    private static Integer result;
    /** Records the pressed button (-1 positive, -2 negative, -3 cancel) or the picked item's index. */
    public static final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface d, int which) {
            result = which;
        }
    };

    /** Adds the buttons that have text, each answering to the listener; buttons without text are left out. */
    public static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
            DialogInterface.OnClickListener l) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        return b;
    }

    /** Shows the dialog and returns once it is answered; a cancelled dialog answers -3. */
    public static int waitFor(AlertDialog dialog) {
        Integer outer = result;
        result = null;
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                result = -3;
            }
        });
        dialog.show();
        open.add(dialog);
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (result == null) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw BA.toRuntime(e);
        }
        open.remove(dialog);
        dialog.dismiss();
        int r = result == null ? -3 : result;
        result = outer;
        return r;
    }

    public static void dismiss(boolean addToPendingDismiss) {
        for (Dialog d : new ArrayList<Dialog>(open))
            d.dismiss();
        open.clear();
    }
}
