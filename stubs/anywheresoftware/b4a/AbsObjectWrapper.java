// Stand-in for the B4A runtime's wrapper base: holds the wrapped object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    @SuppressWarnings("unchecked")
    public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> w, Object o) {
        w.setObject((T) o);
        return w;
    }

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
