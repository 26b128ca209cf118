/*
 * Shows one user's public profile picture and keeps a Saved list of downloaded files: a search
 * fetches the user's profile page, pulls the embedded JSON out of it, loads the picture and
 * enables download and copy. The Android lifecycle methods at the top pass everything on to the BA
 * event system. onCreate waits for the first layout through WaitForLayout, and afterFirstLayout
 * then raises globals, activity_create and activity_resume, which run the static underscore subs
 * below. Those subs share state through mostCurrent and the static fields, so they need a live,
 * resumed instance. Flows that wait (search, saved list, row actions, tab selection) are
 * ResumableSub state machines that return at each wait and continue from their saved state when
 * resumed.
 */
package com.belrerex.photoprofile.profilephotosaverforinstagram;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import com.maximus.id.id;
import com.salvadorjhai.widgets.JSTouchImageView;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACSearchViewWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager;
import uk.co.martinpearman.b4a.downloadmanager.RequestWrapper;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * The instance in the foreground. It is set in onCreate and onResume and cleared in onPause,
     * and every static sub reaches its views through it.
     */
    public static main mostCurrent;
    /**
     * Set once WaitForLayout has measured a non-zero layout. onCreate resets it so each new
     * instance measures its own layout.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised. It is passed as
     * firsttime, so asset icons load only once per process.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the process globals of all listed modules once per
     * process.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * The process-wide BA built by the first onCreate and reused by later instances. Hooks,
     * events, permissions and activity results all go through it.
     */
    public static BA processBA;
    /**
     * Cached subExists results. Null means not looked up yet, so each lookup happens on the first
     * key event only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * The per-instance BA bound to layout. It stays null until afterFirstLayout, and onResume uses
     * that to tell creation apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items handed in through addMenuItem. onCreateOptionsMenu turns them into Android menu items;
     * the list is created on the first add.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that paused without finishing. The next onCreate finishes it so
     * only one main stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    public static RuntimePermissions _rp = null;
    public static B4XViewWrapper.XUI _xui = null;
    /**
     * Placeholders from _process_globals. _activity_create replaces them with asset bitmaps on the
     * first create, and _activity_createmenu puts them on the toolbar items.
     */
    public static CanvasWrapper.BitmapWrapper _rateicon = null;
    public static CanvasWrapper.BitmapWrapper _favouriteicon = null;
    /**
     * Created on the first download in _downloadday, which also registers its receiver then; later
     * downloads reuse it.
     */
    public static B4ADownloadManager _dm = null;
    public Common __c = null;
    /**
     * The profile from the last successful parse in _returnimage. The copy and download buttons
     * read it.
     */
    public classuserinsta _userinsta = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public ACActionBar _toolbarhelper = null;
    public SlidingMenuWrapper _sm = null;
    public ACSearchViewWrapper _sv = null;
    public ACMenuItemWrapper _itemsearch = null;
    public ImageViewWrapper _imgmenuitem = null;
    public LabelWrapper _lblmenuitem = null;
    /**
     * The drawer list. Each row's value is its label string, which _clvmenu_itemclick compares.
     */
    public customlistview _clvmenu = null;
    public TabStripViewPager _tabstrip1 = null;
    public AdViewWrapper.InterstitialAdWrapper _iad = null;
    public ButtonWrapper _cmdshowads = null;
    public JSTouchImageView _imgview = null;
    public ButtonWrapper _cmddownload = null;
    public ButtonWrapper _cmdsearch = null;
    public UniversalImageLoader _il = null;
    public uilOptions _iloptions = null;
    public EditTextWrapper _txtusername = null;
    public ButtonWrapper _cmdcopy = null;
    /**
     * The Saved list. Each row's value is a _filedata built in _loadsaved.
     */
    public customlistview _lvdownload = null;
    /**
     * Each load of the singleitem layout rebinds these three fields to the views of the row just
     * loaded, so they always point at the latest row.
     */
    public LabelWrapper _lbltieudenho = null;
    public ImageViewWrapper _imganhnho = null;
    public LabelWrapper _lbltrongsuot = null;
    public httputils2service _httputils2service = null;
    public starter _starter = null;
    public somepublicsub _somepublicsub = null;
    public statemanager _statemanager = null;

    /**
     * True from onResume until onPause, because onPause clears mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so WaitForLayout and the hooks see this instance.
        mostCurrent = this;
        // On the first creation in the process this builds processBA, loads the table of subs and
        // sets the device scale from the display density.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.belrerex.photoprofile.profilephotosaverforinstagram", "com.belrerex.photoprofile.profilephotosaverforinstagram.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The activity stays marked paused until afterFirstLayout or a ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's BA; afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // the starter service runs the layout callback itself when it still has to start
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false)) {
            // When the starter is already running, layout polling starts here after a 5 ms delay.
            BA.handler.postDelayed(wl, 5);
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once. It
     * stops early if the layout was already handled or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured height and width into the layout params so later layout passes
            // use these fixed sizes.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // Another instance may have become current while the layout was awaited; then this one
        // does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.belrerex.photoprofile.profilephotosaverforinstagram", "com.belrerex.photoprofile.profilephotosaverforinstagram.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.belrerex.photoprofile.profilephotosaverforinstagram.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, then _globals makes fresh view wrappers on
        // mostCurrent. These must exist before activity_create loads layouts into them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // If activity_create made another instance current, the resume step below is skipped.
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later the options menu is invalidated through reflection so it is
        // rebuilt now that the activity subs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a hook returns true it has built the menu, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items added through addMenuItem, false is returned and no menu is shown.
        if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul. A click raises name_click with the item
            // title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home or up item raises activity_actionbarhomeclick. Any other item gets the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook result is ignored and true is always returned, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when the sub exists, with the new focus flag.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns the class object; the search passes it as the target module when it initializes its
     * httpjob.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Raises activity_keypress for one key code. A true or null result consumes the key; a false
     * result closes the activity on Back and otherwise lets the default handling run.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts as handled, the same as true.
            if (res == null || res == true)
                return true;
            // Back that the sub did not consume finishes the activity here, because the delayed
            // path has already returned true to Android.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is posted to the handler and onKeyDown returns true at
            // once. For other keys, and for Back on older versions, the sub runs inline and its
            // result decides whether super sees the key.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // As with key presses, a null or true result from activity_keyup consumes the key.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it and not the launching one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that comes before creation finished, or on an instance that has been replaced,
        // is ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // After mostCurrent is cleared, static subs must not touch views until the next resume. A
        // pause that does not finish records this instance so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            // The resume event is posted, not raised inline. ResumeMessage checks that this
            // instance is still current when it runs.
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly. When run, it does nothing unless that activity is still
     * mostCurrent, and only then clears the paused flag and raises activity_resume.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA handles the result first. The hook then gets the request and result codes but
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals sub, which is _globals below.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission.
        for (int i = 0; i < permissions.length; i++) {
            // Each event carries the permission name and whether its grant code equals
            // PERMISSION_GRANTED.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * The flag is set before the calls, so a module whose globals throw is not retried. The
     * exception is rethrown wrapped in a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                httputils2service._process_globals();
                main._process_globals();
                starter._process_globals();
                somepublicsub._process_globals();
                statemanager._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Creates empty wrappers. The two icons hold no bitmap until _activity_create loads them.
     */
    public static String _process_globals() throws Exception {
        _rp = new RuntimePermissions();
        _xui = new B4XViewWrapper.XUI();
        _rateicon = new CanvasWrapper.BitmapWrapper();
        _favouriteicon = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    /**
     * Order matters here. frmmain binds the wrapper fields to views first, then the toolbar
     * helper, search view and sliding menu are set up. The Left layout fills the drawer before
     * _createmenudrawer adds rows. Both tab pages exist before _configtabstrip styles them, and
     * the image loader is ready before any search.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        if (_firsttime) {
            _rateicon = Common.LoadBitmap(File.getDirAssets(), "like-button.png");
            _favouriteicon = Common.LoadBitmap(File.getDirAssets(), "favorite.png");
        }
        mostCurrent._activity.LoadLayout("frmmain", mostCurrent.activityBA);
        mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
        mostCurrent._toolbarhelper.setShowUpIndicator(true);
        mostCurrent._toolbarhelper.setUpIndicatorDrawable(_bitmaptobitmapdrawable(Common.LoadBitmap(File.getDirAssets(), "hamburger.png")).getObject());
        mostCurrent._actoolbarlight1.InitMenuListener();
        mostCurrent._sv.Initialize(mostCurrent.activityBA, "Search");
        mostCurrent._sv.setIconifiedByDefault(true);
        mostCurrent._sm.Initialize(mostCurrent.activityBA, "sm");
        // The drawer is offset by 30% of the width and its panel is 70% wide, so together they
        // cover the screen. On a 1080 px wide screen the offset is 324 px and the panel 756 px.
        mostCurrent._sm.setBehindOffset(Common.PerXToCurrent(30.0F, mostCurrent.activityBA));
        mostCurrent._sm.setMode(SlidingMenuWrapper.LEFT);
        PanelWrapper _pnlleft = new PanelWrapper();
        _pnlleft.Initialize(mostCurrent.activityBA, "");
        mostCurrent._sm.getMenu().AddView(_pnlleft.getObject(), 0, 0, Common.PerXToCurrent(70.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        _pnlleft.LoadLayout("Left", mostCurrent.activityBA);
        _createmenudrawer();
        // Tab 0 is Search and tab 1 is Saved. _tabstrip1_pageselected and the Favourite menu item
        // rely on Saved being index 1.
        mostCurrent._tabstrip1.LoadLayout("layout1", BA.ObjectToCharSequence("\ud83d\udd0e Search"));
        mostCurrent._tabstrip1.LoadLayout("frmsaved", BA.ObjectToCharSequence("\ud83d\udcbe Saved"));
        _configtabstrip();
        _bannerads("YOUR_BANNER_AD_UNIT_ID");
        _loadinterads("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The answer arrives in _activity_permissionresult.
        _rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Restores the username saved by the last search; an empty setting leaves the field as the
        // layout set it.
        if (statemanager._getsetting(mostCurrent.activityBA, "username").equals("") == false) {
            mostCurrent._txtusername.setText(BA.ObjectToCharSequence(statemanager._getsetting(mostCurrent.activityBA, "username")));
        }
        // The search later calls _il.loadimg, which needs the loader initialized here.
        _napcauhinhanhonline();
        return "";
    }

    /**
     * Builds one drawer row. A normal row loads pnlitemmenu, which rebinds _imgmenuitem and
     * _lblmenuitem to this row's views, then sets the icon from assets and the label. A divider
     * row is a 2 dip dark gray bar that ignores the icon, name and height arguments.
     */
    public static PanelWrapper _createlistitem(String _iconpng, String _tenchucnang, boolean _isdivider, int _width, int _height) throws Exception {
        PanelWrapper _p1 = new PanelWrapper();
        _p1.Initialize(mostCurrent.activityBA, "");
        if (_isdivider == false) {
            _p1.SetLayout(0, 0, _width, _height);
            _p1.LoadLayout("pnlitemmenu", mostCurrent.activityBA);
            _p1.setColor(Color.TRANSPARENT);
            // Works only because the LoadLayout call above just pointed these shared fields at
            // this row's views.
            mostCurrent._imgmenuitem.setBitmap(Common.LoadBitmap(File.getDirAssets(), _iconpng).getObject());
            mostCurrent._lblmenuitem.setText(BA.ObjectToCharSequence(_tenchucnang));
        } else {
            _p1.SetLayout(0, 0, _width, Common.DipToCurrent(2));
            // divider line
            _p1.setColor(Color.DKGRAY);
        }
        return _p1;
    }

    /**
     * Adds seven rows: Home, Search, a divider, Rate, More Apps, a divider and Exit. Each value is
     * the label string compared in _clvmenu_itemclick, and the dividers carry "", which matches no
     * action. Row width comes from the list view, which already has its size after the Left layout
     * loaded.
     */
    public static String _createmenudrawer() throws Exception {
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("home.png", "Home", false, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(50)).getObject()), "Home");
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("search.png", "Search", false, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(50)).getObject()), "Search");
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("", "", true, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(1)).getObject()), "");
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("review.png", "Rate", false, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(50)).getObject()), "Rate");
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("play-store.png", "More Apps", false, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(50)).getObject()), "More Apps");
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("", "", true, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(1)).getObject()), "");
        mostCurrent._clvmenu._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem("logout.png", "Exit", false, mostCurrent._clvmenu._asview().getWidth(), Common.DipToCurrent(50)).getObject()), "Exit");
        return "";
    }

    /**
     * Rebuilds the toolbar menu: Rate and Favourite are always shown, and Search hosts the search
     * view. Icons are found by title after the items exist, and the same titles drive
     * _actoolbarlight1_menuitemclick.
     */
    public static String _activity_createmenu(ACMenuWrapper _menu) throws Exception {
        _menu.Clear();
        ACMenuItemWrapper _itemrate = mostCurrent._actoolbarlight1.getMenu().Add2(0, 0, "Rate", (Drawable) Common.Null);
        _itemrate.setShowAsAction(_itemrate.SHOW_AS_ACTION_ALWAYS);
        ACMenuItemWrapper _itemfavourite = mostCurrent._actoolbarlight1.getMenu().Add2(0, 0, "Favourite", (Drawable) Common.Null);
        _itemfavourite.setShowAsAction(_itemfavourite.SHOW_AS_ACTION_ALWAYS);
        mostCurrent._itemsearch = mostCurrent._actoolbarlight1.getMenu().Add2(1, 1, "Search", (Drawable) Common.Null);
        mostCurrent._itemsearch.setSearchView(mostCurrent._sv);
        _updateicon("Rate", _rateicon);
        _updateicon("Favourite", _favouriteicon);
        mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * A denied storage permission shows a blocking message and asks again, so each denial leads to
     * another request. Results for any other permission are only logged.
     */
    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (_result == false) {
                Common.Msgbox(BA.ObjectToCharSequence("This app needs write data to your phone. Without this permission, this app cant work! Please 'Allow' to continue"), BA.ObjectToCharSequence("Allow app to save file"), mostCurrent.activityBA);
                _rp.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            Common.Log("Users dont allow ");
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Dispatches by item title. Rate runs the shared rate routine and Favourite scrolls to tab 1,
     * the Saved page.
     */
    public static String _actoolbarlight1_menuitemclick(ACMenuItemWrapper _item) throws Exception {
        Common.Log("Clicked: " + _item.getTitle());
        if (_item.getTitle().equals("Rate")) {
            somepublicsub._rateapp(mostCurrent.activityBA);
        }
        if (_item.getTitle().equals("Favourite")) {
            mostCurrent._tabstrip1.ScrollTo(1, true);
        }
        return "";
    }

    /**
     * The hamburger navigation icon opens the sliding drawer.
     */
    public static String _actoolbarlight1_navigationitemclick() throws Exception {
        mostCurrent._sm.ShowMenu();
        return "";
    }

    /**
     * Shrinks the image view to the bitmap's aspect ratio and centers it inside its current
     * bounds. For a 400x400 view and an 800x400 bitmap the ratio 2 beats 1, so the height becomes
     * 400/800*400 = 200 and top moves down (400-200)/2 = 100. For a 400x800 bitmap the width
     * becomes 200 and left moves 100. It works from the view's current bounds.
     */
    public static String _adjustimageview2(ImageViewWrapper _img, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        _img.setVisible(true);
        if ((double) _bmp.getWidth() / _bmp.getHeight() > (double) _img.getWidth() / _img.getHeight()) {
            int _scale = (int) ((double) _bmp.getHeight() / _bmp.getWidth() * _img.getWidth());
            int _top = (int) ((_img.getHeight() - _scale) / 2.0);
            _img.setHeight(_scale);
            _img.setTop(_img.getTop() + _top);
        } else {
            int _scale = (int) ((double) _bmp.getWidth() / _bmp.getHeight() * _img.getHeight());
            int _left = (int) ((_img.getWidth() - _scale) / 2.0);
            _img.setWidth(_scale);
            _img.setLeft(_img.getLeft() + _left);
        }
        _img.setGravity(Gravity.FILL);
        _img.setBitmap(_bmp.getObject());
        return "";
    }

    /**
     * Adds a smart banner directly under the toolbar at full width, with its height chosen by
     * screen size and orientation, and starts loading it.
     */
    public static String _bannerads(String _idbanner) throws Exception {
        AdViewWrapper _banner = new AdViewWrapper();
        _banner.Initialize2(mostCurrent.activityBA, "Ad123", _idbanner, AdViewWrapper.SIZE_SMART_BANNER);
        int _hei;
        // smaller banner on phones, landscape phones get the smallest one
        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6) {
            // On screens under 6 inches, landscape (width greater than height) gets 32 dip and
            // portrait 50 dip. Larger screens get 90 dip.
            _hei = Common.PerXToCurrent(100.0F, mostCurrent.activityBA) > Common.PerYToCurrent(100.0F, mostCurrent.activityBA) ? Common.DipToCurrent(32) : Common.DipToCurrent(50);
        } else {
            _hei = Common.DipToCurrent(90);
        }
        mostCurrent._activity.AddView(_banner.getObject(), Common.DipToCurrent(0), mostCurrent._actoolbarlight1.getTop() + mostCurrent._actoolbarlight1.getHeight(), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _hei);
        _banner.LoadAd();
        return "";
    }

    /**
     * Wraps a bitmap as a drawable for the toolbar icon setters.
     */
    public static BitmapDrawable _bitmaptobitmapdrawable(CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        BitmapDrawable _b = new BitmapDrawable();
        _b.Initialize(_bmp.getObject());
        return _b;
    }

    /**
     * Used for sharing on SDK N or newer. The file is copied into starter._shared and sent as a
     * content URI from _createfileprovideruri, with read permission granted to the receiving app.
     */
    public static String _chiasefilenewverionsdk26(String _duongdandaydu, String _tenfile) throws Exception {
        File.Copy(_duongdandaydu, _tenfile, starter._shared, _tenfile);
        IntentWrapper _smail = new IntentWrapper();
        _smail.Initialize("android.intent.action.SEND", "");
        _smail.SetType(_travetype(_tenfile));
        _smail.PutExtra("android.intent.extra.STREAM", _createfileprovideruri(starter._shared, _tenfile));
        _smail.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Common.StartActivity(processBA, _smail.getObject());
        return "";
    }

    public static String _chiasefilethongthuong(String _duongdandaydu, String _tenfile) throws Exception {
        IntentWrapper _smail = new IntentWrapper();
        _smail.Initialize("android.intent.action.SEND", "file://" + File.Combine(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _tenfile));
        _smail.SetComponent("android/com.android.internal.app.ResolverActivity");
        _smail.SetType(_travetype(_tenfile));
        Common.StartActivity(processBA, _smail.getObject());
        return "";
    }

    /**
     * Dispatches on the row value string. Exit ends the app; Search opens a blocking input dialog
     * and searches only when OK is pressed. The drawer is closed after any row, dividers included.
     */
    public static String _clvmenu_itemclick(int _index, Object _value) throws Exception {
        if (_value.equals("Rate")) {
            somepublicsub._rateapp(mostCurrent.activityBA);
        }
        if (_value.equals("More Apps")) {
            somepublicsub._moreapp(mostCurrent.activityBA);
        }
        if (_value.equals("Exit")) {
            Common.ExitApplication();
        }
        if (_value.equals("Search")) {
            InputDialog _inp = new InputDialog();
            _inp.setHint("Enter username to search");
            int _result = _inp.Show("Enter username to search", "Search", "OK", "Cancel", "", mostCurrent.activityBA, B4AApplication.getIcon().getObject());
            if (_result == DialogInterface.BUTTON_POSITIVE) {
                _searchnow(_inp.getInput());
            }
        }
        mostCurrent._sm.HideMenus();
        return "";
    }

    /**
     * Clears the clipboard, then puts a multi-line summary of _userinsta on it and also shows it
     * as a long toast. The button only becomes visible after _returnimage has filled _userinsta.
     */
    public static String _cmdcopy_click() throws Exception {
        BClipboard.clrText(mostCurrent.activityBA);
        String _str = "Copied to clipboard!!!!!!\nUsername : " + mostCurrent._userinsta._username
                + "\nFull Name: " + mostCurrent._userinsta._full_name
                + "\nID : " + mostCurrent._userinsta._id
                + "\nFollow count: " + BA.NumberToString(mostCurrent._userinsta._count_follow)
                + "\nFollower count: " + BA.NumberToString(mostCurrent._userinsta._count_followed)
                + "\nProfile Pic URL: " + mostCurrent._userinsta._profile_pic_url
                + "\nHD Profile Pic URL: " + mostCurrent._userinsta._profile_pic_url_hd;
        Common.ToastMessageShow(BA.ObjectToCharSequence(_str), true);
        BClipboard.setText(mostCurrent.activityBA, _str);
        return "";
    }

    /**
     * Prefers the HD URL. An HD value that is blank after trimming falls back to the normal
     * picture URL, and the empty folder argument selects the default folder.
     */
    public static String _cmddownload_click() throws Exception {
        if (mostCurrent._userinsta._profile_pic_url_hd.trim().equals("") == false) {
            _downloadday(mostCurrent._userinsta._profile_pic_url_hd, "");
        } else {
            _downloadday(mostCurrent._userinsta._profile_pic_url, "");
        }
        return "";
    }

    /**
     * Each click makes a new state machine and runs it until its first wait or its end.
     */
    public static void _cmdsearch_click() throws Exception {
        ResumableSub_cmdsearch_Click rsub = new ResumableSub_cmdsearch_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Steps through the search as a state machine. With an empty username it goes straight to the
     * end state 14. Otherwise it saves the name, shows progress, starts the download and parks in
     * state 15 until jobdone. A successful page is then either parsed (state 9) or reported as not
     * found (state 11); a failed request is reported in state 16. All three paths release the job
     * in state 12.
     */
    public static class ResumableSub_cmdsearch_Click extends BA.ResumableSub {
        main parent;
        httpjob _readuser = null;

        public ResumableSub_cmdsearch_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 14;
                        // A username that is blank after trimming jumps to the end state with no
                        // message and no request.
                        if (mostCurrent._txtusername.getText().trim().equals("") == false) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // The untrimmed text is saved as the username setting and written out
                        // before the request starts.
                        statemanager._setsetting(mostCurrent.activityBA, "username", mostCurrent._txtusername.getText());
                        statemanager._savesettings(mostCurrent.activityBA);
                        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Search user and download DP now...."));
                        _readuser = new httpjob();
                        _readuser._initialize(processBA, "", main.getObject());
                        // The untrimmed username is placed between the site root and a trailing
                        // slash to form the profile page URL.
                        _readuser._download("https://www.instagram.com/" + mostCurrent._txtusername.getText() + "/");
                        // Registers this object for the jobdone event of _readuser and returns.
                        // The resume lands in state 15 with the finished job in result[0].
                        Common.WaitFor("jobdone", processBA, this, _readuser);
                        state = 15;
                        return;
                    case 15:
                        state = 4;
                        _readuser = (httpjob) result[0];
                        break;
                    case 4:
                        state = 16;
                        if (_readuser._success) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        break;
                    case 7:
                        state = 12;
                        // A page containing the dialog-404 marker is treated as an unknown user;
                        // any other successful page goes to parsing.
                        if (!_readuser._getstring().contains("dialog-404")) {
                            state = 9;
                        } else {
                            state = 11;
                        }
                        break;
                    case 9:
                        state = 12;
                        // the profile data is embedded as JSON in the page
                        _returnimage(_stringbetween(_readuser._getstring(), "<script type=\"text/javascript\">window._sharedData = ", ";</script>"));
                        break;
                    case 11:
                        state = 12;
                        Common.Msgbox(BA.ObjectToCharSequence("Not found username, please check again!!"), BA.ObjectToCharSequence("Not found username!"), mostCurrent.activityBA);
                        // The progress dialog is hidden here on the not-found path; on the parse
                        // path _returnimage hides it.
                        Common.ProgressDialogHide();
                        break;
                    case 16:
                        state = 12;
                        Common.Msgbox(BA.ObjectToCharSequence("Could not load the profile, please check the connection and try again!!"), BA.ObjectToCharSequence("Search failed!"), mostCurrent.activityBA);
                        Common.ProgressDialogHide();
                        break;
                    case 12:
                        state = 13;
                        // Every path that started a request releases the job here.
                        _readuser._release();
                        break;
                    case 13:
                        state = 14;
                        break;
                    case 14:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has no body. The search gets its finished job through Common.WaitFor on jobdone.
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }

    public static String _cmdshowads_click() throws Exception {
        _showinterads();
        return "";
    }

    /**
     * Styles every tab title from _getalltablabels: Roboto from assets, centered text, size 14,
     * and half the screen width for each of the two tabs.
     */
    public static String _configtabstrip() throws Exception {
        LabelWrapper _lb = new LabelWrapper();
        BA.IterableList group = _getalltablabels(mostCurrent._tabstrip1);
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            _lb.setObject((TextView) group.Get(index));
            _lb.setTypeface(TypefaceWrapper.LoadFromAssets("Roboto-Regular.ttf"));
            _lb.setGravity(Gravity.CENTER);
            _lb.setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
            _lb.setTextSize(14.0F);
        }
        return "";
    }

    /**
     * Calls FileProvider.getUriForFile with the authority package name plus ".provider" and a
     * java.io.File of folder and name. FileProvider throws IllegalArgumentException when no
     * provider matches that authority or the path lies outside its configured folders.
     */
    public static Object _createfileprovideruri(String _duongdan, String _ten) throws Exception {
        JavaObject _jo = new JavaObject();
        JavaObject _c = new JavaObject();
        _c.InitializeContext(processBA);
        _jo.InitializeStatic("android.support.v4.content.FileProvider");
        JavaObject _f = new JavaObject();
        _f.InitializeNewInstance("java.io.File", new Object[]{_duongdan, _ten});
        return _jo.RunMethod("getUriForFile", new Object[]{_c.getObject(), B4AApplication.getPackageName() + ".provider", _f.getObject()});
    }

    public static String _downloadday(String _url, String _duongdan) throws Exception {
        String _ten = mostCurrent._userinsta._username + "-" + mostCurrent._userinsta._id + ".jpg";
        if (File.Exists(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, _duongdan), _ten)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("File " + _ten + " is already downloaded"), true);
        } else {
            // One receiver for the process, registered with the first download.
            if (_dm == null) {
                _dm = new B4ADownloadManager();
                _dm.RegisterReceiver(processBA, "DownloadManager1");
            }
            RequestWrapper _r = new RequestWrapper();
            _r.Initialize(_url);
            _r.setDescription("File..." + _ten);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Staring download file " + _ten), true);
            _r.setDestinationUri("file://" + File.Combine(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, _duongdan), _ten));
            _r.setTitle("File..." + _ten);
            _r.setVisibleInDownloadsUi(true);
            _dm.Enqueue(processBA, _r.getObject());
        }
        return "";
    }

    /**
     * Reads the private tabStrip field of the tab pager, then its tabsContainer, through
     * reflection, and collects the children that are TextViews. It depends on those field names
     * being present.
     */
    public static List _getalltablabels(TabStripViewPager _tableft) throws Exception {
        JavaObject _t = new JavaObject();
        _t.setObject(_tableft);
        // the tab titles live in private fields of the underlying tab strip
        Reflection _r = new Reflection();
        _r.Target = _t.GetField("tabStrip");
        PanelWrapper _p = new PanelWrapper();
        _p.setObject((ViewGroup) _r.GetField("tabsContainer"));
        List _foundlabels = new List();
        _foundlabels.Initialize();
        ConcreteViewWrapper _v = new ConcreteViewWrapper();
        int size = _p.getSize();
        for (int _i = 0; _i < size; _i++) {
            _v.setObject((View) _p.Get(_i));
            if (_v.getObjectOrNull() instanceof TextView) {
                _foundlabels.Add(_v.getObject());
            }
        }
        return _foundlabels;
    }

    /**
     * Returns the file name up to its last dot, so photo.v2.jpg gives photo.v2.
     */
    public static String _getbasename(String _pathfile) throws Exception {
        String _filename = _getfilename(_pathfile);
        return _filename.substring(0, _filename.lastIndexOf("."));
    }

    /**
     * Returns the text after the last dot, so photo.v2.jpg gives jpg. With no dot, lastIndexOf
     * gives -1 and the whole string comes back.
     */
    public static String _getfileext(String _pathfile) throws Exception {
        return _pathfile.substring(_pathfile.lastIndexOf(".") + 1);
    }

    /**
     * Returns the text after the last slash. A plain name with no slash comes back unchanged.
     */
    public static String _getfilename(String _pathfile) throws Exception {
        return _pathfile.substring(_pathfile.lastIndexOf("/") + 1);
    }

    /**
     * Searches the toolbar menu in order and returns the first item whose title matches exactly.
     * When none matches it returns a wrapper holding null.
     */
    public static ACMenuItemWrapper _getmenuitem(String _itemname) throws Exception {
        int limit = mostCurrent._actoolbarlight1.getMenu().Size() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            ACMenuItemWrapper _m = mostCurrent._actoolbarlight1.getMenu().GetItem(_i);
            if (_m.getTitle().equals(_itemname)) {
                return _m;
            }
        }
        return (ACMenuItemWrapper) AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), (MenuItem) Common.Null);
    }

    /**
     * Makes fresh wrappers on mostCurrent for each new instance; layouts loaded in
     * _activity_create bind them to views.
     */
    public static String _globals() throws Exception {
        mostCurrent._userinsta = new classuserinsta();
        mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
        mostCurrent._toolbarhelper = new ACActionBar();
        mostCurrent._sm = new SlidingMenuWrapper();
        mostCurrent._sv = new ACSearchViewWrapper();
        mostCurrent._itemsearch = new ACMenuItemWrapper();
        mostCurrent._imgmenuitem = new ImageViewWrapper();
        mostCurrent._lblmenuitem = new LabelWrapper();
        mostCurrent._clvmenu = new customlistview();
        mostCurrent._tabstrip1 = new TabStripViewPager();
        mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._cmdshowads = new ButtonWrapper();
        mostCurrent._imgview = new JSTouchImageView();
        mostCurrent._cmddownload = new ButtonWrapper();
        mostCurrent._cmdsearch = new ButtonWrapper();
        mostCurrent._il = new UniversalImageLoader();
        mostCurrent._iloptions = new uilOptions();
        mostCurrent._txtusername = new EditTextWrapper();
        mostCurrent._cmdcopy = new ButtonWrapper();
        mostCurrent._lvdownload = new customlistview();
        mostCurrent._lbltieudenho = new LabelWrapper();
        mostCurrent._imganhnho = new ImageViewWrapper();
        mostCurrent._lbltrongsuot = new LabelWrapper();
        return "";
    }

    /**
     * Loads the next interstitial as soon as the shown one closes.
     */
    public static String _iad_adclosed() throws Exception {
        mostCurrent._iad.LoadAd();
        return "";
    }

    public static void _lbltrongsuot_click() throws Exception {
        ResumableSub_lbltrongsuot_Click rsub = new ResumableSub_lbltrongsuot_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Runs the action menu for a Saved row. Index 0 opens the file, 1 shares it, 3 deletes it
     * after an async confirm, and 2 renames it through a blocking dialog. The branches are checked
     * in the order 0, 1, 3, 2 and at most one matches; an index outside 0 to 3 just ends the sub.
     * Exceptions from delete or rename are caught through catchState and logged.
     */
    public static class ResumableSub_lbltrongsuot_Click extends BA.ResumableSub {
        main parent;
        _filedata _ml = null;
        int _m = 0;
        String[] _chucnang = null;
        List _r = null;
        int _result = 0;
        InputDialog _inputmoi = null;
        String _duoigoc = "";

        public ResumableSub_lbltrongsuot_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // The sender is the tapped label inside a row. _getitemfromview finds
                            // that row, and its value is the _filedata added by _loadsaved.
                            _ml = (_filedata) mostCurrent._lvdownload._getvalue(mostCurrent._lvdownload._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
                            _chucnang = new String[]{"\ud83c\udf04 Open it", "\u27a1 Share it", "\ud83d\udcdd Rename", "\u274c Delete"};
                            _r = new List();
                            _r.Initialize();
                            _r.AddAll(Common.ArrayToList(_chucnang));
                            _m = id.InputList1(_r, "Function", mostCurrent.activityBA);
                            break;
                        case 1:
                            state = 10;
                            if (_m == 0) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            break;
                        case 4:
                            state = 9;
                            if (Phone.getSdkVersion() >= Build.VERSION_CODES.N) {
                                state = 6;
                            } else {
                                state = 8;
                            }
                            break;
                        case 6:
                            state = 9;
                            _mofilenewverionsdk26(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _ml.tieude);
                            break;
                        case 8:
                            state = 9;
                            _mofilethongthuong(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _ml.tieude);
                            break;
                        case 9:
                            state = 10;
                            break;
                        case 10:
                            state = 19;
                            if (_m == 1) {
                                state = 12;
                            }
                            break;
                        case 12:
                            state = 13;
                            break;
                        case 13:
                            state = 18;
                            if (Phone.getSdkVersion() >= Build.VERSION_CODES.N) {
                                state = 15;
                            } else {
                                state = 17;
                            }
                            break;
                        case 15:
                            state = 18;
                            _chiasefilenewverionsdk26(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _ml.tieude);
                            break;
                        case 17:
                            state = 18;
                            _chiasefilethongthuong(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _ml.tieude);
                            break;
                        case 18:
                            state = 19;
                            break;
                        case 19:
                            state = 32;
                            if (_m == 3) {
                                state = 21;
                            }
                            break;
                        case 21:
                            state = 22;
                            // Shows an async confirm box, waits for msgbox_result and returns. The
                            // resume lands in state 46 with the pressed button code in result[0].
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete file " + _ml.tieude + " ?"), BA.ObjectToCharSequence("Delete"), "OK", "Cancel", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 46;
                            return;
                        case 46:
                            state = 22;
                            _result = (Integer) result[0];
                            break;
                        case 22:
                            state = 31;
                            if (_result == DialogInterface.BUTTON_POSITIVE) {
                                state = 24;
                            }
                            break;
                        case 24:
                            state = 25;
                            break;
                        case 25:
                            state = 30;
                            // catchState 29 covers state 27, so a failed delete or reload goes to
                            // 29, which logs LastException.
                            catchState = 29;
                            state = 27;
                            break;
                        case 27:
                            state = 30;
                            catchState = 29;
                            // After deleting, the whole Saved list is rebuilt.
                            File.Delete(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _ml.tieude);
                            _loadsaved();
                            break;
                        case 29:
                            state = 30;
                            catchState = 0;
                            Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
                            break;
                        case 30:
                            state = 31;
                            catchState = 0;
                            break;
                        case 31:
                            state = 32;
                            break;
                        case 32:
                            state = 45;
                            if (_m == 2) {
                                state = 34;
                            }
                            break;
                        case 34:
                            state = 35;
                            _inputmoi = new InputDialog();
                            _inputmoi.setHint("Rename file for " + _ml.tieude);
                            _inputmoi.setInput(_getbasename(_ml.tieude));
                            // The input starts with the base name and the extension is kept apart.
                            // For abc-123.jpg the input shows abc-123 and the kept extension is
                            // jpg, so typing my pic gives my-pic.jpg.
                            _duoigoc = _getfileext(_ml.tieude);
                            break;
                        case 35: {
                            state = 44;
                            int _answer = _inputmoi.Show("Rename for " + _ml.tieude, "Rename-WITHOUT SPACE!!!!", "OK", "Cancel", "", mostCurrent.activityBA, (Bitmap) Common.Null);
                            // Continues only on OK with input that is not blank after trimming;
                            // otherwise the sub ends.
                            if (_answer == DialogInterface.BUTTON_POSITIVE && !_inputmoi.getInput().trim().equals("")) {
                                state = 37;
                            }
                            break;
                        }
                        case 37:
                            state = 38;
                            break;
                        case 38:
                            state = 43;
                            catchState = 42;
                            state = 40;
                            break;
                        case 40:
                            state = 43;
                            catchState = 42;
                            // spaces are replaced, the original extension is kept
                            _renamefilemoi(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _ml.tieude, somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _inputmoi.getInput().replace(" ", "-") + "." + _duoigoc);
                            // The list is rebuilt whether or not renameTo reported success.
                            _loadsaved();
                            break;
                        case 42:
                            state = 43;
                            catchState = 0;
                            Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
                            break;
                        case 43:
                            state = 44;
                            catchState = 0;
                            break;
                        case 44:
                            state = 45;
                            break;
                        case 45:
                            state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With no handler state the exception goes to the caller. Otherwise it is
                    // stored as LastException and the loop goes on at the handler state.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Has no body. The delete confirm gets its button code through Common.WaitFor on
     * msgbox_result.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Starts loading the first interstitial. _showinterads and _iad_adclosed load the later ones.
     */
    public static String _loadinterads(String _idinter) throws Exception {
        mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", _idinter);
        mostCurrent._iad.LoadAd();
        return "";
    }

    /**
     * Each call makes a new state machine and runs it until its first Sleep.
     */
    public static void _loadsaved() throws Exception {
        ResumableSub_loadsaved rsub = new ResumableSub_loadsaved(null);
        rsub.resume(processBA, null);
    }

    /**
     * Rebuilds the Saved list as a state machine. It shows progress, yields, reads the saved-file
     * list, clears the list view and adds one empty panel per file. It then fills the first
     * visible rows and jumps to the top. Any exception goes to state 13, which logs, hides the
     * progress and then ends.
     */
    public static class ResumableSub_loadsaved extends BA.ResumableSub {
        main parent;
        classsavedimage _filetaive = null;
        int _i = 0;
        Map _mapday = null;
        _filedata _cd = null;
        B4XViewWrapper _p = null;
        int step10;
        int limit10;

        public ResumableSub_loadsaved(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            break;
                        case 1:
                            state = 14;
                            // catchState 13 stays in force from here to the end of the loop, so a
                            // failure while reading or adding rows logs and hides the progress
                            // dialog.
                            catchState = 13;
                            state = 3;
                            break;
                        case 3:
                            state = 4;
                            catchState = 13;
                            Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading......"));
                            // Sleep(0) returns and resumes on a later message, so the progress
                            // dialog can appear before the work starts.
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            state = 15;
                            return;
                        case 15:
                            state = 4;
                            _filetaive = new classsavedimage();
                            // Builds the list of saved files that the loop below reads.
                            _filetaive._initialize(processBA, 0);
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            state = 16;
                            return;
                        case 16:
                            state = 4;
                            mostCurrent._lvdownload._clear();
                            mostCurrent._lvdownload._asview().setColor(Color.WHITE);
                            break;
                        case 4:
                            state = 11;
                            // If that list was never initialized, no rows are added, but the list
                            // still jumps to the top and hides the progress dialog.
                            if (_filetaive._danhsachfiledatai.IsInitialized()) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            break;
                        case 7:
                            state = 10;
                            // This is a counted loop from 0 to size-1 in steps of 1: state 17
                            // tests, 9 is the body and 18 increments. With an empty list the limit
                            // is -1, so 17 goes straight to 10.
                            step10 = 1;
                            limit10 = _filetaive._danhsachfiledatai.getSize() - 1;
                            _i = 0;
                            state = 17;
                            break;
                        case 9:
                            state = 18;
                            _mapday = new Map();
                            _mapday.setObject((Map.MyMap) _filetaive._danhsachfiledatai.Get(_i));
                            _cd = new _filedata();
                            _cd.Initialize();
                            // The map keys ten and ngaygio supply the file name and the stored
                            // time string.
                            _cd.tieude = BA.ObjectToString(_mapday.Get("ten"));
                            _cd.ngaythang = BA.ObjectToString(_mapday.Get("ngaygio"));
                            _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
                            _p.SetColorAndBorder(Color.WHITE, Common.DipToCurrent(1), Color.BLACK, Common.DipToCurrent(1));
                            // Row height is the full screen width minus 4 dip plus 35 dip. At 1080
                            // px width and density 3 that gives 1080 - 12 + 105 = 1173 px.
                            _p.SetLayoutAnimated(0, 0, 0, mostCurrent._lvdownload._asview().getWidth(), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(4) + Common.DipToCurrent(35));
                            // the item layout is loaded lazily in lvdownload_VisibleRangeChanged
                            mostCurrent._lvdownload._add(_p, _cd);
                            break;
                        case 10:
                            state = 11;
                            // Called with 0 and 0, this fills rows 0 and 1, or only row 0 when
                            // there is one row.
                            _lvdownload_visiblerangechanged(0, 0);
                            break;
                        case 11:
                            state = 14;
                            mostCurrent._lvdownload._jumptoitem(0);
                            Common.ProgressDialogHide();
                            break;
                        case 13:
                            state = 14;
                            catchState = 0;
                            // Only a fixed word is logged; the exception itself stays in
                            // LastException.
                            Common.Log("Loi");
                            Common.ProgressDialogHide();
                            break;
                        case 14:
                            state = -1;
                            catchState = 0;
                            break;
                        case 17:
                            state = 10;
                            if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10)
                                state = 9;
                            break;
                        case 18:
                            state = 17;
                            _i = _i + step10;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Loads rows lazily, from one before the first visible row to one after the last, clamped to
     * the list. Only rows without child views get the singleitem layout, a thumbnail and a
     * caption. With first 5, last 8 and 20 rows, rows 4 to 9 are filled. An exception is stored as
     * LastException and skips the remaining rows.
     */
    public static String _lvdownload_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        try {
            int limit = (int) Common.Min(_lastindex + 1, mostCurrent._lvdownload._getsize() - 1);
            for (int _i = (int) Common.Max(0, _firstindex - 1); _i <= limit; _i++) {
                B4XViewWrapper _p = mostCurrent._lvdownload._getpanel(_i);
                if (_p.getNumberOfViews() == 0) {
                    _filedata _cd = (_filedata) mostCurrent._lvdownload._getvalue(_i);
                    _p.LoadLayout("singleitem", mostCurrent.activityBA);
                    CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
                    // Loads the saved image at full size from the default folder by its file name.
                    _bmp.Initialize(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _cd.tieude);
                    _adjustimageview2(mostCurrent._imganhnho, _bmp);
                    // The stored time is parsed as a double, cut to long ticks and shown as name,
                    // a new line, then time - date.
                    mostCurrent._lbltieudenho.setText(BA.ObjectToCharSequence(_cd.tieude + "\n" + DateTime.Time((long) Double.parseDouble(_cd.ngaythang)) + " - " + DateTime.Date((long) Double.parseDouble(_cd.ngaythang))));
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Copies the file into starter._shared and opens it with a VIEW intent. The intent carries the
     * content URI as data, the type from _travetype and read permission for the viewer. Failures
     * are stored as LastException, not thrown.
     */
    public static String _mofilenewverionsdk26(String _duongdandaydu, String _tenfile) throws Exception {
        try {
            File.Copy(_duongdandaydu, _tenfile, starter._shared, _tenfile);
            IntentWrapper _smail = new IntentWrapper();
            _smail.Initialize("android.intent.action.VIEW", BA.ObjectToString(_createfileprovideruri(starter._shared, _tenfile)));
            _smail.SetType(_travetype(_tenfile));
            _smail.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Common.StartActivity(processBA, _smail.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _mofilethongthuong(String _duongdandaydu, String _tenfile) throws Exception {
        try {
            IntentWrapper _smail = new IntentWrapper();
            _smail.Initialize("android.intent.action.VIEW", "file://" + File.Combine(somepublicsub._duongdanmacdinh(mostCurrent.activityBA, ""), _tenfile));
            _smail.SetComponent("android/com.android.internal.app.ResolverActivity");
            _smail.SetType(_travetype(_tenfile));
            Common.StartActivity(processBA, _smail.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Sets up the image loader with asset placeholders: load.png while loading, noinfo.png for an
     * empty URI and err.png on failure. It uses RGB 565 bitmaps and no memory or disk cache, so
     * each search downloads the picture again. The loader raises its events with the uil prefix.
     */
    public static String _napcauhinhanhonline() throws Exception {
        CanvasWrapper.BitmapWrapper _bp = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable _cd = new BitmapDrawable();
        _bp.Initialize(File.getDirAssets(), "load.png");
        _cd.Initialize(_bp.getObject());
        CanvasWrapper.BitmapWrapper _bp1 = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable _cd1 = new BitmapDrawable();
        _bp1.Initialize(File.getDirAssets(), "noinfo.png");
        _cd1.Initialize(_bp1.getObject());
        CanvasWrapper.BitmapWrapper _bp2 = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable _cd2 = new BitmapDrawable();
        _bp2.Initialize(File.getDirAssets(), "err.png");
        _cd2.Initialize(_bp2.getObject());
        mostCurrent._iloptions.Initialize(processBA);
        mostCurrent._iloptions.bitmapConfig565().cacheInMemory(false).cacheOnDisc(false).delayBeforeLoading(0)
                .showImageForEmptyUri(_cd1.getObject()).showImageOnLoading(_cd.getObject())
                .showImageOnFail(_cd2.getObject()).RoundedBitmapDisplayer(0, 0);
        mostCurrent._il.Initialize(processBA, "uil", mostCurrent._iloptions.build());
        return "";
    }

    /**
     * Renames through java.io.File.renameTo and returns its result. A rename that does not happen
     * gives false, not an exception.
     */
    public static boolean _renamefilemoi(String _thumucgoc, String _tengoc, String _thumucmoi, String _tenmoi) throws Exception {
        JavaObject _filegoc = new JavaObject();
        JavaObject _filemoi = new JavaObject();
        _filegoc.InitializeNewInstance("java.io.File", new Object[]{_thumucgoc, _tengoc});
        _filemoi.InitializeNewInstance("java.io.File", new Object[]{_thumucmoi, _tenmoi});
        return BA.ObjectToBoolean(_filegoc.RunMethod("renameTo", new Object[]{_filemoi.getObject()}));
    }

    /**
     * Each page change makes a new state machine, which does work only for the Saved page.
     */
    public static void _tabstrip1_pageselected(int _position) throws Exception {
        ResumableSub_TabStrip1_PageSelected rsub = new ResumableSub_TabStrip1_PageSelected(null, _position);
        rsub.resume(processBA, null);
    }

    /**
     * For position 1 (Saved) it shows an interstitial if one is ready, then shows progress, shows
     * a toast naming the save folder and rebuilds the list, with Sleep(0) between steps so each
     * can appear. Every visit to Saved rebuilds the list; other positions only log.
     */
    public static class ResumableSub_TabStrip1_PageSelected extends BA.ResumableSub {
        main parent;
        int _position;

        public ResumableSub_TabStrip1_PageSelected(main parent, int _position) {
            this.parent = parent;
            this._position = _position;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.Log("Page current is " + BA.NumberToString(_position) + ".Please add any code to make something!!");
                        break;
                    case 1:
                        state = 4;
                        if (_position == 1) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _showinterads();
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 5;
                        return;
                    case 5:
                        state = 4;
                        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading from sdCard. Please wait...."));
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 6;
                        return;
                    case 6:
                        state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Downloaded files are saved in SDCard/" + somepublicsub._duongdanluu), true);
                        _loadsaved();
                        break;
                    case 4:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static String _travetype(String _tenfile) throws Exception {
        return (_getfileext(_tenfile).toLowerCase().equals("mp4") ? "video/*"
                : (_getfileext(_tenfile).toLowerCase().equals("png") ? "image/*"
                : (_getfileext(_tenfile).toLowerCase().equals("jpg") ? "image/*"
                : (_getfileext(_tenfile).toLowerCase().equals("jpeg") ? "image/*"
                : (_getfileext(_tenfile).toLowerCase().equals("gif") ? "image/gif" : "")))));
    }

    /**
     * Finds the toolbar item by title and sets the bitmap as its icon. The item must already have
     * been added by _activity_createmenu.
     */
    public static String _updateicon(String _itemname, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        _getmenuitem(_itemname).setIcon(_bitmaptobitmapdrawable(_bmp).getObject());
        return "";
    }

    /**
     * Raises activity_createmenu with the Android menu wrapped, and returns true only when that
     * sub exists.
     */
    public boolean _onCreateOptionsMenu(Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the interstitial only when it is loaded, then loads the next one. When none is ready,
     * nothing happens.
     */
    public static String _showinterads() throws Exception {
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
            mostCurrent._iad.LoadAd();
        }
        return "";
    }

    /**
     * Puts the keyword in the username field and runs the same search as the button, so the
     * keyword is also saved as the username.
     */
    public static String _searchnow(String _strkey) throws Exception {
        Common.Log("Search function with keyword is :" + _strkey);
        mostCurrent._txtusername.setText(BA.ObjectToCharSequence(_strkey));
        _cmdsearch_click();
        return "";
    }

    /**
     * Collapses the search view and its toolbar item before searching.
     */
    public static String _search_querysubmitted(String _keyword) throws Exception {
        mostCurrent._sv.setIconfied(true);
        mostCurrent._itemsearch.setItemCollapsed(true);
        _searchnow(_keyword);
        return "";
    }

    /**
     * Parses the page JSON and follows entry_data, then ProfilePage, and for each entry graphql
     * and user. Each entry reinitializes _userinsta and fills its fields, so the last entry wins.
     * The picture loads asynchronously into _imgview, with the HD URL preferred. Follow counts
     * come from edge_follow and edge_followed_by, then download and copy become visible and the
     * progress dialog is hidden.
     */
    public static String _returnimage(String _text) throws Exception {
        JSONParser _json = new JSONParser();
        _json.Initialize(_text);
        Map _root = _json.NextObject();
        Map _data = new Map();
        _data.setObject((Map.MyMap) _root.Get("entry_data"));
        List _lst = new List();
        _lst.setObject((java.util.List) _data.Get("ProfilePage"));
        Map _map = new Map();
        int size = _lst.getSize();
        for (int _i = 0; _i < size; _i++) {
            _map.setObject((Map.MyMap) _lst.Get(_i));
            Map _graphql = new Map();
            _graphql.setObject((Map.MyMap) _map.Get("graphql"));
            Map _user = new Map();
            _user.setObject((Map.MyMap) _graphql.Get("user"));
            mostCurrent._userinsta._initialize(processBA);
            mostCurrent._userinsta._profile_pic_url_hd = BA.ObjectToString(_user.Get("profile_pic_url_hd"));
            mostCurrent._userinsta._id = BA.ObjectToString(_user.Get("id"));
            mostCurrent._userinsta._profile_pic_url = BA.ObjectToString(_user.Get("profile_pic_url"));
            if (mostCurrent._userinsta._profile_pic_url_hd.equals("") == false) {
                mostCurrent._il.loadimg(mostCurrent._userinsta._profile_pic_url_hd, mostCurrent._imgview.getObject());
            } else {
                mostCurrent._il.loadimg(mostCurrent._userinsta._profile_pic_url, mostCurrent._imgview.getObject());
            }
            Map _edge_follow = new Map();
            _edge_follow.setObject((Map.MyMap) _user.Get("edge_follow"));
            mostCurrent._userinsta._count_follow = (int) BA.ObjectToNumber(_edge_follow.Get("count"));
            mostCurrent._userinsta._full_name = BA.ObjectToString(_user.Get("full_name"));
            Map _edge_followed_by = new Map();
            _edge_followed_by.setObject((Map.MyMap) _user.Get("edge_followed_by"));
            mostCurrent._userinsta._count_followed = (int) BA.ObjectToNumber(_edge_followed_by.Get("count"));
            mostCurrent._userinsta._username = BA.ObjectToString(_user.Get("username"));
            mostCurrent._cmddownload.setVisible(true);
            mostCurrent._cmdcopy.setVisible(true);
        }
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Returns the text from the first _first up to the next _last after it, with _first removed.
     * For a[x]b with [ and ] the cut is substring(1,3) = [x, which gives x. A missing _first makes
     * indexOf -1 and substring throw; the exception is stored and "" is returned. The replace
     * removes every copy of _first inside the cut, not just the leading one.
     */
    public static String _stringbetween(String _text, String _first, String _last) throws Exception {
        try {
            return _text.substring(_text.indexOf(_first), _text.indexOf(_last, _text.indexOf(_first))).replace(_first, "");
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * The value held by each Saved row. tieude is used as the file name and ngaythang as the
     * numeric time string that the caption parses.
     */
    public static class _filedata {
        public boolean IsInitialized;
        public String tieude;
        public String dinhdang;
        public String ngaythang;

        /**
         * Marks the record initialized and sets every string to "", so a record is never left with
         * null fields.
         */
        public void Initialize() {
            IsInitialized = true;
            tieude = "";
            dinhdang = "";
            ngaythang = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
