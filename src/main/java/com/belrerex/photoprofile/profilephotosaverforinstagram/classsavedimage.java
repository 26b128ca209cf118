/*
 * Builds an in-memory list describing the files in the app's save folder, newest first.
 * _initialize first prepares the runtime through innerInitialize, which runs _class_globals to
 * create the shared list, then initializes that list and fills it through _travedanhsachdatai.
 * That method shows a progress dialog while it works, asks somepublicsub for the folder path, gets
 * the files sorted by _listfilesbydate and adds one map for each kept file to _danhsachfiledatai.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class classsavedimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: it is filled from the class's methods the first time any instance
     * is initialized, then reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.belrerex.photoprofile.profilephotosaverforinstagram.classsavedimage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is invoked by reflection; otherwise it runs as the
        // class_globals event. Either way _danhsachfiledatai is created here, so it exists before
        // _initialize calls Initialize on it.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.belrerex.photoprofile.profilephotosaverforinstagram.classsavedimage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _danhsachfiledatai = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.main _main = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.starter _starter = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.somepublicsub _somepublicsub = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.statemanager _statemanager = null;
/**
 * Pairs a file name with its last-modified time so the list can be sorted on the Time field.
 */
public static class _fileandtime{
public boolean IsInitialized;
public String Name;
public long Time;
public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
_danhsachfiledatai = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _getbasename(String _file) throws Exception{
String _filename = _getfilename(_file);
// Takes the name after the last slash, then cuts it before its last dot, so "dir/photo.v2.jpg"
// gives "photo.v2".
return _filename.substring(0,_filename.lastIndexOf("."));
}
public String  _getfileext(String _file) throws Exception{
// Returns everything after the last dot; a name with no dot comes back whole, because lastIndexOf
// gives -1 and the start becomes 0.
return _file.substring(_file.lastIndexOf(".")+1);
}
public String  _getfilename(String _file) throws Exception{
return _file.substring(_file.lastIndexOf("/")+1);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _loaiduongdan) throws Exception{
innerInitialize(_ba);
_danhsachfiledatai.Initialize();
// Rebuilds the list right away, so a new instance is ready to read once this returns.
_travedanhsachdatai(_loaiduongdan);
return "";
}
public anywheresoftware.b4a.objects.collections.List  _listfilesbydate(String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.List _files = null;
com.belrerex.photoprofile.profilephotosaverforinstagram.classsavedimage._fileandtime _item = null;
_result = new anywheresoftware.b4a.objects.collections.List();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
_result.Initialize();
{
// The bound is size minus one, so an empty folder skips the loop and returns an empty list.
final int limit = _files.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
_item = new com.belrerex.photoprofile.profilephotosaverforinstagram.classsavedimage._fileandtime();
_item.Name /*String*/ = BA.ObjectToString(_files.Get(_i));
// The time is read from the same folder, so the later descending sort puts a file stamped 200
// before one stamped 100.
_item.Time /*long*/ = anywheresoftware.b4a.keywords.Common.File.LastModified(_path,_item.Name /*String*/ );
_result.Add(_item);
 }
};
// Newest files first
_result.SortType("Time",anywheresoftware.b4a.keywords.Common.False);
return _result;
}
public String  _travedanhsachdatai(int _loaiduongdan) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _stt = 0;
com.belrerex.photoprofile.profilephotosaverforinstagram.classsavedimage._fileandtime _item = null;
String _file_name = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(getActivityBA(),BA.ObjectToCharSequence("Loading...."));
// The running number starts at 1 and grows only when a file is kept, so tt has no gaps: a.jpg,
// b.jpeg, c.png get tt 1 and 2, with b.jpeg skipped.
_stt = 1;
// Clearing first lets a repeat call replace the entries instead of appending duplicates.
_danhsachfiledatai.Clear();
// Passing "" as the subfolder makes the helper return the save folder itself.
_files = _listfilesbydate(_somepublicsub._duongdanmacdinh /*String*/ (getActivityBA(),""));
{
final int limit = _files.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
try { 
_item = (com.belrerex.photoprofile.profilephotosaverforinstagram.classsavedimage._fileandtime)(_files.Get(_i));
// The check below looks only at the extension's length: jpg and png pass, jpeg and webp are
// skipped.
_file_name = _item.Name /*String*/ ;
// Only files with a three-letter extension are listed
if (_getfileext(_file_name).toLowerCase().length()==3) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Each entry is a map with key tt for the running number, ten for the file name and ngaygio for
// the modified time.
_map1.Put("tt",_stt);
_map1.Put("ten",_file_name);
_map1.Put("ngaygio",_item.Time /*long*/ );
_danhsachfiledatai.Add(_map1.getObject());
_stt = _stt+1;
 };
} 
       catch (Exception e16) {
			// A failure on one entry is stored as the last exception, and the loop moves on to the
			// next file.
			ba.setLastException(e16);};
 }
};
// Reached after the loop whether or not entries failed, since each failure is caught inside it.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender but reports every name as not found, so no sub is dispatched through this
// delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
