/*
 * Feeds a list view with AMap input tips. getCount and getItem read straight from the list given
 * to the constructor, and getView fills one row per tip. Each row is inflated once from
 * item_site_find_list, and its three views are cached in a ViewHolder stored as the row's tag, so
 * a recycled row skips the lookups.
 */
package com.evdetra.bike.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.evdetra.bike.hero.R;

import java.util.List;

/**
 * Lists input tips in the order given, showing each tip's name and its address, or its district
 * when it has no address.
 */
public class SiteAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Stored as passed, not copied, so the caller's later edits show here once the view is
     * refreshed.
     */
    private List<Tip> tipList;

    public SiteAdapter(Context context, List<Tip> tipList) {
        this.tipList = tipList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tipList.size();
    }

    @Override
    public Tip getItem(int position) {
        return tipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the inflater does not apply the layout params of the
            // item's root.
            convertView = inflater.inflate(R.layout.item_site_find_list, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.ivLocationIcon = (ImageView) convertView.findViewById(R.id.iv_location_icon);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a holder, because every row this adapter makes gets
            // one as its tag above.
            holder = (ViewHolder) convertView.getTag();
        }

        Tip tip = tipList.get(position);
        holder.ivLocationIcon.setImageResource(R.drawable.poi_search_type_location);
        holder.tvTitle.setText(tip.getName());
        // An empty or null address falls back to the district, e.g. a tip with address "" shows
        // its district on the second line.
        holder.tvAddress.setText(TextUtils.isEmpty(tip.getAddress()) ? tip.getDistrict() : tip.getAddress());
        return convertView;
    }

    private class ViewHolder {
        ImageView ivLocationIcon;
        TextView tvTitle;
        TextView tvAddress;
    }
}
