/*
 * Shows a user's trips as rows in a RecyclerView and reports a tapped trip's id to an OnItemClick
 * listener. setData hands in the list and redraws. onBindViewHolder fills in the time, the code, a
 * money or ride-time line and a discount label. Each row's position is stored as its tag so that
 * the one shared onClick can find the trip again.
 */
package com.welravel.bikehero.main.mystroke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.Config;
import com.welravel.bikehero.main.bean.OnGoing_TripBO;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.Formats;

public class ItemStrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the list passed to setData itself, not a copy, so it must not be null, because
     * getItemCount and onBindViewHolder read from it.
     */
    private List<OnGoing_TripBO> dataList = new ArrayList<>();
    public OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onItem(Long itemID);
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public ItemStrokeAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<OnGoing_TripBO> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_stroke, parent, false);
        return new StrokeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StrokeHolder) {
            OnGoing_TripBO mOnGoing_tripBO = dataList.get(position);
            ((StrokeHolder) holder).mTime.setText(Formats.formatTime(mOnGoing_tripBO.getCreateTime().getTime()));
            ((StrokeHolder) holder).mCode.setText(String.format(mContext.getString(R.string.text_sign_NO), ObjectUtils.toText(mOnGoing_tripBO.getSysCode())));

            // When paying is on, the line shows the amount and the ride time; otherwise it shows
            // only the ride time.
            if (Config.isNeadToPay) {// 需付费
                ((StrokeHolder) holder).mMoney.setText(String.format(mContext.getString(R.string.my_stroke_money_time), ObjectUtils.toText(Double.valueOf(mOnGoing_tripBO.getPayAmout())), ObjectUtils.toText(mOnGoing_tripBO.getRideTime())));
            } else {// 无需付费
                ((StrokeHolder) holder).mMoney.setText(String.format(mContext.getString(R.string.my_stroke_time), ObjectUtils.toText(mOnGoing_tripBO.getRideTime())));
            }
            ((StrokeHolder) holder).mTvDiscount.setVisibility(View.VISIBLE);
            // Visibility is set to visible just before this, because a recycled row may still be
            // hidden from an earlier trip. No coupon and no time card hides the label. A time card
            // alone shows the text with "1". A coupon alone shows the coupon amount. Both show "1"
            // and the amount.
            if (mOnGoing_tripBO.getCouponAmount() == 0 && mOnGoing_tripBO.getUseTimeCardId() == null) {
                ((StrokeHolder) holder).mTvDiscount.setVisibility(View.GONE);
            } else if (mOnGoing_tripBO.getCouponAmount() == 0) {
                // 0 ,1次免费
                ((StrokeHolder) holder).mTvDiscount.setText(String.format(mContext.getString(R.string.my_stroke_red), "1"));
            } else if (mOnGoing_tripBO.getUseTimeCardId() == null) {
                // 卡券优惠
                ((StrokeHolder) holder).mTvDiscount.setText(String.format(mContext.getString(R.string.my_stroke_coupon), ObjectUtils.toText(Double.valueOf(mOnGoing_tripBO.getCouponAmount()))));
            } else if (mOnGoing_tripBO.getCouponAmount() != 0 && mOnGoing_tripBO.getUseTimeCardId() != null) {
                // 一次免费打折优惠，还是免费
                ((StrokeHolder) holder).mTvDiscount.setText(String.format(mContext.getString(R.string.my_stroke_discount), "1", ObjectUtils.toText(Double.valueOf(mOnGoing_tripBO.getCouponAmount()))));
            }
            // One listener, the adapter itself, serves every row; the tag written next is what
            // tells onClick which row was tapped.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // Equals dataList.size(); a size of zero gives zero either way.
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // 点击详情
        int poistion = (int) view.getTag();
        // With no listener set, a tap only reaches the tracking call below.
        if (mOnItemClick != null) {
            // The position tag is used as an index into dataList, so it must still match the list;
            // setData triggers a full rebind, which rewrites the tags.
            mOnItemClick.onItem(dataList.get(poistion).getId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Row views are bound by ButterKnife in the constructor, using the item_my_stroke layout ids
     * listed on each field.
     */
    static class StrokeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.code)
        TextView mCode;
        @BindView(R.id.tv_discount)
        TextView mTvDiscount;
        @BindView(R.id.money)
        TextView mMoney;
        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.cv_item)
        LinearLayout mCvItem;

        StrokeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
