// Stand-in for the Dialogs library's InputDialog: a modal dialog with a text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
    private String hint = "";
    private String input = "";

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getInput() {
        return input;
    }

    /** Returns the pressed button: positive -1, cancel -3, negative -2. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        EditText edit = new EditText(ba.context);
        edit.setHint(hint);
        edit.setText(input);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        int result = Msgbox.waitFor(Msgbox.buttons(b, positive, cancel, negative, Msgbox.answer).create());
        input = edit.getText().toString();
        return result;
    }
}
