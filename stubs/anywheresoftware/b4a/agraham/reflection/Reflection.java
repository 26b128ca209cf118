// Stand-in for the Reflection library: reads a field of Target, private ones too.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4j.object.JavaObject;

public class Reflection {
    public Object Target;

    public Object GetField(String field) throws Exception {
        return JavaObject.readField(Target, field);
    }
}
