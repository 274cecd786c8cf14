/*
 * Fills a floor layout that has six item slots and a "more" view from a list of FloorEntity
 * records, in the same way as the five-slot version. The constructor finds the views once and
 * gives them one listener. bindItems moves the first entry named MORE onto the more view and out
 * of the list, shows one slot per remaining entry, and binds the entries in order. Slots may also
 * carry an optional description text.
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
 * 六个位置的楼层的数据填充.
 *
 */
public class SixSlotHolder {

  /**
   * Slots filled in order from list positions 0 to 5.
   */
  private View firstItemView;
  private View secondItemView;
  private View thirdItemView;
  private View fourthItemView;
  private View fifthItemView;
  private View sixthItemView;
  private View moreView;

  /**
   * Looks up the six slots and the more view inside parent and attaches the same listener to each.
   * Every id must resolve, or setOnClickListener throws on null.
   */
  public SixSlotHolder(View parent, View.OnClickListener listener) {
    this.firstItemView = parent.findViewById(R.id.frg_slot_five_first);
    this.secondItemView = parent.findViewById(R.id.frg_slot_five_second);
    this.thirdItemView = parent.findViewById(R.id.frg_slot_five_third);
    this.fourthItemView = parent.findViewById(R.id.frg_slot_five_forth);
    this.fifthItemView = parent.findViewById(R.id.frg_slot_five_fifth);
    this.sixthItemView = parent.findViewById(R.id.frg_slot_five_sixth);
    this.moreView = parent.findViewById(R.id.frg_slot_six_more_view);
    
    this.firstItemView.setOnClickListener(listener);
    this.secondItemView.setOnClickListener(listener);
    this.thirdItemView.setOnClickListener(listener);
    this.fourthItemView.setOnClickListener(listener);
    this.fifthItemView.setOnClickListener(listener);
    this.sixthItemView.setOnClickListener(listener);
    this.moreView.setOnClickListener(listener);
  }

  /**
   * Sets image, name and description from the entity, then stores the entity as the view's tag.
   * The image loads only when an "img" child exists and the URL is not empty.
   */
  private void bindItem(View itemView, FloorEntity item) {
    ImageView img = (ImageView) itemView.findViewWithTag("img");
    if (img != null && !TextUtils.isEmpty(item.getImage())) {
      ImageLoader.getInstance().displayImage(item.getImage(), img);
    }

    TextView txt = (TextView) itemView.findViewWithTag("txt");
    // A "desc" child is optional here, which is why it is null-checked below; "txt" must exist.
    TextView desc = (TextView) itemView.findViewWithTag("desc");

    txt.setText(item.getName());
    if (desc != null) {
      desc.setText(item.getContents());
    }
    itemView.setTag(item);
  }

  public void bindItems(List<FloorEntity> floors) {

    // A null or empty list leaves all views untouched from the previous bind.
    if (floors == null || floors.isEmpty()) {
      return;
    }

    // 刷新默认状态.
    moreView.setVisibility(View.GONE);
    // The name match ignores case, and the loop stops at the first match, so a second MORE entry
    // stays in the list and fills a slot.
    for (FloorEntity item : floors) {
      if ("MORE".equalsIgnoreCase(item.getName())) {
        moreView.setVisibility(View.VISIBLE);
        moreView.setTag(item);
        break;
      }
    }

    FloorEntity moreItem = (FloorEntity) moreView.getTag();
    // The visibility test is what keeps a MORE entity left in the tag by an earlier call from
    // being removed when this list has none. Removing it edits the caller's list in place.
    if (moreView.getVisibility() == View.VISIBLE && moreItem != null) {
      floors.remove(moreItem);
    }

    // One branch per count shows the first n slots and hides the rest with INVISIBLE, so the grid
    // keeps its shape. Example: six entries plus MORE leave six, and every slot is shown. Seven or
    // more match no branch, and visibilities stay as the last call left them.
    if (floors.size() <= 1) {
      secondItemView.setVisibility(View.INVISIBLE);
      thirdItemView.setVisibility(View.INVISIBLE);
      // Zero happens when the list held only the MORE entry.
      firstItemView.setVisibility(floors.isEmpty() ? View.INVISIBLE : View.VISIBLE);
      fourthItemView.setVisibility(View.INVISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
      sixthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 2) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.INVISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.INVISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
      sixthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 3) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.INVISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
      sixthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 4) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.VISIBLE);
      fifthItemView.setVisibility(View.INVISIBLE);
      sixthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 5) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.VISIBLE);
      fifthItemView.setVisibility(View.VISIBLE);
      sixthItemView.setVisibility(View.INVISIBLE);
    } else if (floors.size() == 6) {
      secondItemView.setVisibility(View.VISIBLE);
      thirdItemView.setVisibility(View.VISIBLE);
      firstItemView.setVisibility(View.VISIBLE);
      fourthItemView.setVisibility(View.VISIBLE);
      fifthItemView.setVisibility(View.VISIBLE);
      sixthItemView.setVisibility(View.VISIBLE);
    }

    // Binds entry i to slot i; entries past the sixth are ignored, and hidden slots keep their old
    // content.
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
      } else if (i == 5) {
        bindItem(this.sixthItemView, floors.get(i));
      }
    }
  }


}
