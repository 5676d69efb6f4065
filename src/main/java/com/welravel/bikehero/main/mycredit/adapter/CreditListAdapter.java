/*
 * Binds credit records to rows showing a type, a time, a signed score and an operation button. The
 * button's text and selected state follow the record's status code. Data arrives through setData,
 * which swaps the list and redraws; until then the list is empty. A footer text appears only under
 * the last row and only while setFootVisible(true) is in effect. A tap on the operation button
 * reports the row's current position to the listener.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.bean.CreditListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class CreditListAdapter extends RecyclerView.Adapter<CreditListAdapter.CreditListHolder> {

    private Activity activity;
    private List<CreditListBean.CreditListData> datas=new ArrayList<>();// 数据集合
    private OnClickListener listener;
    /**
     * Read only in onBindViewHolder, so setFootVisible takes effect on the next bind and not at
     * once.
     */
    private boolean visible;// 底部文本是否可见

    public CreditListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CreditListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creditlist, parent, false);
        return new CreditListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CreditListHolder holder, final int position) {
        CreditListBean.CreditListData creditListData = datas.get(position);// 当前条目数据
        holder.mTvMinustype.setText(creditListData.getIntegralName());// 设置减分类型
        holder.mTvMinustime.setText(creditListData.getCreateTime());// 设置减分时间
        // 设置减去的信用分
        if (creditListData.getIntegralScore() > 0) {
            holder.mTvMinusscore.setText(activity.getString(R.string.score_formart_1, ObjectUtils.toText(creditListData.getIntegralScore())));
        } else {
            holder.mTvMinusscore.setText(activity.getString(R.string.score_formart, ObjectUtils.toText(creditListData.getIntegralScore())));
        }
        // Status is compared as a string. 0 hides the button; 1 and any unknown value show the
        // appeal text unselected; 2, 3, 4 and 5 show their texts selected. A null status makes
        // this switch throw NullPointerException.
        switch (creditListData.getStatus()) {
            case "0":
                holder.mTvOperation.setVisibility(View.GONE);
                break;
            case "1":
                setOperation(holder, false, activity.getString(R.string.creadit_appeal));
                break;
            case "2":
                setOperation(holder, true, activity.getString(R.string.creadit_appealing));
                break;
            case "3":
                setOperation(holder, true, activity.getString(R.string.call_servise));
                break;
            case "4":
            case "5":
                setOperation(holder, true, activity.getString(R.string.creadit_appeal_result));
                break;
            default:
                setOperation(holder, false, activity.getString(R.string.creadit_appeal));
                break;
        }

        if (visible) {
            // With 5 records and the footer on, only position 4 shows it. Other rows set GONE so
            // recycled holders lose a footer bound earlier.
            holder.mTvNomal.setVisibility(position == datas.size() - 1 ? View.VISIBLE : View.GONE);// 设置底部View可见
        }else {
            holder.mTvNomal.setVisibility(View.GONE);// 设置底部View不可见
        }
        holder.mTvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Every visible case passes through here, so a recycled holder gets its visibility, selection
     * and text reset together.
     */
    private void setOperation(CreditListHolder holder, boolean selected, String text) {
        holder.mTvOperation.setVisibility(View.VISIBLE);
        holder.mTvOperation.setSelected(selected);
        holder.mTvOperation.setText(text);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setFootVisible(boolean bool) {
        visible = bool;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    class CreditListHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor, through the matching
         * view-binding class.
         */
        @BindView(R.id.tv_minustype)
        TextView mTvMinustype;
        @BindView(R.id.tv_minustime)
        TextView mTvMinustime;
        @BindView(R.id.tv_minusscore)
        TextView mTvMinusscore;
        @BindView(R.id.tv_operation)
        TextView mTvOperation;
        @BindView(R.id.tv_nomore)
        TextView mTvNomal;


        public CreditListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<CreditListBean.CreditListData> data) {
        // The list is stored by reference, so later changes the caller makes to it show on the
        // next bind. A null list would make getItemCount throw.
        datas = data;
        notifyDataSetChanged();
    }

    public interface OnClickListener{
        void onClick(int index);
    }
}
