/*
 * Fills a RecyclerView with balance log entries, one item_wallet row for each
 * BalanceBean.ContentBean. setDataList replaces the list and redraws every row. Each row shows the
 * formatted creation time, the log info, and the absolute log amount inside a sign string chosen
 * by whether the amount is positive.
 */
package com.welravel.bikehero.main.newwallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.newwallet.BalanceBean;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.Formats;

public class YueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so the count is 0; the list must never be null, since getItemCount calls size
     * on it.
     */
    private List<BalanceBean.ContentBean> dataList = new ArrayList<>();

    private Context mContext;

    public YueListAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List<BalanceBean.ContentBean> list) {
        // The caller's list is kept by reference, not copied.
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet, parent, false);
        return new BalbanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BalbanceViewHolder) {
            BalanceBean.ContentBean bean = dataList.get(position);
            // 设置time type
            BalbanceViewHolder viewHolder = (BalbanceViewHolder) holder;
            // getCreateTime must be non-null; its millisecond value is passed to
            // Formats.formatTime.
            viewHolder.time.setText(Formats.formatTime(Long.valueOf(bean.getCreateTime().getTime())));
            viewHolder.type.setText(ObjectUtils.toText(bean.getLogInfo()));
            // 设置money
            Double content_money =bean.getLogAmount() ==null?null:Math.abs(bean.getLogAmount());
            if (bean.getLogAmount() != null && bean.getLogAmount() > 0) {
                viewHolder.money.setText(String.format(mContext.getString(R.string.text_sign_money_cn_add), ObjectUtils.toText(content_money)));
            } else {
                viewHolder.money.setText(String.format(mContext.getString(R.string.text_sign_money_cn_lessen), ObjectUtils.toText(content_money)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's views; binding writes only the three text views, so indicator is looked up
     * here but left as inflated.
     */
    class BalbanceViewHolder extends RecyclerView.ViewHolder {

        TextView time, type, money;
        ImageView indicator;

        public BalbanceViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
            money = (TextView) itemView.findViewById(R.id.money);

            indicator = (ImageView) itemView.findViewById(R.id.iv_detail_indicator);

        }

    }
}
