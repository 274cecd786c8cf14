/*
 * Shows up to three floor images in f1Item1 to f1Item3, which share one click handler. setItems
 * makes as many views visible as there are entries, up to three, and hides the rest as INVISIBLE
 * so the row keeps its space. It then loads each image with Universal Image Loader and tags each
 * view with its entry.
 */
package com.lanvovia.xjmc.ui.activity.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.home.floor.FloorEntity;

import java.util.List;

public class HomeImageRowSection {

    private ImageView image1, image2, image3;

    public HomeImageRowSection(View root, View.OnClickListener handler){

        image1 = (ImageView)root.findViewById(R.id.f1Item1);
        image2 = (ImageView)root.findViewById(R.id.f1Item2);
        image3 = (ImageView)root.findViewById(R.id.f1Item3);

        image1.setOnClickListener(handler);
        image2.setOnClickListener(handler);
        image3.setOnClickListener(handler);

    }

    private void bindImage(ImageView imageView, FloorEntity entity){

        // The image loads only for a non-empty address, but the tag is set in either case.
        if(imageView != null && !TextUtils.isEmpty(entity.getImage())){
            ImageLoader.getInstance().displayImage(entity.getImage(), imageView);
        }
        imageView.setTag(entity);
    }

    public void setItems(List<FloorEntity> items){
        // A null or empty list keeps the images already shown.
        if(items == null || items.isEmpty())return;

        if (items.size() == 1) {
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            image1.setVisibility(View.VISIBLE);
        } else if (items.size() == 2) {
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.INVISIBLE);
            image1.setVisibility(View.VISIBLE);
        } else if (items.size() == 3) {
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
        }

        // Entries past the third are ignored; with four or more, visibility is left as it was
        // before.
        for(int i = 0 ;i < items.size() ;i++){
            if(i == 0) bindImage(image1, items.get(i));
            else if (i == 1) bindImage(image2, items.get(i));
            else if (i == 2) bindImage(image3 , items.get(i));
        }
    }

}
