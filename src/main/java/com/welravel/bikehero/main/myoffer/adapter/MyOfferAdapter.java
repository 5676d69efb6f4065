/*
 * List adapter that renders each MyOfferData in its list as one row. The row shows its source tag,
 * formatted amount, expiry date, usage remark and count. The list passed to the constructor is
 * kept by reference, so the row count always follows whatever that list currently holds. getView
 * uses the view-holder pattern, so each recycled row looks up its child views only once.
 */
package com.welravel.bikehero.main.myoffer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.myoffer.bean.MyOfferData;

import java.text.NumberFormat;
import java.util.List;

import vc.thinker.tools.b.AppUtils;

public class MyOfferAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Stored by reference, never copied; a null list makes getCount throw.
     */
    private List<MyOfferData> dataList;

    public MyOfferAdapter(Context mContext, List<MyOfferData> dataList){
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // five TextViews are looked up once.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_offer,null);
            mHolder = new ViewHolder();
            mHolder.mOfferType = (TextView) convertView.findViewById(R.id.offer_type);
            mHolder.mOfferMoney = (TextView) convertView.findViewById(R.id.offer_money);
            mHolder.mOfferDate = (TextView) convertView.findViewById(R.id.offer_date);
            mHolder.mOfferRange = (TextView) convertView.findViewById(R.id.offer_range);
            mHolder.mTvOffernum = (TextView) convertView.findViewById(R.id.tv_offernum);

            // The holder is stored on the row so the else branch can reuse the lookups when the
            // row is recycled.
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, because a recycled row still shows the previous
        // item's text.
        MyOfferData myOfferData = dataList.get(position);
        //设置Tag
        mHolder.mOfferType.setText(myOfferData.getSource());
        //设置金额
        String amount = NumberFormat.getInstance().format(myOfferData.getAmount());
        // NumberFormat uses the device locale's grouping and separators. For example, an amount of
        // 1234.5 shows as "1,234.5" under a US locale.
        mHolder.mOfferMoney.setText(amount);
        //设置有效期
        mHolder.mOfferDate.setText(String.format(mContext.getString(R.string.my_offer_date), AppUtils.formatDotDate(Long.valueOf(myOfferData.getExpireDate().getTime()))));
        //设置优惠券使用条件
        mHolder.mOfferRange.setText(myOfferData.getRemark());
        //设置优惠券数量
        mHolder.mTvOffernum.setText(String.format(mContext.getResources().getString(R.string.my_offer_count),Integer.valueOf(myOfferData.getCount())));
        // The same view is returned whether it was inflated or recycled.
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first created.
     */
    class ViewHolder {
        //优惠券Tag
        TextView mOfferType;
        //优惠券金额
        TextView mOfferMoney;
        //优惠券有效期
        TextView mOfferDate;
        //优惠券使用条件
        TextView mOfferRange;
        //优惠券个数
        TextView mTvOffernum;
    }
}
