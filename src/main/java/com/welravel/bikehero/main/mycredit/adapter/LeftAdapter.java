/*
 * Shows a list of job categories in a RecyclerView, one text row per item, painting a row white
 * when its item's isSelect flag is set and with the background color otherwise. Each bound row
 * stores its position as a tag and shares the adapter as its click listener. onClick reads the tag
 * back and hands the position to the registered OnItemClickListener. The adapter never changes
 * isSelect itself, so a new highlight appears only after the items change and the rows are
 * rebound, for example through setData.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.bean.JobBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<JobBean.ItemsBean> data = new ArrayList<>();
    private Context mContext;

    public LeftAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference and redraws every row. Later changes to that list show
     * only after another notify call.
     */
    public void setData(List<JobBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.job_item, parent, false);
        return new LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LeftViewHolder) {
            ((LeftViewHolder) holder).mJobNameId.setText(data.get(position).getName());
            // Both branches set a color because rows are recycled and would otherwise keep a
            // previous item's highlight.
            if (data.get(position).isSelect()) {
                ((LeftViewHolder) holder).mJobNameId.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                ((LeftViewHolder) holder).mJobNameId.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_color));
            }
            // The position is boxed into an Integer tag and unboxed again in onClick. It is the
            // position at bind time.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Gives the same value as data.size(), since a size is never negative.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // The listener receives only the row position, not the item, so it must look the item
            // up itself.
            mOnItemClickListener.onItemCLick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class LeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jobName_id)
        TextView mJobNameId;

        LeftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemCLick(int position);
    }
}
