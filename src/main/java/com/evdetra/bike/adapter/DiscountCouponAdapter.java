/*
 * Supplies a list widget with one row per DiscountCoupon, built from item_discount_coupon and
 * filled with the coupon's name, explanation, money and deadline. The constructor passes the list
 * through setData, so the backing list is never null and a missing list gives zero rows. getView
 * reuses a recycled row when one is passed in, reading the cached view references from its tag
 * instead of searching the layout again.
 */
package com.evdetra.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdetra.bike.entity.DiscountCoupon;
import com.evdetra.bike.hero.R;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DiscountCoupon> discountCouponList;

    public DiscountCouponAdapter(Context mContext,
                        List<DiscountCoupon> discountCouponList) {
        this.context = mContext;
        setData(discountCouponList);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller must trigger
     * the refresh. A null argument becomes an empty list.
     */
    public void setData(List<DiscountCoupon> discountCouponList) {
        this.discountCouponList = discountCouponList == null ? new ArrayList<DiscountCoupon>() : discountCouponList;
    }

    @Override
    public int getCount() {
        return discountCouponList.size();
    }

    @Override
    public DiscountCoupon getItem(int position) {
        return discountCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the same id points to a different coupon once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { // 得到显示内容
        ViewHolder holder = null;
        // A null convertView means there is no recycled row: inflate one and store its holder in
        // the tag. Otherwise read back the tag that was written here on an earlier call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_discount_coupon, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_discount_coupon_name);
            holder.tvExplain = (TextView) convertView.findViewById(R.id.tv_discount_coupon_explain);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_discount_coupon_rmb);
            holder.tvDeadline = (TextView) convertView.findViewById(R.id.tv_discount_coupon_deadline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 填充数据
        DiscountCoupon discountCoupon = discountCouponList.get(position);
        holder.tvName.setText(discountCoupon.getName());
        holder.tvExplain.setText(discountCoupon.getExplain());
        // The fixed prefix is joined in front of the value from getMoney, and the deadline line
        // below is built the same way.
        holder.tvMoney.setText("\u951f\u65a4\u62f7" + discountCoupon.getMoney());
        holder.tvDeadline.setText("\u951f\u65a4\u62f7\u6548\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7" + discountCoupon.getDeadline());
        return convertView;
    }

    /**
     * Holds the four text views of one row so that rebinding a recycled row avoids repeated
     * findViewById calls.
     */
    private class ViewHolder {
        TextView tvName;      //折扣券名字
        TextView tvExplain;   //说明
        TextView tvMoney;     //金额
        TextView tvDeadline;  //截止日期
    }
}
