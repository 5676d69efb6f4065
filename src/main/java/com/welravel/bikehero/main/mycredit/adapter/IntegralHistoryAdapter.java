/*
 * Shows credit history entries with a name, a time and a score, choosing the icon, text format and
 * colour by the score's sign. The list starts empty, so nothing shows until setData replaces it
 * and redraws.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.bean.IntegralHistroyBean;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class IntegralHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<IntegralHistroyBean.ContentBean> data=new ArrayList<>();

    public IntegralHistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is stored by reference, not copied; a null list would make getItemCount throw.
     */
    public void setData(List<IntegralHistroyBean.ContentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.integral_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ViewHolder instances are created, so this branch always runs.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mContentId.setText(data.get(position).getIntegralName());
            viewHolder.mTimeId.setText(data.get(position).getCreateTime());
            // Only scores above zero count as gains. A score of 5 shows credit_true with the
            // text_sign_7 format and color_ff8c00. A score of 0 or -5 shows credit_reduce, the
            // score without that format and color_6793ff.
            if (data.get(position).getIntefralScore()>0) {
                viewHolder.mLeftIconId.setImageResource(R.drawable.credit_true);
                viewHolder.mGradesId.setText(String.format(mContext.getString(R.string.text_sign_7),ObjectUtils.toText(data.get(position).getIntefralScore())));
                viewHolder.mGradesId.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff8c00));
            } else {
                viewHolder.mLeftIconId.setImageResource(R.drawable.credit_reduce);
                viewHolder.mGradesId.setText(ObjectUtils.toText(data.get(position).getIntefralScore()));
                viewHolder.mGradesId.setTextColor(ContextCompat.getColor(mContext,R.color.color_6793ff));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor through the matching view-binding class.
         */
        @BindView(R.id.content_id)
        TextView mContentId;
        @BindView(R.id.time_id)
        TextView mTimeId;
        @BindView(R.id.grades_id)
        TextView mGradesId;
        @BindView(R.id.leftIcon_id)
        ImageView mLeftIconId;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
