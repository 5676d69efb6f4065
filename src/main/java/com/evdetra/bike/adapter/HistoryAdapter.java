/*
 * Backs a list widget with SeekHistory entries, inflating item_site_find_list for each row and
 * showing the entry's name and address beside a fixed history icon. setData guards against null,
 * so getCount and getItem always have a list to read. getView recycles rows through a ViewHolder
 * stored in each row's tag.
 */
package com.evdetra.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.entity.SeekHistory;
import com.evdetra.bike.hero.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SeekHistory> historyList;

    public HistoryAdapter(Context mContext,
                              List<SeekHistory> historyList) {
        this.context = mContext;
        setData(historyList);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list in place without notifying observers. A null argument becomes an empty list.
     */
    public void setData(List<SeekHistory> historyList) {
        this.historyList = historyList == null ? new ArrayList<SeekHistory>() : historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public SeekHistory getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { // 得到显示内容
        ViewHolder holder = null;
        // Only a fresh row is inflated and tagged. A recycled row already carries the holder
        // created here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_site_find_list, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.ivHistoryIcon = (ImageView) convertView.findViewById(R.id.iv_location_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 填充数据
        SeekHistory seekHistory = historyList.get(position);
        // The icon is set again on every bind, so every row shows the same history drawable
        // whatever the entry is.
        holder.ivHistoryIcon.setImageResource(R.drawable.poi_search_type_history);
        String title = seekHistory.getName();
        holder.tvTitle.setText(title);
        String address = seekHistory.getAddress();
        holder.tvAddress.setText(address);
        return convertView;
    }

    private class ViewHolder {
        ImageView ivHistoryIcon;
        TextView tvTitle;
        TextView tvAddress;
    }
}
