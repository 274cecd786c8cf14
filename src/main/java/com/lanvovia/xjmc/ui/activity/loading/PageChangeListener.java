/*
 * Shows the enter and exit buttons only while the last guide page is selected and hides them on
 * any other page; the two scroll callbacks do nothing.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import android.support.v4.view.ViewPager;
import android.view.View;

//监听事件
class PageChangeListener implements ViewPager.OnPageChangeListener{

    final LoadingActivity activity;


      @Override 
      public void onPageSelected(int position){
            // With four guide images, position 3 is the last page; new click listeners are set
            // each time it is selected.
            if(position + 1 == LoadingActivity.guideImageIds.length){
              activity.enterButton.setVisibility(View.VISIBLE);
              activity.exitButton.setVisibility(View.VISIBLE);
              activity.enterButton.setOnClickListener(
                      new EnterClickListener(this));
              activity.exitButton.setOnClickListener(
                      new ExitClickListener(this));
            }else{
              activity.enterButton.setVisibility(View.GONE);
              activity.exitButton.setVisibility(View.GONE);
            }
      }



      @Override 
      public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){

      }

      @Override 
      public void onPageScrollStateChanged(int state){}

    PageChangeListener(LoadingActivity activity) {
        this.activity = activity;
    }
}
