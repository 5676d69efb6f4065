/*
 * Shows purchasable VIP cards in a RecyclerView, one row per card with its name, price, optional
 * original price and bonus days, and highlights the row whose index was last passed to
 * setSelectedPos. setData copies the given list into the adapter's own list and redraws
 * everything. A row tap reports its current adapter position to the registered
 * OnItemClickListener, and the highlight only moves when a caller passes an index to
 * setSelectedPos.
 */
package com.welravel.bikehero.main.member.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.MemberVipCardBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.MyViewHolder> {


    /**
     * -1 matches no position, so no card is highlighted until setSelectedPos is called.
     */
    private int pos = -1;

    /**
     * notifyDataSetChanged rebinds every row because both the old and the new selected row must be
     * recolored.
     */
    public void setSelectedPos(int pos) {
        this.pos = pos;
        this.notifyDataSetChanged();
    }

    public MemberCardAdapter(Context context) {
        mContext = context;
    }

    private Context mContext;
    private List<MemberVipCardBean> data = new ArrayList<>();

    /**
     * The rows are cleared and refilled rather than the reference kept, so later edits to the
     * caller's list do not reach the adapter until setData is called again.
     */
    public void setData(List<MemberVipCardBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_vip, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final MemberVipCardBean bean = data.get(position);

        holder.vipName.setText(bean.getCardName());


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mLlTmp1.getLayoutParams();

        // When the card amount equals the selling price there is no discount: one centered price
        // is shown and the strike line and original price are hidden. Otherwise, for an amount of
        // 30 and a price of 25, the main text shows 25, the original text shows 30 and the price
        // block is aligned to the start.
        if (bean.getCardAmount().doubleValue() == bean.getPrice()) {
            holder.vipDesc.setText(String.format(mContext.getString(R.string.text_yuan_formart), ObjectUtils.toText(bean.getCardAmount())));
            holder.mViewLine.setVisibility(View.GONE);
            holder.mTvOriginal.setVisibility(View.GONE);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            holder.vipDesc.setText(String.format(mContext.getString(R.string.text_yuan_formart), ObjectUtils.toText(Double.valueOf(bean.getPrice()))));
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mTvOriginal.setVisibility(View.VISIBLE);
            holder.mTvOriginal.setText(String.format(mContext.getString(R.string.text_yuan_formart), ObjectUtils.toText(bean.getCardAmount())));
            layoutParams.gravity = Gravity.START;
        }
        holder.mLlTmp1.setLayoutParams(layoutParams);

        // The bonus-days label is hidden only for the exact string "0"; any other value is
        // formatted into text_present_days.
        if ("0".equals(bean.getPresentDays())) {
            holder.mTvGive.setVisibility(View.GONE);
        } else {
            holder.mTvGive.setVisibility(View.VISIBLE);
            holder.mTvGive.setText(String.format(mContext.getString(R.string.text_present_days), bean.getPresentDays()));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than capturing position,
                    // since the holder may have been rebound to another item after this binding.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Each branch sets all colors and the background, because recycled holders keep whatever
        // the previous binding applied.
        if (pos == position) {
            holder.vipName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3e00));
            holder.vipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3e00));
            holder.mTvGive.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3e00));
            holder.itemLayout.setBackgroundResource(R.drawable.xl_vip_item_true);
        } else {
            holder.vipName.setTextColor(ContextCompat.getColor(mContext, R.color.color_a0a0a0));
            holder.vipDesc.setTextColor(ContextCompat.getColor(mContext, R.color.color_3a3a3a));
            holder.mTvGive.setTextColor(ContextCompat.getColor(mContext, R.color.color_a0a0a0));
            holder.itemLayout.setBackgroundResource(R.drawable.xl_vip_item_false);

        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView      vipName;
        TextView      vipDesc;
        TextView      mTvOriginal;
        TextView      mTvGive;
        LinearLayout  itemLayout;
        LinearLayout  mLlTmp1;
        View mViewLine;

        public MyViewHolder(View view) {
            super(view);

            vipName = (TextView) view.findViewById(R.id.vipName);
            vipDesc = (TextView) view.findViewById(R.id.vipDesc);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            mLlTmp1 = (LinearLayout) view.findViewById(R.id.ll_tmp1);
            mTvOriginal = (TextView) view.findViewById(R.id.tv_original);
            mTvGive = (TextView) view.findViewById(R.id.tv_give);
            mViewLine = view.findViewById(R.id.view_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
