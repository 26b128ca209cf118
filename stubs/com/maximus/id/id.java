// Stand-in for the id (input dialogs) library: a modal list dialog.
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /** Returns the picked item's index, or -3 when the dialog is cancelled. */
    public static int InputList1(List items, String title, BA ba) {
        CharSequence[] names = new CharSequence[items.getSize()];
        for (int i = 0; i < names.length; i++)
            names[i] = String.valueOf(items.Get(i));
        return Msgbox.waitFor(new AlertDialog.Builder(ba.context).setTitle(title).setItems(names, Msgbox.answer).create());
    }
}
