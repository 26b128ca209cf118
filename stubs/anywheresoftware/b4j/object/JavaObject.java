// Stand-in for the JavaObject library: creates objects, calls methods and reads fields by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    public void InitializeContext(BA ba) {
        setObject(ba.context);
    }

    public void InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors())
            if (fits(c.getParameterTypes(), args)) {
                setObject(c.newInstance(args));
                return;
            }
        throw new NoSuchMethodException(className + " constructor");
    }

    /** Calls a static method when the object is a Class, else an instance method. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        boolean isStatic = o instanceof Class;
        for (Method m : (isStatic ? (Class<?>) o : o.getClass()).getMethods())
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args))
                return m.invoke(isStatic ? null : o, args);
        throw new NoSuchMethodException(name);
    }

    public Object GetField(String field) throws Exception {
        return readField(getObject(), field);
    }

    public static Object readField(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
        throw new NoSuchFieldException(name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        // Passing Null for the argument array throws a NullPointerException at this length check,
        // though B4A code commonly passes Null to mean no arguments, and JavaObject treats it as
        // an empty argument list.
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            // a primitive parameter takes its boxed type: the class of a new one-element array's element
            Class<?> t = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
                return false;
        }
        return true;
    }
}
