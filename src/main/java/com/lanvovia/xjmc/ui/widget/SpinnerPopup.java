/*
 * Drop-down popup holding a ListView of PopupItem rows. setItems fills the items list that
 * PopupAdapter reads. A row tap reports its position to the OnItemSelectedListener and closes the
 * popup, and showAsDropDown toggles the popup under an anchor.
 */
package com.lanvovia.xjmc.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvovia.xjmc.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SpinnerPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context = null;
    private ListView listView = null;
    private PopupAdapter adapter = null;
    /**
     * Raw list shared with PopupAdapter; only PopupItem entries belong here because the adapter
     * casts each one.
     */
    List items = null;
    LayoutInflater inflater = null;
    private OnItemSelectedListener listener = null;

    public SpinnerPopup(Activity activity) {

        context = activity;
        items = new ArrayList();

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_spinner_popup, null);

        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new PopupAdapter(SpinnerPopup.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setContentView(view);
        setWidth((int) activity.getResources().getDimension(R.dimen.widget_spinner_popup_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // PopupWindow needs a background set for outside touches to dismiss it on older platforms;
        // a fully transparent color leaves the list's own look.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

    }

    public void setListener(OnItemSelectedListener varListener) {
        listener = varListener;
    }

    public void setItems(PopupItem[] varItems) {
        items.clear();

        // Null or empty input still notifies, so the list shows empty rather than stale rows.
        if (varItems == null || varItems.length == 0) {
            adapter.notifyDataSetChanged();
            return;
        }

        for (PopupItem item : varItems) {
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemSelected(position);
        }

        // Dismisses after every tap, with or without a listener.
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // A call while showing closes the popup, so one anchor click opens it and the next closes
        // it; the vertical offset comes from a dimension resource.
        if (!isShowing()) {
            showAsDropDown(anchor, 0, context.getResources().getDimensionPixelSize(R.dimen.widget_spinner_popup_offset));
        } else {
            dismiss();
        }
    }

}
