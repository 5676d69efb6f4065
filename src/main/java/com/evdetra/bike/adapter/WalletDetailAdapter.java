/*
 * Lists wallet transactions of type WalletPayDetailAll.WalletPayDetail in rows of
 * item_wallet_detail_listview, each showing an outcome message, a date, an amount and a payment
 * channel. The list is set through setmData and starts null, so it must be supplied before the
 * widget calls getCount. getView inflates a row and tags it with a ViewHolder when convertView is
 * null, and otherwise reuses the recycled row. Order type and pay type are integer codes mapped to
 * text by switch statements, and amounts are stored in hundredths and formatted to two decimals.
 */
package com.evdetra.bike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdetra.bike.entity.WalletPayDetailAll;
import com.evdetra.bike.hero.R;

import java.text.DecimalFormat;
import java.util.List;

public class WalletDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<WalletPayDetailAll.WalletPayDetail> list;

    public WalletDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the list reference as given, with no null check and no change notification.
     */
    public void setmData(List<WalletPayDetailAll.WalletPayDetail> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries the holder set below. Every field is rewritten on each
        // bind, so no text from the previous item remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_wallet_detail_listview, null);
            viewHolder.tvPaySuccess = (TextView) convertView.findViewById(R.id.tv_pay_success);
            viewHolder.tvPayDate = (TextView) convertView.findViewById(R.id.tv_pay_dates);
            viewHolder.tvPayAmount = (TextView) convertView.findViewById(R.id.tv_pay_amount);

            viewHolder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WalletPayDetailAll.WalletPayDetail walletDetail = list.get(position);
        // Only pay types 0, 1 and 4 set a channel name. Any other code clears the text.
        switch (walletDetail.getPayType()) {
            case 0:
                viewHolder.tvPayType.setText(context.getResources().getString(R.string.recharge_detail_pay_wx));
                break;
            case 1:
                viewHolder.tvPayType.setText(context.getResources().getString(R.string.recharge_detail_pay_zfb));
                break;
            case 4:
                viewHolder.tvPayType.setText("钱包余额支付");
                break;
            default:
                viewHolder.tvPayType.setText("");
                break;
        }

        // A new formatter is built on each bind. The fee is read through intValue, so any
        // fractional part is dropped before dividing by 100; for example 1234 is shown as 12.34.
        DecimalFormat ddf1 = new DecimalFormat("0.00");
        viewHolder.tvPayAmount.setText(ddf1.format(walletDetail.getFee().intValue() / 100d) + "");
        // Order types 0 to 5 each set a message. Other codes clear the text.
        switch (walletDetail.getOrderType()) {
            case 0:
                viewHolder.tvPaySuccess.setText("余额充值成功");
                break;
            case 1:
                viewHolder.tvPaySuccess.setText(context.getResources().getString(R.string.recharge_detail_consume_success));
                break;
            case 2:
                viewHolder.tvPaySuccess.setText("提现成功");
                break;
            case 3:
                viewHolder.tvPaySuccess.setText("押金充值成功");
                break;
            case 4:
                viewHolder.tvPaySuccess.setText("押金退款成功");
                break;
            case 5:
                viewHolder.tvPaySuccess.setText("会员充值成功");
                break;
            default:
                viewHolder.tvPaySuccess.setText("");
                break;
        }

        // The order time is shown exactly as supplied, without reformatting.
        viewHolder.tvPayDate.setText(walletDetail.getOrderTime());

        return convertView;
    }

    private class ViewHolder {
        TextView tvPaySuccess, tvPayDate, tvPayAmount, tvPayType;
    }
}
