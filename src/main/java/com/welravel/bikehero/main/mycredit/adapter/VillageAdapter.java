/*
 * Shows place names from a list of AdressBean in a RecyclerView and reports the tapped row's
 * position to an OnVillageClickLisenter. The list is kept by reference, so the caller's changes
 * appear only after the adapter is notified.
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

public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.VillageHolder> {
    private Activity activity;
    private List<AdressBean> cityList;

    public VillageAdapter(Activity activity, List<AdressBean> cityList) {
        this.activity = activity;
        this.cityList = cityList;
    }

    @Override
    public VillageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VillageHolder(LayoutInflater.from(activity).inflate(R.layout.item_village, parent, false));
    }

    @Override
    public void onBindViewHolder(final VillageHolder holder, int position) {
        holder.mTvVillage.setText(cityList.get(position).getName());
        holder.mTvVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads getAdapterPosition at click time rather than the bound position, so the
                // index matches the current data. During removal, or after a data change before
                // layout, it is RecyclerView.NO_POSITION (-1). The listener is called without a
                // null check, so it must be set before any row can be clicked.
                lisenter.onVillageClick(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Looks up the place-name TextView once, when the row is created, so rebinding reuses it.
     */
    class VillageHolder extends RecyclerView.ViewHolder {
        TextView mTvVillage;

        public VillageHolder(View itemView) {
            super(itemView);
            mTvVillage = (TextView) itemView.findViewById(R.id.tv_village);
        }
    }

    private OnVillageClickLisenter lisenter;

    public void setOnVillageClickLisenter(OnVillageClickLisenter lisenter) {
        this.lisenter = lisenter;

    }

    public interface OnVillageClickLisenter {
        void onVillageClick(int position);
    }
}
