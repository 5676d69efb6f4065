/*
 * Fills a RecyclerView with payment records, one item_wallet row for each DetailBean.ContentBean.
 * setDataList replaces the list and redraws every row; getItemCount reads the size of that list.
 * Each row shows the formatted pay time and the payment type. It also shows the absolute amount
 * inside a sign string chosen by whether the amount is positive. The same test sets the money
 * text's selected state and the indicator drawable.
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
import com.welravel.bikehero.main.newwallet.DetailBean;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.Formats;

public class DetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starting empty makes getItemCount return 0 before data arrives; the list must never be null,
     * since getItemCount calls size on it.
     */
    private List<DetailBean.ContentBean> dataList = new ArrayList<>();

    private Context mContext;

    public DetailListAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List<DetailBean.ContentBean> list) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify.
        this.dataList = list;
        // Rebinds every visible row, with no per-item change events.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet, parent, false);
        // There is only one view type, so viewType is not used.
        return new RechartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RechartViewHolder) {
            DetailBean.ContentBean bean = dataList.get(position);
            // 设置time type
            RechartViewHolder viewHolder = (RechartViewHolder) holder;
            // getPayTime must be non-null; its millisecond value is formatted by
            // Formats.formatTime.
            viewHolder.time.setText(Formats.formatTime(Long.valueOf(bean.getPayTime().getTime())));
            viewHolder.type.setText(ObjectUtils.toText(bean.getPaymentType()));
            // 设置money
            Double content_money = bean.getAmount() ==null?null:Math.abs(bean.getAmount());
            // Only amounts above zero use the add string; zero and null fall through to the else
            // branch.
            if (bean.getAmount() != null && bean.getAmount() > 0) {
                viewHolder.money.setText(String.format(mContext.getString(R.string.text_sign_money_cn_add), ObjectUtils.toText(content_money)));
                // Both branches set the selected state and the indicator, because recycled rows
                // would otherwise keep a previous row's look.
                viewHolder.money.setSelected(true);
                viewHolder.indicator.setBackgroundResource(R.drawable.indicator_main);
            } else {
                viewHolder.money.setText(String.format(mContext.getString(R.string.text_sign_money_cn_lessen), ObjectUtils.toText(content_money)));
                viewHolder.money.setSelected(false);
                viewHolder.indicator.setBackgroundResource(R.drawable.indicator_blue);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once per inflated item, so binding does no lookups.
     */
    class RechartViewHolder extends RecyclerView.ViewHolder {

        TextView time, type, money;

        ImageView indicator;

        public RechartViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
            money = (TextView) itemView.findViewById(R.id.money);
            indicator = (ImageView) itemView.findViewById(R.id.iv_detail_indicator);
        }

    }
}
