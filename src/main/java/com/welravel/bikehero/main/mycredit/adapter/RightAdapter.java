/*
 * Lists the jobs of one category in a RecyclerView, one text row per job. Rows share the adapter
 * as their click listener and carry their bind position as a tag. onClick converts that position
 * to the job's id and passes the id to the registered OnItemClickListener, so listeners receive an
 * id rather than an index.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.content.Context;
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

public class RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<JobBean.ItemsBean.JobListBean> data = new ArrayList<>();
    private Context mContext;

    public RightAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<JobBean.ItemsBean.JobListBean> data) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not affect the rows until setData is called again.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.job_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).mJobNameId.setText(data.get(position).getName());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Gives the same value as data.size().
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // The id is looked up at click time, using the position stored when the row was bound.
            mOnItemClickListener.onItemCLick(data.get(position).getId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jobName_id)
        TextView mJobNameId;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemCLick(long ID);
    }
}
