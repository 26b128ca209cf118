/*
 * Holds one profile's fields (ids, names, picture URLs and two counts) as public strings and ints
 * that other code reads and writes directly. _initialize only prepares the runtime, and that runs
 * _class_globals, which resets every field to an empty string or zero.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class classuserinsta extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA once per instance and caches the sub table statically, so later instances
     * reuse the lookup built by the first.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.belrerex.photoprofile.profilephotosaverforinstagram.classuserinsta");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.belrerex.photoprofile.profilephotosaverforinstagram.classuserinsta.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _profile_pic_url_hd = "";
public String _id = "";
public String _profile_pic_url = "";
public int _count_follow = 0;
public String _full_name = "";
public int _count_followed = 0;
public String _username = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.main _main = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.starter _starter = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.somepublicsub _somepublicsub = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.statemanager _statemanager = null;
public String  _class_globals() throws Exception{
_profile_pic_url_hd = "";
_id = "";
_profile_pic_url = "";
_count_follow = 0;
_full_name = "";
_count_followed = 0;
_username = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
