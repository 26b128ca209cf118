/*
 * Scales all views at rate 0.3, then centers two views horizontally in the given width.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout1{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// center horizontally
views.get("imgview").vw.setLeft((int)(width * 0.5  - views.get("imgview").vw.getWidth()/2));
// getWidth()/2 is integer division, so width 720 and a 201-wide button give a left of 360-100=260.
views.get("cmdsearch").vw.setLeft((int)(width * 0.5  - views.get("cmdsearch").vw.getWidth()/2));
}
}
