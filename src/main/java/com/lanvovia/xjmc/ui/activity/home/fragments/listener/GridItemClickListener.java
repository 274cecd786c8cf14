/*
 * Handles taps on the home business grid. A tap on an empty position, or on a grid with no
 * adapter, shows a toast chosen by network state. A tap on an item from this listener's own
 * adapter plays a scale animation on the item's icon and then navigates to that menu entry. The
 * animation helper is built and prepared once for each listener.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.listener;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.home.adapter.AdapterHomeBis;
import com.lanvovia.xjmc.ui.activity.home.navigation.HomeNavigator;
import com.lanvovia.xjmc.ui.animation.ScaleAnimationHelper;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
  private ScaleAnimationHelper imageHelper;
  private Context context;
  private AdapterHomeBis adapter;

  public GridItemClickListener(Context context, AdapterHomeBis adapter) {
    this.context = context;
    this.adapter = adapter;
    this.imageHelper = new ScaleAnimationHelper();
    imageHelper.initAnimation();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

    // A missing item is reported as no network when offline, and as business not open otherwise.
    if (parent.getAdapter() == null || ((Adapter) parent.getAdapter()).getItem(position) == null) {
      if (!TemplateUtils.isNetworkConnected()) {
        MainApplication.getInstance().showShortToast(context.getString(R.string.network_not_available));
      } else {
        MainApplication.getInstance().showShortToast(context.getString(R.string.business_not_open));
      }
      return;
    }

    // Taps coming from any other adapter are ignored.
    if (parent.getAdapter() == adapter) {
      final ChildrenMenu item = adapter.getItem(position);
      // Icons are tagged "iv_" plus the menu id, so id 12 is looked up under tag "iv_12".
      ImageView imageView = (ImageView) view.findViewWithTag("iv_" + item.getId());
      imageHelper.playAnimation(imageView);
      HomeNavigator.navigate(context, item, null);
    }
  }
}
