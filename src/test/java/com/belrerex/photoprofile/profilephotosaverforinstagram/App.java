package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Plays the host's part: starts main as Android would, and answers dialogs as a user would. */
public class App {
    /** A new process: the modules' static state is cleared, as when the app starts anew. */
    public static main start() throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, starter.class, statemanager.class, ServiceHelper.StarterHelper.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
                }
        main.isFirst = true;
        main a = Robolectric.buildActivity(main.class).setup().get();
        android.content.Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null)
            Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        waitUntil(() -> a._activity != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        idle();
        return a;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread's messages, and lets other threads work, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /**
     * From another thread, waits for a new dialog with buttons or items, types the text (when given) into
     * its field and presses its button (or picks an item, for 0 and up); gives the answered dialog.
     */
    public static AtomicReference<AlertDialog> answer(final int which, final String text) {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        final AtomicReference<AlertDialog> answered = new AtomicReference<AlertDialog>();
        new Thread(() -> {
            for (int i = 0; i < 1000 && answered.get() == null; i++) {
                final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d != before && d.isShowing() && !(d instanceof ProgressDialog))
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (text != null)
                            ((EditText) shadowOf(d).getView()).setText(text);
                        if (which >= 0)
                            shadowOf(d).clickOnItem(which);
                        else
                            d.getButton(which).performClick();
                        answered.set(d);
                    });
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
        return answered;
    }
}
