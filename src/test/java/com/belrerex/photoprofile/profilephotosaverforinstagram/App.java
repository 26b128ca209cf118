/*
 * Drives the app under Robolectric for the tests. start imitates a fresh process: it clears the
 * modules' static state, builds main, runs the starter service that main asked for, and grants the
 * storage permission. idle and waitUntil advance the main looper while background threads finish.
 * answer queues dialog replies on helper threads, and each reply waits for the one before it, so
 * replies are given in the order they were queued; a new start cancels any reply still pending.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Plays the host's part: starts main as Android would, and answers dialogs as a user would. */
public class App {
    /** The host's handle on the last started main, to pause and resume it. */
    public static ActivityController<main> controller;

    /** A new process: the modules' static state is cleared, as when the app starts anew. */
    public static main start() throws Exception {
        // Static booleans go back to false and every other static to null, so the process globals
        // and the starter's BA are built anew.
        for (Class<?> c : new Class<?>[] {main.class, starter.class, statemanager.class, ServiceHelper.StarterHelper.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
                }
        // Set after the clearing so main takes its first-start path.
        main.isFirst = true;
        last = null;
        // A new run number stops helper threads left over from answer calls made under an earlier
        // start.
        run++;
        controller = Robolectric.buildActivity(main.class).setup();
        main a = controller.get();
        // Robolectric records the start of the starter service without running it, so the service
        // is created and started here by hand.
        android.content.Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null)
            Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        // main's activity view exists only after the starter has let it go on.
        waitUntil(() -> a._activity != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED, the answer a user who allows the request would give.
        a.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        idle();
        // Drops what main started while starting up, so a test sees only the activities its own
        // actions start.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    public static void idle() {
        // Runs the main looper's tasks that fall due within 20 ms of simulated time and moves its
        // clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread's messages, and lets other threads work, until the condition holds. */
    public static void waitUntil(Condition condition) throws Exception {
        // At most 1500 rounds with a 10 ms sleep each, at least 15 seconds in all, give background
        // threads time to post their results.
        for (int i = 0; i < 1500 && !condition.holds(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!condition.holds())
            throw new AssertionError("timed out");
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    private static AtomicReference<AlertDialog> last;
    private static volatile int run;

    /**
     * From another thread, once the answer asked for before this one is given, waits for a new dialog with
     * buttons or items, types the text (when given) into its field and presses its button (or picks an item,
     * for 0 and up); gives the answered dialog.
     */
    public static AtomicReference<AlertDialog> answer(final int which, final String text) {
        final AtomicReference<AlertDialog> prior = last, answered = new AtomicReference<AlertDialog>();
        final AlertDialog start = ShadowAlertDialog.getLatestAlertDialog();
        final int thisRun = run;
        last = answered;
        new Thread(() -> {
            // Gives up after 1000 polls 20 ms apart, about 20 seconds, or as soon as start is
            // called again.
            for (int i = 0; i < 1000 && thisRun == run; i++) {
                final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // The previous reply must already be given, and the dialog must differ from the
                // one that reply answered (or, for the first reply, from the latest dialog at the
                // time of the call). It must be showing, and it must offer a list when which is 0
                // or more, or otherwise the visible button which, where -1 is the positive button.
                // When text is given, the dialog's view must be an EditText.
                if ((prior == null || prior.get() != null) && d != null && d != (prior == null ? start : prior.get())
                        && d.isShowing() && (which >= 0 ? d.getListView() != null : d.getButton(which) != null && d.getButton(which).isShown())
                        && (text == null || shadowOf(d).getView() instanceof EditText)) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (text != null)
                            ((EditText) shadowOf(d).getView()).setText(text);
                        if (which >= 0)
                            shadowOf(d).clickOnItem(which);
                        else
                            d.getButton(which).performClick();
                        // Set only after the click, which releases the next queued reply.
                        answered.set(d);
                    });
                    return;
                }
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
