/*
 * Fills a three-slot floor layout and a "more" view from a list of FloorEntity records. The
 * constructor finds the four views and shares one click listener among them. bindItems sends the
 * first entry named MORE to the more view and removes it from the list. It then shows one slot per
 * remaining entry and binds each in order, storing the entity as the slot's tag.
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
 * 三个位置的楼层的数据填充.
 *
 */
public class ThreeSlotHolder {

  private View firstItemView;
  private View secondItemView;
  private View thirdItemView;
  private View moreView;

  public ThreeSlotHolder(View parent, View.OnClickListener listener) {
    this.firstItemView = parent.findViewById(R.id.frg_slot_three_first);
    this.secondItemView = parent.findViewById(R.id.frg_slot_three_second);
    this.thirdItemView = parent.findViewById(R.id.frg_slot_three_third);
    this.moreView = parent.findViewById(R.id.frg_slot_three_more_view);

    this.firstItemView.setOnClickListener(listener);
    this.secondItemView.setOnClickListener(listener);
    this.thirdItemView.setOnClickListener(listener);
    this.moreView.setOnClickListener(listener);
  }

  /**
   * Looks up children by tag. The image loads only for a non-empty URL, but both "txt" and "desc"
   * children must exist in every slot.
   */
  private void bindItem(View itemView, FloorEntity item) {
    ImageView img = (ImageView) itemView.findViewWithTag("img");
    if (img != null && !TextUtils.isEmpty(item.getImage())) {
      ImageLoader.getInstance().displayImage(item.getImage(), img);
    }

    TextView txt = (TextView) itemView.findViewWithTag("txt");
    TextView desc = (TextView) itemView.findViewWithTag("desc");

    txt.setText(item.getName());
    desc.setText(item.getContents());
    itemView.setTag(item);
  }

  public void bindItems(List<FloorEntity> floors) {
    if (floors == null || floors.isEmpty()) {
      return;
    }

    // 刷新默认状态.
    moreView.setVisibility(View.GONE);
    for (FloorEntity item : floors) {
      if ("MORE".equalsIgnoreCase(item.getName())) {
        moreView.setVisibility(View.VISIBLE);
        moreView.setTag(item);
        break;
      }
    }

    // Because the tag survives earlier calls, only a visible more view lets its tagged entity be
    // removed from the caller's list.
    FloorEntity moreItem = (FloorEntity) moreView.getTag();
    if (moreView.getVisibility() == View.VISIBLE && moreItem != null) {
      floors.remove(moreItem);
    }

    // Unused slots are set GONE, not INVISIBLE, so they take no space and the shown slots can
    // spread out. Example: two entries show the first two slots and collapse the third.
    if (floors.size() <= 1) {
      secondItemView.setVisibility(View.GONE);
      thirdItemView.setVisibility(View.GONE);
      firstItemView.setVisibility(floors.isEmpty() ? View.GONE : View.VISIBLE);
    } else if (floors.size() == 2) {
      secondItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.GONE);
    } else if (floors.size() == 3) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
    }

    // At most three entries are bound; a longer list binds only the first three.
    for (int i = 0; i < floors.size(); i++) {
      if (i == 0) {
        bindItem(this.firstItemView, floors.get(i));
      } else if (i == 1) {
        bindItem(this.secondItemView, floors.get(i));
      } else if (i == 2) {
        bindItem(this.thirdItemView, floors.get(i));
      }
    }
  }


}
