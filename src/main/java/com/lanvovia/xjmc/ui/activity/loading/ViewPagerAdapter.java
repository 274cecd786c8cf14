/*
 * Pages a fixed list of prebuilt views. Each page's view is added to the container when needed,
 * removed when destroyed, and used itself as the page key.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

      final LoadingActivity activity;

      //界面列表
      private List views;

      public ViewPagerAdapter (LoadingActivity activity, List views){
          super();
          this.activity = activity;
          this.views = views;
      }

      /**
       * Removes the same view instance, which stays in the list for reuse.
       */
      @Override
      public void destroyItem(View container,int position,Object object){
           ((ViewPager)container).removeView((View)views.get(position));
             
      }

      @Override
      public void finishUpdate(View container){ }
          
      //页面数量
      @Override 
      public int getCount(){
            // A null list gives zero pages.
            return (views!= null) ? views.size() : 0; 
      }

      @Override 
      public Object instantiateItem(View container,int position){
          ((ViewPager)container).addView((View)views.get(position),0);
          // Returning the view itself as the key is what lets isViewFromObject match by identity.
          return views.get(position);
            
      }

      @Override 
      public boolean isViewFromObject(View view, Object object){
            return view == object;//前后两个参数进行比较即可
      }

      @Override 
      public void restoreState(Parcelable state, ClassLoader loader){}

      @Override 
      public Parcelable saveState(){ return null;}

      @Override 
      public void startUpdate(View container){}
}
