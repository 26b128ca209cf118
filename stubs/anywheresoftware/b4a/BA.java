// Stand-in for the B4A runtime's BA: finds a module's subs by name and raises events on them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static Context applicationContext;
    static Exception lastException;
    static WeakReference<Activity> lastActivity;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();
    private boolean paused;
    private final ArrayList<Runnable> heldDuringPause = new ArrayList<Runnable>();

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.eventsTarget = null;
        this.className = className;
        applicationContext = context.getApplicationContext();
        if (activity != null)
            lastActivity = new WeakReference<Activity>(activity);
    }

    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = ba.context;
        this.activity = ba.activity;
        this.vg = ba.vg;
        this.processBA = null;
        this.sharedProcessBA = ba.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        if (htSubs == null)
            return processBA != null && processBA.subExists(sub);
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                BA p = processBA == null ? BA.this : processBA;
                if (p.paused)
                    p.heldDuringPause.add(this);
                else
                    raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** A sub waiting on the event (from this sender, when it named one) is resumed in place of the event sub. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        // allowDuringPause is ignored here, so an event reaches its sub even while the activity is
        // paused; the B4A runtime drops such an event unless allowDuringPause is true.
        if (htSubs == null && processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        event = event.toLowerCase(cul);
        ArrayList<Object[]> w = waiting.get(event);
        if (w != null)
            for (Object[] entry : w)
                if (entry[1] == null || entry[1] == sender) {
                    w.remove(entry);
                    try {
                        ((ResumableSub) entry[0]).resume(this, params);
                    } catch (Exception e) {
                        throw toRuntime(e);
                    }
                    return null;
                }
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(eventsTarget, params);
        } catch (Exception e) {
            throw toRuntime(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public void waitFor(String event, ResumableSub rs, Object sender) {
        String key = event.toLowerCase(cul);
        if (!waiting.containsKey(key))
            waiting.put(key, new ArrayList<Object[]>());
        waiting.get(key).add(new Object[] {rs, sender});
    }

    static RuntimeException toRuntime(Throwable e) {
        while (e instanceof InvocationTargetException)
            e = e.getCause();
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    /** Calls the target's own method named _hookName (in any case) and returns its true or false. */
    public boolean runHook(String hookName, Object target, Object[] args) {
        for (Method m : target.getClass().getMethods())
            if (m.getName().equalsIgnoreCase("_" + hookName)) {
                try {
                    return Boolean.TRUE.equals(m.invoke(target, args));
                } catch (Exception e) {
                    throw toRuntime(e);
                }
            }
        return false;
    }

    public BA getActivityBA() {
        WeakReference<BA> w = sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    public static Activity getLastActivity() {
        return lastActivity == null ? null : lastActivity.get();
    }

    /** An event from another thread that arrives while the activity is paused waits until it resumes. */
    public void setActivityPaused(boolean value) {
        paused = value;
        if (!value) {
            for (Runnable r : heldDuringPause)
                handler.post(r);
            heldDuringPause.clear();
        }
    }

    /**
     * This body is empty, so activity results go nowhere; the B4A runtime passes each one to the
     * object that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }
}
