// Stand-in for the B4A runtime's base of labels, buttons and text fields.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTypeface(Typeface tf) {
        getObject().setTypeface(tf);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }
}
