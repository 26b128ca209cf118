/*
 * Builds a vertical list of item panels inside a ScrollView and reports taps and the visible index
 * range to a callback object, using event names made from a prefix. _initialize must run first to
 * store the callback and the prefix; _designercreateview then creates the ScrollView and the inner
 * BALayout. _add and _clear change the inner panel's children and _values together, so index i of
 * one always pairs with index i of the other. Every change of content or scroll offset goes
 * through _updatevisiblerange, which raises <prefix>_VisibleRangeChanged only when the first or
 * last visible index changes.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A vertical list of panels in a ScrollView that fills the designer base view. The inner panel's
 * children are the items, in order; _values holds each item's value at the same index.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded from the class once and reused by every later list.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.belrerex.photoprofile.profilephotosaverforinstagram.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs class_globals on every _initialize call, so each call starts with a new empty
        // _values list and both range fields at -1.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public android.widget.ScrollView _sv = null;
public anywheresoftware.b4a.BALayout _inner = null;
public java.util.ArrayList<Object> _values = null;
public Object _mcallback = null;
public String _meventname = "";
public int _firstvisible = 0;
public int _lastvisible = 0;
public com.belrerex.photoprofile.profilephotosaverforinstagram.main _main = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.starter _starter = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.somepublicsub _somepublicsub = null;
public com.belrerex.photoprofile.profilephotosaverforinstagram.statemanager _statemanager = null;
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_values = new java.util.ArrayList<Object>();
// A pair of -1 means no range has been reported yet; an empty list computes 0 and -1, so the first
// update always raises the event.
_firstvisible = -1;
_lastvisible = -1;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
innerInitialize(_ba);
_mcallback = _vcallback;
_meventname = _veventname;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase.setObject((android.view.View) _base);
_sv = new android.widget.ScrollView(ba.context) {
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        _updatevisiblerange();
    }
};
// The base is a FrameLayout, whose default child params fill it.
((android.view.ViewGroup) _base).addView(_sv);
_inner = new anywheresoftware.b4a.BALayout(ba.context);
// The ScrollView measures its child's height unspecified, so BALayout takes this height: the sum
// of the item heights.
_sv.addView(_inner, new android.widget.FrameLayout.LayoutParams(-1, 0));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _asview() throws Exception{
return _mbase;
}
public int  _getsize() throws Exception{
return _values.size();
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p.setObject(_inner.getChildAt(_index));
return _p;
}
public Object  _getvalue(int _index) throws Exception{
return _values.get(_index);
}
public int  _getitemfromview(anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
Object _o = _v.getObject();
while (_o instanceof android.view.View && ((android.view.View) _o).getParent() != _inner) _o = ((android.view.View) _o).getParent();
return _inner.indexOfChild((android.view.View) _o);
}
public String  _add(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
android.view.ViewGroup.LayoutParams _lp = _inner.getLayoutParams();
// The panel's own height sets the item's height, while its width is replaced by the base's width
// at the time of the call.
int _h = _pnl.getHeight();
// The new item goes below the others, at the current total height.
_inner.addView(_pnl.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(0, _lp.height, _mbase.getWidth(), _h));
_values.add(_value);
// The running total lives in the inner panel's params: with items of 80 and 120, the second starts
// at top 80 and the total ends at 200.
_lp.height += _h;
_inner.requestLayout();
_pnl.getObject().setOnClickListener(new android.view.View.OnClickListener() {
    @Override
    public void onClick(android.view.View v) {
        // The index is looked up when the tap happens, so it holds only while children and _values
        // change together.
        int _i = _inner.indexOfChild(v);
        __c.CallSubNew3(ba, _mcallback, _meventname + "_ItemClick", _i, _values.get(_i));
    }
});
_updatevisiblerange();
return "";
}
public String  _clear() throws Exception{
_inner.removeAllViews();
_values.clear();
// With the height back at 0, the next _add places its item at top 0.
_inner.getLayoutParams().height = 0;
_inner.requestLayout();
_sv.scrollTo(0, 0);
_updatevisiblerange();
return "";
}
public String  _jumptoitem(int _index) throws Exception{
// An index outside 0 to size-1 is ignored: nothing scrolls and no event is raised.
if (_index < 0 || _index >= _values.size()) {
return "";
}
// ScrollView clamps the offset to the laid-out content, so before the first layout this stays 0.
_sv.scrollTo(0, ((anywheresoftware.b4a.BALayout.LayoutParams) _inner.getChildAt(_index).getLayoutParams()).top);
_updatevisiblerange();
return "";
}
public void  _updatevisiblerange() {
int _y = _sv.getScrollY();
// The visible window runs from the scroll offset down by the base's height; before layout that
// height is 0, so no item counts as visible.
int _bottom = _y + _mbase.getHeight();
int _first = 0;
int _last = -1;
for (int _i = 0; _i < _inner.getChildCount(); _i++) {
anywheresoftware.b4a.BALayout.LayoutParams _p = (anywheresoftware.b4a.BALayout.LayoutParams) _inner.getChildAt(_i).getLayoutParams();
// An item is above the window when it ends at or above the offset, and it is in the window when it
// starts above the bottom edge. Example: five items of 100, base height 250, offset 150: item 0
// ends at 100, so first is 1; items 0 to 3 start before 400, so last is 3.
if (_p.top + _p.height <= _y) _first = _i + 1;
if (_p.top < _bottom) _last = _i;
}
if (_first != _firstvisible || _last != _lastvisible) {
_firstvisible = _first;
_lastvisible = _last;
__c.CallSubNew3(ba, _mcallback, _meventname + "_VisibleRangeChanged", _first, _last);
}
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and reports every name as not found, so this delegate runs no sub by name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
