/*
 * Lists credit tasks, each with a name, a score, a state text and an icon that marks whether the
 * task is done. The adapter is itself the click listener for every row. onBindViewHolder stores
 * each row's position as the view tag, and onClick reads it back to pass that item's code and done
 * flag to the OnItemClickListener. Data comes in through setData, which replaces the list and
 * redraws.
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
import com.welravel.bikehero.main.mycredit.bean.IdentificationBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class IdentificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    public OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<IdentificationBean.ItemsBean> data=new ArrayList<>();
    public IdentificationAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<IdentificationBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.identification_item, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns MyHolder, so this check always passes.
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.mNameId.setText(data.get(position).getIntegralName());
            // A done task clears the score and colours the score and state with color_main. The
            // item whose code is authentication shows text_complated instead of its own content.
            if (data.get(position).isStates()) {
                myHolder.mScoreId.setText("");
                myHolder.mScoreId.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                if("authentication".equals(data.get(position).getCode())){
                    myHolder.mStateId.setText(mContext.getString(R.string.text_complated));
                }else{
                    myHolder.mStateId.setText(data.get(position).getContent());
                }
                myHolder.mStateId.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                myHolder.mLeftIconId.setImageResource(R.drawable.credit_true);
            } else {
                // A pending task shows its score through the text_sign_7 format in color_a5a5a5.
                // Only the authentication item gets a state text, text_uncomplate; other items
                // show none.
                myHolder.mScoreId.setText(String.format(mContext.getString(R.string.text_sign_7), ObjectUtils.toText(data.get(position).getIntefralScore())));
                myHolder.mScoreId.setTextColor(ContextCompat.getColor(mContext, R.color.color_a5a5a5));
                if("authentication".equals(data.get(position).getCode())){
                    myHolder.mStateId.setText(mContext.getString(R.string.text_uncomplate));
                    myHolder.mStateId.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                }else{
                    myHolder.mStateId.setText("");
                }
                myHolder.mLeftIconId.setImageResource(R.drawable.credit_false);
            }
            // The tag holds the position from the last bind, which onClick uses to find the item.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Equal to data.size(); a null list passed to setData would throw here.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is always set in onBindViewHolder, because this listener is attached only there.
        int position = (int) v.getTag();
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(data.get(position).getCode(),data.get(position).isStates());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_id)
        TextView mNameId;
        @BindView(R.id.score_id)
        TextView mScoreId;
        @BindView(R.id.state_id)
        TextView mStateId;
        @BindView(R.id.leftIcon_id)
        ImageView mLeftIconId;

        MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String id,boolean states);
    }
}
