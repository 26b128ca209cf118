/*
 * Static helpers shared across the app: they build and create the save folder path under external
 * storage and open store pages through view intents. _process_globals must run before
 * _duongdanmacdinh, because it sets the folder name that the path uses.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import anywheresoftware.b4a.BA;

public class somepublicsub {
	private static somepublicsub mostCurrent = new somepublicsub();

	/**
	 * Throws on any call, since a code module has no object to return.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
	public com.belrerex.photoprofile.profilephotosaverforinstagram.main _main = null;
	public com.belrerex.photoprofile.profilephotosaverforinstagram.starter _starter = null;
	public com.belrerex.photoprofile.profilephotosaverforinstagram.statemanager _statemanager = null;

	public static String _duongdanluu = "";

	public static String _duongdanmacdinh(BA ba, String CheckDir)
			throws Exception {
		// Creates the top folder before the subfolder so that both levels exist, and the returned
		// path matches the second MakeDir. With CheckDir "x" the result is the external root plus
		// "/InstaDP-Downloader/x".
		anywheresoftware.b4a.keywords.Common.File
				.MakeDir(anywheresoftware.b4a.keywords.Common.File
						.getDirRootExternal(), _duongdanluu);
		anywheresoftware.b4a.keywords.Common.File
				.MakeDir(
						anywheresoftware.b4a.keywords.Common.File
								.getDirRootExternal(), "/" + _duongdanluu + "/"
								+ CheckDir);
		return anywheresoftware.b4a.keywords.Common.File
				.getDirRootExternal()
				+ "/" + _duongdanluu + "/" + CheckDir;
	}

	public static String _moreapp(BA ba) throws Exception {
		anywheresoftware.b4a.objects.IntentWrapper Intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
		Intent1.Initialize(
				Intent1.ACTION_VIEW,
				"market://search?q=pub:example+publisher");
		// Starts the activity from the process BA when one is set, and otherwise from the BA
		// passed in.
		anywheresoftware.b4a.keywords.Common.StartActivity(ba.processBA != null ? ba.processBA : ba,
				Intent1.getObject());
		return "";
	}

	public static String _process_globals() throws Exception {
		_duongdanluu = "InstaDP-Downloader";
		return "";
	}

	public static String _rateapp(BA ba) throws Exception {
		anywheresoftware.b4a.objects.IntentWrapper Intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
		// Builds the link from the running app's package name, so it points at the listing for
		// this package.
		Intent1.Initialize(Intent1.ACTION_VIEW, "market://details?id="
				+ anywheresoftware.b4a.keywords.Common.Application
						.getPackageName());
		anywheresoftware.b4a.keywords.Common.StartActivity(ba.processBA != null ? ba.processBA : ba,
				Intent1.getObject());
		return "";
	}
}
