// Stand-in for the BClipboard library: the system clipboard's plain text.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {
    public static void clrText(BA ba) {
        setText(ba, "");
    }

    public static void setText(BA ba, String text) {
        ((ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }
}
