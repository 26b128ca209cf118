// Stand-in for B4A's HttpUtils2 service module; the jobs need no service here.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() { return ""; }
}
