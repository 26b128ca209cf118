// Stand-in for the B4A runtime's layout loader: inflates res/layout/<name>.xml, binds each view to the
// module's field _<id>, places it in the designer's dip positions and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    /** A view of a layout; one that reaches the parent's right or bottom edge keeps reaching it when scaled. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        int right = -1, bottom = -1;
    }

    @SuppressWarnings("deprecation")
    public static void loadLayout(ViewGroup parent, String name, BA ba) {
        try {
            name = name.toLowerCase(BA.cul);
            ViewGroup.LayoutParams pp = parent.getLayoutParams();
            int width = parent.getWidth() > 0 || pp == null ? parent.getWidth() : pp.width;
            int height = parent.getHeight() > 0 || pp == null ? parent.getHeight() : pp.height;
            // Layouts are inflated from res/layout XML with AbsoluteLayout params here, where the
            // B4A runtime reads the designer's .bal files from the assets.
            ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context)
                    .inflate(ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName()), null);
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
            while (root.getChildCount() > 0) {
                View v = root.getChildAt(0);
                AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
                root.removeViewAt(0);
                parent.addView(v, new BALayout.LayoutParams(p.x, p.y, p.width < 0 ? width - p.x : p.width,
                        p.height < 0 ? height - p.y : p.height));
                ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
                a.right = p.width < 0 ? width : -1;
                a.bottom = p.height < 0 ? height : -1;
                ConcreteViewWrapper w = new ConcreteViewWrapper();
                w.setObject(v);
                a.vw = w;
                views.put(ba.context.getResources().getResourceEntryName(v.getId()), a);
            }
            String module = ba.className.substring(0, ba.className.lastIndexOf('.'));
            Class.forName(module + ".designerscripts.LS_" + name)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, width, height, Common.Density);
            Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
            for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet())
                bind(ba, target, e.getKey(), e.getValue().vw.getObject());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Points the module's field _<name> at the view: a new wrapper, or a new custom view built on it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, Object target, String name, View v) throws Exception {
        // A view with no field _<name> in the module makes getField throw, and loadLayout rethrows
        // it as a RuntimeException; the B4A runtime leaves views that are not declared unbound.
        Field f = target.getClass().getField("_" + name);
        Object o = f.getType().getDeclaredConstructor().newInstance();
        if (o instanceof ViewWrapper) {
            ((ViewWrapper) o).setObject(v);
            ((ViewWrapper) o).innerInitialize(ba, name, true);
        } else {
            f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, target, name);
            f.getType().getMethod("_designercreateview", Object.class, anywheresoftware.b4a.objects.LabelWrapper.class,
                    anywheresoftware.b4a.objects.collections.Map.class).invoke(o, v, null, null);
        }
        f.set(target, o);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** AutoScale: each view's place, size and text grow by 1 + rate * ((width + height) / (320dip + 430dip) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (750 * dm.density) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> w = a.vw;
            int left = (int) (w.getLeft() * scale), top = (int) (w.getTop() * scale);
            w.SetLayout(left, top, a.right < 0 ? (int) (w.getWidth() * scale) : a.right - left,
                    a.bottom < 0 ? (int) (w.getHeight() * scale) : a.bottom - top);
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(0, (float) (t.getTextSize() * scale));
            }
        }
    }

    public static boolean isPortrait() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return dm.heightPixels >= dm.widthPixels;
    }

    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2)) / dm.densityDpi;
    }
}
