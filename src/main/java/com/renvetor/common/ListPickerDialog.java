/*
 * Shows a titled, cancelable dialog listing an adapter's items and reports the tapped position to
 * an OnItemSelectedListener. The constructor only stores its parameters; onCreate applies them by
 * inflating the layout, setting the optional left icon and binding the adapter to the ListView
 * found by listId, whose clicks go to PickerItemClickListener.
 */
package com.renvetor.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

public class ListPickerDialog extends Dialog {

    // Param components
    private String title;
    private int layoutId;
    private int iconId;
    private int listId;
    private SimpleAdapter adapter;
    /**
     * Package-private so PickerItemClickListener can forward the chosen index to it.
     */
    OnItemSelectedListener listener;

    // Loaded components
    private ListView listView;

    public ListPickerDialog(Context context, String title, int layoutId,
        int iconId, int listId, SimpleAdapter adapter,
        OnItemSelectedListener listener) {
        super(context);

        this.title = title;
        this.layoutId = layoutId;
        this.iconId = iconId;
        this.listId = listId;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ordering matters here!
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        // The left-icon feature has to be requested before the content is set, and the icon
        // drawable can only be set after that.
        setContentView(layoutId);
        // iconId is the drawable resource id of the left icon. A negative value means no
        // icon.
        if (iconId >= 0)
            setFeatureDrawable(Window.FEATURE_LEFT_ICON, getContext()
                .getResources().getDrawable(iconId));
        setCancelable(true);

        // Load up the controls
        setTitle(title);
        listView = (ListView)findViewById(listId);

        // Register events
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PickerItemClickListener(this));
    }
}
