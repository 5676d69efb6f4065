/*
 * Renders Journey records as rows from item_journey, showing time, bike number, service, cost,
 * duration, distance and a payment status with an icon. journeyList starts null and getCount reads
 * its size, so setmData must be called before the list asks for a count. Rows are kept in lmap
 * keyed by position: each position gets its own inflated view, which is returned again on later
 * calls, and the passed-in convertView is not reused. Cost and duration arrive as strings and are
 * parsed while binding.
 */
package com.evdetra.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.entity.Journey;
import com.evdetra.bike.hero.R;
import com.evdetra.utils.AMapCountUtil;
import com.evdetra.utils.L;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class JourneyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Journey> journeyList;
    /**
     * Maps each position to its row. No entry is ever removed, so after setmData swaps the list,
     * the row built earlier for a position is still reused for that position.
     */
    HashMap<Integer, View> lmap = new HashMap<>();
    /**
     * Two-decimal format for the cost, for example 1.5 is shown as 1.50.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    public JourneyAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }

    public void setmData(List<Journey> list) {
        this.journeyList = list;
    }

    @Override
    public int getCount() {
        return journeyList.size();
    }

    @Override
    public Journey getItem(int position) {
        return journeyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The check is keyed on position, not on convertView. The first call for a position
        // inflates and caches a row, and later calls return that cached row.
        if (lmap.get(position) == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_journey, null);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_journey_time);
            holder.tvBikeNumber = (TextView) convertView.findViewById(R.id.tv_journey_bike_number_name);
            holder.tvService = (TextView) convertView.findViewById(R.id.tv_journey_service_name);
            holder.tvCost = (TextView) convertView.findViewById(R.id.tv_journey_cost_name);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tv_journey_duration_name);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_journey_distance_name);
            holder.tvPayState = (TextView) convertView.findViewById(R.id.tv_journey_whether_payment);
            holder.ivPayState = (ImageView) convertView.findViewById(R.id.iv_pay_success_image);
            lmap.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = lmap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }

        Journey journey = journeyList.get(position);
        L.e("jourenyAdapter", "currentPosition= " + position + "/n" + journey.toString());
        holder.tvTime.setText(journey.getTime());
        holder.tvBikeNumber.setText(journey.getBikeNumber());
        holder.tvService.setText(journey.getService());
        // The cost string is parsed as a double and divided by 100, so "250" is shown as 2.50
        // followed by the yuan unit. A non-numeric string throws NumberFormatException.
        holder.tvCost.setText(df2.format(Double.parseDouble(journey.getCost()) / 100d) + context.getResources().getString(R.string.money_unit_yuan));
        // The duration string must parse as an int. The number is passed to
        // AMapCountUtil.getFriendlyTime, which produces the displayed text.
        holder.tvDuration.setText((AMapCountUtil.getFriendlyTime(Integer.parseInt(journey.getDuration()))));
        holder.tvDistance.setText(journey.getDistance() + context.getResources().getString(R.string.unit_km));
        // The raw state is shown first. Codes 3, 2 and 1 replace it with a localized label and an
        // icon. Any other code keeps the raw text and whatever icon the cached row last had.
        holder.tvPayState.setText(journey.getPayState());
        if ("3".equals(journey.getPayState())) {
            holder.ivPayState.setBackgroundResource(R.drawable.ic_journey_pay_success);
            holder.tvPayState.setText(context.getResources().getString(R.string.journey_alreay_pay));
        } else if ("2".equals(journey.getPayState())) {
            holder.ivPayState.setBackgroundResource(R.drawable.ic_journey_wait_pay);
            holder.tvPayState.setText(context.getResources().getString(R.string.journey_not_pay));
        } else if ("1".equals(journey.getPayState())) {
            holder.ivPayState.setBackgroundResource(R.drawable.ic_journey_wait_pay);
            holder.tvPayState.setText(context.getResources().getString(R.string.journey_riding));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvTime;
        TextView tvBikeNumber;
        ImageView ivPayState;
        TextView tvService;
        TextView tvCost;
        TextView tvDuration;
        TextView tvDistance;
        TextView tvPayState;
    }
}
