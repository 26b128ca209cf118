/*
 * Scales all views in the map at the layout builder's rate of 0.3, with no further per-view
 * positioning.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_left{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
