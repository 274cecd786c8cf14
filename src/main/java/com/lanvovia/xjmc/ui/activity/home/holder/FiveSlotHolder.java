/*
 * Fills a floor layout that has five item slots and a separate "more" view from a list of
 * FloorEntity records. The constructor looks up all six views once and gives them one shared click
 * listener. bindItems then takes out an entry named MORE for the more view, shows as many slots as
 * entries remain, and binds the entries in order. Each bound view stores its entity as its tag.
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

/**
 * 五个位置的楼层的数据填充.
 *
 */
public class FiveSlotHolder {

  /**
   * Slots filled in order from list positions 0 to 4.
   */
  private View firstItemView;
  private View secondItemView;
  private View thirdItemView;
  private View fourthItemView;
  private View fifthItemView;
  private View moreView;

  /**
   * 构造初始化方法.
   *
   * @param parent   布局文件.
   * @param listener 点击监听事件.
   */
  public FiveSlotHolder(View parent, View.OnClickListener listener) {
    // Every id must exist in parent, or the setOnClickListener calls below throw on a null view.
    this.firstItemView = parent.findViewById(R.id.frg_slot_five_first);
    this.secondItemView = parent.findViewById(R.id.frg_slot_five_second);
    this.thirdItemView = parent.findViewById(R.id.frg_slot_five_third);
    this.fourthItemView = parent.findViewById(R.id.frg_slot_five_forth);
    this.fifthItemView = parent.findViewById(R.id.frg_slot_five_fifth);
    this.moreView = parent.findViewById(R.id.frg_slot_five_more_view);

    this.firstItemView.setOnClickListener(listener);
    this.secondItemView.setOnClickListener(listener);
    this.thirdItemView.setOnClickListener(listener);
    this.fourthItemView.setOnClickListener(listener);
    this.fifthItemView.setOnClickListener(listener);
    this.moreView.setOnClickListener(listener);
  }

  /**
   * Finds children by tag rather than id, so one method serves every slot. The image loads only
   * when the slot has an "img" child and the entity has a non-empty image URL; otherwise the slot
   * keeps its earlier image.
   */
  private void bindItem(View itemView, FloorEntity item) {
    ImageView img = (ImageView) itemView.findViewWithTag("img");
    if (img != null && !TextUtils.isEmpty(item.getImage())) {
      ImageLoader.getInstance().displayImage(item.getImage(), img);
    }

    // Unlike img, txt is not null-checked, so each slot layout needs a child tagged "txt".
    TextView txt = (TextView) itemView.findViewWithTag("txt");

    txt.setText(item.getName());
    itemView.setTag(item);
  }

  /**
   * 为楼层数据填充数据.
   *
   * @param floors 楼层列表对象.
   */
  public void bindItems(List<FloorEntity> floors) {

    // A null or empty list returns at once and leaves every view as the last call set it.
    if (floors == null || floors.isEmpty()) {
      return;
    }

    // 刷新默认状态.
    moreView.setVisibility(View.GONE);
    // Only the first entry whose name matches MORE in any letter case is used.
    for (FloorEntity item : floors) {
      if ("MORE".equalsIgnoreCase(item.getName())) {
        moreView.setVisibility(View.VISIBLE);
        moreView.setTag(item);
        break;
      }
    }

    FloorEntity moreItem = (FloorEntity) moreView.getTag();
    // The tag outlives each call, so a list without MORE would still find an old entity there;
    // only the GONE state set above keeps it from being removed. The removal changes the caller's
    // own list.
    if (moreView.getVisibility() == View.VISIBLE && moreItem != null) {
      floors.remove(moreItem);
    }

    // Example: [A, B, MORE] becomes [A, B], so slots one and two are shown and three to five turn
    // INVISIBLE, which keeps their space. With more than five entries no branch matches and
    // visibilities stay as before.
    if (floors.size() <= 1) {
      secondItemView.setVisibility(View.INVISIBLE);
      thirdItemView.setVisibility(View.INVISIBLE);
      firstItemView.setVisibility(floors.isEmpty() ? View.INVISIBLE : View.VISIBLE);
      fourthItemView.setVisibility(View.INVISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 2) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.INVISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.INVISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 3) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.INVISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 4) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.VISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 5) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.VISIBLE);
      fifthItemView.setVisibility(View.VISIBLE);
    }

    // Binds entry i to slot i; entries past the fifth are skipped.
    for (int i = 0; i < floors.size(); i++) {
      if (i == 0) {
        bindItem(this.firstItemView, floors.get(i));
      } else if (i == 1) {
        bindItem(this.secondItemView, floors.get(i));
      } else if (i == 2) {
        bindItem(this.thirdItemView, floors.get(i));
      } else if (i == 3) {
        bindItem(this.fourthItemView, floors.get(i));
      } else if (i == 4) {
        bindItem(this.fifthItemView, floors.get(i));
      }
    }
  }
}
