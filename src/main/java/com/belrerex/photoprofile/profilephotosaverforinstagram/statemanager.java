/*
 * Holds the app's key-value settings in one static map shared by the whole process. Every accessor
 * first calls _loadsettings, which fills the map only once: from the file when it exists, or as an
 * empty map otherwise. _setsetting changes only the map in memory, and nothing reaches the file
 * until _savesettings writes the whole map, so a value set without a later save is lost with the
 * process.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import anywheresoftware.b4a.BA;

/**
 * Keeps the app's settings in a file in the internal folder, read on first use and written by
 * _savesettings.
 */
public class statemanager {
	private static statemanager mostCurrent = new statemanager();

	public static Object getObject() {
		// A code module has no instance, so asking for one always fails.
		throw new RuntimeException("Code module does not support this method.");
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public static String _settingsfilename = "";
	public static anywheresoftware.b4a.objects.collections.Map _settings = null;
	public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
	public com.belrerex.photoprofile.profilephotosaverforinstagram.main _main = null;
	public com.belrerex.photoprofile.profilephotosaverforinstagram.starter _starter = null;
	public com.belrerex.photoprofile.profilephotosaverforinstagram.somepublicsub _somepublicsub = null;

	public static String _process_globals() throws Exception {
		_settingsfilename = "settings.properties";
		_settings = new anywheresoftware.b4a.objects.collections.Map();
		return "";
	}

	public static String _loadsettings(BA ba) throws Exception {
		// The map from _process_globals starts uninitialized; once it has been read or
		// initialized, later calls return here and the file is not read again.
		if (_settings.IsInitialized()) {
			return "";
		}
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), _settingsfilename)) {
			_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), _settingsfilename);
		} else {
			_settings.Initialize();
		}
		return "";
	}

	/** An unknown key gives "". */
	public static String _getsetting(BA ba, String _key) throws Exception {
		_loadsettings(ba);
		Object _value = _settings.Get(_key);
		// A stored value comes back in its string form.
		return _value == null ? "" : BA.ObjectToString(_value);
	}

	public static String _setsetting(BA ba, String _key, String _value) throws Exception {
		_loadsettings(ba);
		_settings.Put(_key, _value);
		return "";
	}

	public static String _savesettings(BA ba) throws Exception {
		_loadsettings(ba);
		anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), _settingsfilename, _settings);
		return "";
	}
}
