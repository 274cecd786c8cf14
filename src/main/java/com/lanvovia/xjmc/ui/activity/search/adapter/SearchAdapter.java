/*
 * Feeds a ListView with search rows, each showing one line of text. Items in the list may be
 * SearchResult objects, shown by name, or plain Strings, shown as they are. Rows are recycled
 * through a ViewHolder stored as each row view's tag.
 */
package com.lanvovia.xjmc.ui.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.search.model.SearchResult;

import java.util.List;

public class SearchAdapter extends BaseAdapter{
    private Context mContext;
    private List mSearchList;

    public SearchAdapter(Context context, List searchResults){
        this.mContext = context;
        this.mSearchList = searchResults;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getView is never reached.
        return mSearchList != null ? mSearchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSearchList != null ? mSearchList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflate builds a holder; a recycled view already carries one in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_list_item, parent, false);
            holder = new ViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.text_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any item that is neither a SearchResult nor a String leaves the row's text as it already
        // was.
        if(getItem(position) instanceof SearchResult){
            SearchResult result = (SearchResult) getItem(position);
            holder.textView.setText(result.getName());
        }else if(getItem(position) instanceof String){
            String result = (String) getItem(position);
            holder.textView.setText(result);
        }
        return convertView;
    }

}
