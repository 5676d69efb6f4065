/*
 * Feeds the campaign list with a fixed header row at position 0 followed by one row per campaign,
 * so each item position is one more than its data index. The activity supplies the rows through
 * setData and receives taps through OnItemClickListener as data indexes, which it applies to its
 * own list. Campaign rows show the name, the formatted start date and an image loaded with Glide.
 */
package com.welravel.bikehero.main.campaign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.AppUtils;

public class CampaignListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NOMAL = 1;
    private List<CampaignListBean.CampaignListData> datas = new ArrayList<>();
    private CampaignListActivity activity;
    private OnItemClickListener listener;

    public CampaignListAdapter(CampaignListActivity activity) {
        this.activity = activity;
    }

    /**
     * The type depends only on position, so the header stays first even when no data is set.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NOMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // Inflating without a parent means the inflater does not apply the layout params of
            // the layout's root.
            return new HeadHolder(View.inflate(parent.getContext(), R.layout.headview, null));
        }
        return new NormalHolder(View.inflate(parent.getContext(), R.layout.item_campaignlist, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).tvTitile.setText(activity.getString(R.string.title_activity));
        } else {
            NormalHolder holder1 = (NormalHolder) holder;
            // position 0 is the header
            CampaignListBean.CampaignListData data = datas.get(position - 1);
            holder1.mComname.setText(data.getActivityName());
            holder1.mComtime.setText(AppUtils.formatDate(data.getActivityBeginTime()));
            Glide.with(activity).load(data.getImageUrl()).into(holder1.mIvBg);
            // Each bind sets a new listener, replacing the one left from the row this holder
            // showed before.
            holder1.mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, not the bound position, so the
                        // index matches the row's current place; subtracting one skips the header.
                        listener.onItemClick(holder.getAdapterPosition() - 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One is added for the header: with no campaigns the count is 1 and only the header is
        // shown.
        return datas.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CampaignListBean.CampaignListData> dataList) {
        // The list is kept by reference; the activity passes its own dataList, so later changes to
        // that list appear after the next notify.
        this.datas = dataList;
        notifyDataSetChanged();
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        TextView tvTitile;

        public HeadHolder(View itemView) {
            super(itemView);
            tvTitile = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        RoundedImageView mIvBg;
        @BindView(R.id.comname)
        TextView mComname;
        @BindView(R.id.comtime)
        TextView mComtime;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
