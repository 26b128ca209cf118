/*
 * Scales all views at rate 0.3, then sizes the toolbar and places the tab strip below it;
 * orientation sets the first values, and screens over 6.5 override them.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmmain{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// In landscape the tab strip keeps its designed height and only moves to 32 scaled units below the
// toolbar.
if (BA.ObjectToBoolean(String.valueOf(!LayoutBuilder.isPortrait()))){
views.get("actoolbarlight1").vw.setHeight((int)(48.0*scale));
views.get("tabstrip1").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight() + 32.0 * scale));
}
else{
views.get("actoolbarlight1").vw.setHeight((int)(56.0*scale));
views.get("tabstrip1").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight() + 50.0 * scale));
// The top is set first, so the strip fills to the bottom: scale 2, toolbar top 0 gives top 212,
// and a height of 1280 leaves 1068.
views.get("tabstrip1").vw.setHeight((int)(height * 1.0  - views.get("tabstrip1").vw.getTop()));
}
// larger screens (tablets) get a taller toolbar
if (LayoutBuilder.getScreenSize() > 6.5){
// This replaces either branch's values, so landscape also gets the filled height.
views.get("actoolbarlight1").vw.setHeight((int)(64.0*scale));
views.get("tabstrip1").vw.setTop((int)(views.get("actoolbarlight1").vw.getTop() + views.get("actoolbarlight1").vw.getHeight() + 90.0 * scale));
views.get("tabstrip1").vw.setHeight((int)(height * 1.0  - views.get("tabstrip1").vw.getTop()));
}
}
}
