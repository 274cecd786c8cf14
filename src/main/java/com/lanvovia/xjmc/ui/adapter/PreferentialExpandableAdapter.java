/*
 * Feeds an expandable list in which groups are SimpleItem entries and each group's children are
 * PreferentialContent entries. Groups come in through the constructor, and children arrive later
 * through setChildData as a list of lists indexed by group position. Until children are set, every
 * group reports zero children. The first three groups get distinct icons, and the second group's
 * subtitle is partly colored. Child rows load their icon from a URL through the shared
 * ImageLoader.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.PreferentialContent;
import com.lanvovia.xjmc.model.SimpleItem;

import java.util.List;

public class PreferentialExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Must not be null: getGroupCount reads its size without a check, and each element is cast to
     * SimpleItem.
     */
    private List groupList;
    /**
     * Entry i is the child list for group i. It stays null until setChildData is called, and once
     * set it needs an entry for every group.
     */
    private List childDataList;
    private LayoutInflater inflater;
    /**
     * Both holder fields are overwritten on every getGroupView or getChildView call and carry no
     * state between calls.
     */
    private PreferentialGroupHolder groupHolder = null;
    private PreferentialChildHolder childHolder = null;

    public PreferentialExpandableAdapter(Context context, List groupList) {
        this.context = context;
        this.groupList = groupList;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The unchecked cast requires each entry of childDataList to be a list of PreferentialContent.
     */
    public PreferentialContent getChildItem(int groupPosition, int childPosition) {
        return ((List<PreferentialContent>) childDataList.get(groupPosition)).get(childPosition);
    }

    public SimpleItem getGroupItem(int groupPosition) {
        return (SimpleItem) groupList.get(groupPosition);
    }

    /**
     * The list is stored by reference, and the redraw makes expanded groups request their new
     * children.
     */
    public void setChildData(List childData) {
        childDataList = childData;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xjmc_simpleitem_list_item, null);
            childHolder = new PreferentialChildHolder(this);
            childHolder.iconView = (ImageView) convertView.findViewById(R.id.simpleitem_list_icon);
            childHolder.titleView = (TextView) convertView.findViewById(R.id.simpleitem_list_title);
            childHolder.subtitleView = (TextView) convertView.findViewById(R.id.simpleitem_list_subtitle);
            convertView.setTag(childHolder);
        } else {
            childHolder = (PreferentialChildHolder) convertView.getTag();
        }
        // With no child data, the recycled view is returned unchanged.
        if (childDataList != null) {
            PreferentialContent child = getChildItem(groupPosition, childPosition);
            if (child != null) {
                // ImageLoader loads the image from the URL and sets it on the icon view.
                ImageLoader loader = ImageLoader.getInstance();
                loader.displayImage(child.getActImageUrl(), childHolder.iconView);
                // Title and short description must not be null, because toString is called on them
                // directly.
                childHolder.titleView.setText(child.getActTitle().toString());
                childHolder.subtitleView.setText(child.getActShortDesc().toString());
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero until child data is set; after that, a group with no matching entry makes the get
        // throw.
        return childDataList == null ? 0 : ((List) childDataList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so hasStableIds below reports false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Group rows are inflated from their own layout; recycled ones get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xjmc_simpleitem_list_group_item, null);
            groupHolder = new PreferentialGroupHolder(this);
            groupHolder.iconView = (ImageView) convertView.findViewById(R.id.simpleitem_list_group_icon);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.simpleitem_list_group_title);
            groupHolder.subtitleView = (TextView) convertView.findViewById(R.id.simpleitem_list_group_subtitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (PreferentialGroupHolder) convertView.getTag();
        }
        if (groupList != null) {
            SimpleItem group = getGroupItem(groupPosition);
            if (group != null) {
                groupHolder.titleView.setText(group.getName());
                // Only groups 0, 1 and 2 set an icon and subtitle. Later groups get just a title
                // and keep the icon and subtitle of whatever view they recycle.
                if (groupPosition == 0) {
                    groupHolder.iconView.setImageResource(R.drawable.icon_orange_bottom);
                    groupHolder.subtitleView.setText(group.getValue());
                } else if (groupPosition == 1) {
                    groupHolder.iconView.setImageResource(R.drawable.icon_green_bottom);
                    groupHolder.subtitleView.setText(group.getValue());
                    // 首尾两个空格之间的文字着色
                    String valueStr = groupHolder.subtitleView.getText().toString();
                    // The span runs from the first space up to, but not including, the last space.
                    // For "ab cd ef" the first space is at 2 and the last at 5, so " cd" is
                    // colored. With fewer than two spaces nothing is colored.
                    int indexstartSpace = valueStr.indexOf(" ");
                    AppLogger.debug("PreferentialExpandListAdapter", "--------indexstartSpace=" + indexstartSpace);
                    int indexEndSpace = valueStr.lastIndexOf(" ");
                    AppLogger.debug("PreferentialExpandListAdapter", "--------indexLastSpace=" + indexEndSpace);
                    // The span is built on the text already set above, then replaces it in the
                    // view.
                    SpannableStringBuilder style = new SpannableStringBuilder(valueStr);
                    if (indexstartSpace < indexEndSpace) {
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#498be4")),
                                indexstartSpace, indexEndSpace, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    groupHolder.subtitleView.setText(style);
                } else if (groupPosition == 2) {
                    groupHolder.iconView.setImageResource(R.drawable.icon_pink_bottom);
                    groupHolder.subtitleView.setText(group.getValue());
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
