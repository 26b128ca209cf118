// Stand-in for the TabStripViewPager library: a row of tab titles over pages loaded from layouts.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
    private Strip tabStrip;
    private BALayout pages;
    private BA ba;
    private String event;
    private int current;

    /** main reads tabStrip.tabsContainer by reflection. */
    private static class Strip {
        final LinearLayout tabsContainer;

        Strip(Context context) {
            tabsContainer = new LinearLayout(context) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    // a tab resized through ViewWrapper holds BALayout params, which LinearLayout cannot measure
                    for (int i = 0; i < getChildCount(); i++) {
                        ViewGroup.LayoutParams p = getChildAt(i).getLayoutParams();
                        if (!(p instanceof LinearLayout.LayoutParams))
                            getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(p.width, p.height));
                    }
                    super.onMeasure(widthSpec, heightSpec);
                }
            };
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_pageselected";
        LinearLayout root = getObject();
        root.setOrientation(LinearLayout.VERTICAL);
        tabStrip = new Strip(ba.context);
        root.addView(tabStrip.tabsContainer, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(48)));
        pages = new BALayout(ba.context);
        root.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
    }

    public void LoadLayout(String layout, CharSequence title) {
        final int index = pages.getChildCount();
        BALayout page = new BALayout(ba.context);
        page.setVisibility(index == current ? View.VISIBLE : View.GONE);
        pages.addView(page, new BALayout.LayoutParams(0, 0, getWidth(), getHeight() - tabStrip.tabsContainer.getLayoutParams().height));
        LayoutBuilder.loadLayout(page, layout, ba);
        TextView tab = new TextView(ba.context);
        tab.setText(title);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScrollTo(index, true);
            }
        });
        tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
    }

    public void ScrollTo(int index, boolean smooth) {
        // smooth is ignored and pages cannot be swiped: the chosen page is shown and the others
        // hidden at once, where the library's ViewPager slides between pages.
        if (index == current)
            return;
        current = index;
        for (int i = 0; i < pages.getChildCount(); i++)
            pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        ba.raiseEvent(getObject(), event, index);
    }
}
