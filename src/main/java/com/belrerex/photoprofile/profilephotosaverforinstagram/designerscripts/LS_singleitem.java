/*
 * Scales all views at rate 0.3, then makes one image a full-width square with a label beneath it.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_singleitem{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// square image spanning the width, title placed right below it
views.get("imganhnho").vw.setWidth((int)(1.0 * width  - 4.0*scale));
// The 2-unit left offset is half of the 4 units taken off the width, so width 720 at scale 2 gives
// 712 wide at left 4.
views.get("imganhnho").vw.setLeft((int)(2.0*scale));
views.get("imganhnho").vw.setHeight(views.get("imganhnho").vw.getWidth());
views.get("lbltieudenho").vw.setTop((int)(views.get("imganhnho").vw.getTop() + views.get("imganhnho").vw.getHeight()));
}
}
