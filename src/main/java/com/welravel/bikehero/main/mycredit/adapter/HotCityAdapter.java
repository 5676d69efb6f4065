/*
 * Shows hot cities as tappable names, with a top spacer view hidden on the first three positions
 * and shown on all later ones. The list comes from the constructor or from setData, which replaces
 * it and redraws. A tap reports the row's current adapter position to the listener, if one is set,
 * and to the click tracker.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.bean.AdressBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
    private Activity activity;
    private List<AdressBean> cityList;// 城市实体类集合
    private OnHotClickLisenter lisenter;

    public HotCityAdapter(Activity activity,List<AdressBean> camps) {
        this.activity = activity;
        cityList=camps;
    }

    @Override
    public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_hotcity, parent, false);
        return new HotCityHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final HotCityHolder holder, int position) {
        // Positions 0, 1 and 2 hide the top view, and position 3 onward shows it. Both branches
        // set it because holders are reused across positions.
        if (position<3){
            holder.mTopView.setVisibility(View.GONE);
        } else {
            holder.mTopView.setVisibility(View.VISIBLE);
        }
        holder.mTvHotcity.setText(cityList.get(position).getName());
        holder.mTvHotcity.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
               if (lisenter!=null){
                   // Read at click time so the position reflects later list changes.
                   lisenter.onHotClick(holder.getAdapterPosition());
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    class HotCityHolder extends RecyclerView.ViewHolder {
        TextView mTvHotcity;
        View mTopView;

        public HotCityHolder(View itemView) {
            super(itemView);
            mTvHotcity = (TextView) itemView.findViewById(R.id.tv_hotcity);
            mTopView = itemView.findViewById(R.id.top_view);

        }
    }

    public void setOnHotClickLisenter(OnHotClickLisenter lisenter){
              this.lisenter=lisenter;
    }

    public interface OnHotClickLisenter{
        public void onHotClick(int index);
    }

    public void setData(List<AdressBean> data){
        // Kept by reference; a null list would make getItemCount throw.
        cityList=data;
        notifyDataSetChanged();
    }

}
