/*
 * Shows BikeOrder records as rows of item_other_history_listview with start time, ride duration,
 * price and bike number. The list field starts null, so setmData must be called before the list is
 * displayed. lmap keeps one inflated row per position and returns it again on later calls,
 * ignoring convertView. getTime is a static helper that turns a count of seconds into text with a
 * single unit, and it is used here for the trip duration.
 */
package com.evdetra.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdetra.bike.entity.BikeOrder;
import com.evdetra.bike.hero.R;
import com.evdetra.utils.L;

import java.util.HashMap;
import java.util.List;

public class TotalHistoryAdapter extends BaseAdapter {
    private static final String TAG = TotalHistoryAdapter.class.getSimpleName();
    private Context context;
    private List<BikeOrder> list;
    /**
     * Rows are cached by position for the whole life of the adapter, and nothing clears this map.
     */
    HashMap<Integer, View> lmap = new HashMap<>();
    private LayoutInflater inflater;

    public TotalHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setmData(List<BikeOrder> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (lmap.get(position) == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_other_history_listview, null);
            viewHolder.tvTimeStamp = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvRideTime = (TextView) convertView.findViewById(R.id.tv_riding_time);
            viewHolder.tvCost = (TextView) convertView.findViewById(R.id.tv_cost);
            viewHolder.tvBikeNum = (TextView) convertView.findViewById(R.id.tv_bikenum);
            lmap.put(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            convertView = lmap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BikeOrder ordersBean = list.get(position);
        L.e(TAG, "ordersBean= " + ordersBean.toString());
        viewHolder.tvTimeStamp.setText(ordersBean.getTrip_start_time());
        viewHolder.tvRideTime.setText(getTime(ordersBean.getTrip_duration(), context));
        // The price is divided by 100 with no formatting, so 250 is shown as 2.5 and 300 as 3.0,
        // each followed by the yuan unit.
        viewHolder.tvCost.setText(ordersBean.getPrice() / 100d + context.getResources().getString(R.string.money_unit_yuan));
        viewHolder.tvBikeNum.setText(ordersBean.getBike_no());
        return convertView;
    }

    /**
     * Picks the largest unit that is reached and drops the remainder. 3700 gives 1 plus the hours
     * string, 125 gives 2 plus the mins string, and 45 gives 45 plus the seconds string. Negative
     * input falls through to the seconds branch.
     */
    public static String getTime(int second, Context context) {
        String currentTime;
        int hour;
        if (second >= 3600) {
            hour = (second / 3600);
            currentTime = hour + "";
            currentTime += context.getResources().getString(R.string.hours);
        } else if (second >= 60) {
            // In this branch the variable named hour holds whole minutes.
            hour = (second / 60);
            currentTime = hour + "";
            currentTime += context.getResources().getString(R.string.mins);
        } else {
            currentTime = second + "";
            currentTime += context.getResources().getString(R.string.seconds);
        }
        return currentTime;
    }

    private class ViewHolder {
        TextView tvTimeStamp, tvRideTime, tvCost, tvBikeNum;
    }
}
