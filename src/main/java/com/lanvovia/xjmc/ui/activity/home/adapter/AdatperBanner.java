/*
 * Runs a looping image banner on a ViewPager. The pager has two more pages than there are items:
 * page 0 mirrors the last item and the final page mirrors the first, and getRealPosition maps
 * pages back to items. When a swipe lands on a mirror page, onPageSelected jumps without animation
 * to the matching real page and reports the real index to the BannerIndexListener. setItems
 * replaces the list, adds a placeholder entity when the list is empty, moves to page 1 and starts
 * auto-scroll, which BannerHandler advances every five seconds.
 */
package com.lanvovia.xjmc.ui.activity.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.BannerEntity;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;

import java.util.ArrayList;
import java.util.List;

public class AdatperBanner extends PagerAdapter implements OnPageChangeListener,
		ImageLoadingListener {
	/**
	 * Never empty after setItems, because ensurePlaceholder adds the blank entity.
	 */
	private List items = new ArrayList<>();
	private BannerEntity placeholderItem;
	/**
	 * Shared with BannerHandler, which re-posts message 1 to keep the loop going; removing its
	 * messages stops the loop.
	 */
	Handler handler = new BannerHandler(this);
	ViewPager viewPager;
	private BannerIndexListener indexListener;
	/**
	 * Set only by the three-argument constructor; BannerClickListener uses it to start activities
	 * for custom-scheme links.
	 */
	Context context;

	public AdatperBanner(ViewPager viewPager) {
		super();
		this.viewPager = viewPager;
		// Registering this adapter as the page listener is what makes the mirror-page jump in
		// onPageSelected happen.
		this.viewPager.setOnPageChangeListener(this);
		this.placeholderItem = new BannerEntity();
	}

	public AdatperBanner(ViewPager viewPager, BannerIndexListener indexListener, Context context) {
		this(viewPager);
		this.indexListener = indexListener;
		this.context = context;
	}

	/**
	 * 打开分享链接
	 * 
	 * @param container
	 * @param url
	 */
	final void openShareLink(ViewGroup container, String url, String shareContent, String link, String shareId,String callBack) {
		WebViewLauncher.startWebViewWithShareLogin(container.getContext(), url, shareContent, link,shareId,callBack);
	}

	private void ensurePlaceholder() {
		if (this.items.isEmpty()) {
			this.items.add(this.placeholderItem);
		}
	}

	/**
	 * @param position
	 *            当前视图的索引
	 * @return 实际的视图索引
	 */
	public int getRealPosition(int position) {
		// With three items, getCount is 5: page 0 maps to item 2, page 4 maps to item 0, and pages
		// 1 to 3 map to items 0 to 2.
		int realPosition = position - 1;
		if (position == 0) {
			realPosition = items.size() - 1;
		} else if (position == getCount() - 1) {
			realPosition = 0;
		}
		return realPosition;
	}

	public void startAutoScroll() {
		// A single item, including the placeholder, does not auto-scroll.
		if (items == null || items.size() < 2) {
			return;
		}
		// Clearing first leaves at most one pending tick, so repeated calls do not speed up the
		// scroll.
		stopAutoScroll();
		handler.sendEmptyMessageDelayed(1, 5 * 1000);
	}

	public void setItems(List bannerEntities) {
		items.clear();
		if (bannerEntities != null && !bannerEntities.isEmpty()) {
			items.addAll(bannerEntities);
		}
		ensurePlaceholder();
		this.notifyDataSetChanged();
		// Page 1 is the first real item, because page 0 mirrors the last one.
		viewPager.setCurrentItem(1);
		startAutoScroll();

	}

	public void stopAutoScroll() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	public int getRealCount() {
		// Equals the item count, or 1 when the list is empty.
		return getCount() - 2;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof ImageView) {
			container.removeView((ImageView) object);
		}
	}

	@Override
	public int getCount() {
		// An empty list still counts as one item, so the pager always has at least three pages.
		int count = 1;
		if (items != null) {
			if (!items.isEmpty()) {
				count = items.size();
			}
		}
		return count + 2;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
		// new items replace the old images.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		// The layout root must be an ImageView: it is cast here, and destroyItem removes only
		// ImageViews.
		View itemView = LayoutInflater.from(container.getContext()).inflate(
				R.layout.item_banner_ad, null);
		ImageView imageView = (ImageView) itemView;
		container.addView(imageView);
		if (items != null && !items.isEmpty()){
			BannerEntity itemDate = (BannerEntity) items.get(getRealPosition(position));
			// An entry without an image URL gets an empty page with no click listener.
			if (itemDate != null && !TextUtils.isEmpty(itemDate.getImg())) {

				ImageLoader.getInstance().displayImage(itemDate.getImg(), imageView);
				imageView.setOnClickListener(new BannerClickListener(this, itemDate, container));
			}
		}
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 and the last page are mirrors and are swapped for their real pages; the
		// listener then gets the real index.
		if (getCount() >= 3) {
			if (position == 0) {
				viewPager.setCurrentItem(getCount() - 2, false);
			} else if (position == getCount() - 1) {
				viewPager.setCurrentItem(1, false);
			}
			if (this.indexListener != null) {
				this.indexListener.onIndexSelected(getRealPosition(position));
			}
		}
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View view, Bitmap arg2) {

	}

	@Override
	public void onLoadingFailed(String arg0, View view, FailReason arg2) {
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

}
