/*
 * Shows cities in a RecyclerView, each row with its name and, when it starts a new group, a header
 * with the group's first code. The list given to the constructor is kept by reference and read in
 * onBindViewHolder, which also records each header code it shows for getFristCodeList. A tap on a
 * city name sends the row's current position to the listener and to the Sensors Data click
 * tracker.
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

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyHolder> {

    private List<AdressBean> cityList;// 城市信息集合
    private Activity activity;
    /**
     * Header codes in the order their rows were first bound, with no duplicates because of the
     * contains checks. It fills only in onBindViewHolder, so it holds just the codes of rows shown
     * so far.
     */
    private List<String> firstList=new ArrayList<>();
    private OnCityIteamClickListener listener;

    public CityAdapter(Activity activity, List<AdressBean> list) {
        this.activity = activity;
        this.cityList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_city,
                parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // A header shows when a row's first code differs from the row above, so the list must be
        // ordered by first code. For codes A, A, B, rows 0 and 2 show A and B and row 1 hides its
        // header. Row 0 has no row above, so it always shows one.
        if (position==0){
            holder.mTvCityinital.setVisibility(View.VISIBLE);
            holder.mTvCityinital.setText(cityList.get(0).getFirstCode());
            if (!firstList.contains(cityList.get(0).getFirstCode())){
                firstList.add(cityList.get(0).getFirstCode());
            }
        }else {
            String first = cityList.get(position).getFirstCode();
            // A null code on any row after the first throws NullPointerException here.
            if (first.equals(cityList.get(position-1).getFirstCode())){
                // GONE is set explicitly because a recycled holder may still show a header from
                // its previous row.
                holder.mTvCityinital.setVisibility(View.GONE);
            }else {
                holder.mTvCityinital.setVisibility(View.VISIBLE);
                holder.mTvCityinital.setText(first);
                if (!firstList.contains(first)){
                    firstList.add(first);
                }
            }
        }
        holder.mTvCityname.setText(cityList.get(position).getName());
        holder.mTvCityname.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener!=null){
                    // The position is read at click time, not taken from bind time, so it follows
                    // later inserts and removals.
                    listener.onCityItemClick(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public List<String> getFristCodeList(){
        return firstList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the item_city layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }


    public void setOnCityIteamClickListener(OnCityIteamClickListener listener) {
        this.listener = listener;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvCityinital;
        TextView mTvCityname;

        public MyHolder(View itemView) {
            super(itemView);

            mTvCityinital = (TextView) itemView.findViewById(R.id.tv_cityinital);
            mTvCityname = (TextView) itemView.findViewById(R.id.tv_cityname);

        }
    }

    public interface OnCityIteamClickListener {
        void onCityItemClick(int index);
    }
}
