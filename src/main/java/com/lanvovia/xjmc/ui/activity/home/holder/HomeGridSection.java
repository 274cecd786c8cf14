/*
 * Binds up to three floor entries to item views f4Item1 to f4Item3 and a separate more button, all
 * sharing one click listener. setItems first hides the more button. It shows the button again for
 * the first entry named "MORE", ignoring case, and removes that entry from the list. It then shows
 * as many item views as remain and binds each one. Each bound view stores its FloorEntity as its
 * tag.
 */
package com.lanvovia.xjmc.ui.activity.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.home.floor.FloorEntity;

import java.util.List;

public class HomeGridSection {

    private View item1,item2,item3,moreButton;

    public HomeGridSection(View root, View.OnClickListener listener){

        item1  = root.findViewById(R.id.f4Item1);
        item2  = root.findViewById(R.id.f4Item2);
        item3 = root.findViewById(R.id.f4Item3);
        moreButton = root.findViewById(R.id.f4MoreButton);
        item1.setOnClickListener(listener);
        item2.setOnClickListener(listener);
        item3.setOnClickListener(listener);
        moreButton.setOnClickListener(listener);

    }

    private void bindItem(View view, FloorEntity entry){

        // Sub-views are found by the tags "img", "txt", "desc" and "price"; the image loads only
        // for a non-empty address, while all three text views must exist.
        ImageView icon = (ImageView) view.findViewWithTag("img");
        if(icon != null && !TextUtils.isEmpty(entry.getImage())){
            ImageLoader.getInstance().displayImage(entry.getImage(), icon);
        }

        TextView title = (TextView) view.findViewWithTag("txt");
        TextView desc = (TextView) view.findViewWithTag("desc");
        TextView subTitle = (TextView) view.findViewWithTag("price");

        title.setText(entry.getName());
        desc.setText(entry.getContents());
        subTitle.setText(entry.getPrice());

        // Setting the entry as the tag replaces whatever tag the view held before.
        view.setTag(entry);
    }

    public void setItems(List<FloorEntity> items){
        // A null or empty list leaves the previously bound views as they were.
        if(items == null || items.isEmpty())return;
        moreButton.setVisibility(View.GONE);
        for(FloorEntity entry : items)
        {
            if("MORE".equalsIgnoreCase(entry.getName())) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setTag(entry);
                break;
            }
        }
        // the MORE entry is shown by its own button, not as an item
        FloorEntity more = (FloorEntity)moreButton.getTag();
        // Removes the MORE entry from the caller's own list, so it is not bound as an item.
        if(moreButton.getVisibility() == View.VISIBLE && more!= null)items.remove(more);

        // One item uses item1 only; two items use item1 and item2, as the binding below fills them.
        if (items.size() == 1) {
            item2.setVisibility(View.GONE);
            item3.setVisibility(View.GONE);
            item1.setVisibility(View.VISIBLE);
        } else if (items.size() == 2) {
            item2.setVisibility(View.VISIBLE);
            item3.setVisibility(View.GONE);
            item1.setVisibility(View.VISIBLE);
        } else if (items.size() == 3) {
            item2.setVisibility(View.VISIBLE);
            item3.setVisibility(View.VISIBLE);
            item1.setVisibility(View.VISIBLE);
        }

        // Entries past the third are ignored; with four or more, the visibility chain above
        // changes nothing and earlier visibility stays.
        for (int i = 0; i < items.size(); i++){
            if (i == 0) {
                bindItem(item1, items.get(i));
            } else if (i == 1) {
                bindItem(item2, items.get(i));
            } else if (i == 2) {
                bindItem(item3, items.get(i));
            }
        }

    }
}
