/*
 * Shows rows of items as a RecyclerView list, each with a head image, nick name, creation time and
 * a praise state. setData replaces the backing list and refreshes the list. onCreateViewHolder
 * inflates heartlist_item and MyViewHolder binds its views, then onBindViewHolder fills a row from
 * the item at its position and wires the praise icon. A tap on that icon sends the item's id to a
 * HeartPresenter created in the constructor.
 */
package com.welravel.bikehero.main.compare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.compare.HeartPresenter;
import com.welravel.bikehero.main.compare.activity.HeartListActivity;
import com.welravel.bikehero.main.compare.bean.HeartListBean;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HeartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<HeartListBean.ItemsBean> data = new ArrayList<>();
    private HeartPresenter mPresenter;
    /**
     * One list reused for every click; it is cleared first, so the presenter always receives
     * exactly one id.
     */
    private List<Long> clickList = new ArrayList<>();

    /**
     * The context must be a HeartListActivity, because the presenter is built from it by a cast;
     * any other context throws ClassCastException here.
     */
    public HeartListAdapter(Context mContext) {
        this.mContext = mContext;
        mPresenter = new HeartPresenter((HeartListActivity) this.mContext);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until setData is called again.
     */
    public void setData(List<HeartListBean.ItemsBean> data) {
        if (this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.heartlist_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Appending an empty string turns a null path into the text "null" rather than passing
            // null to load; the portrait drawable is the placeholder.
            DrawableRequestBuilder<String> request = Glide.with(mContext)
                    .load(data.get(position).getHeadImgPath() + "")
                    .placeholder(R.drawable.portrait);
            request.into(((MyViewHolder) holder).mHeadimgId);
            ((MyViewHolder) holder).mNameId.setText(data.get(position).getNickName());
            ((MyViewHolder) holder).mTimeId.setText(data.get(position).getCreateTime());
            // Both branches set the text, color and icon, so a recycled row never keeps the praise
            // look of the item it showed before.
            if (data.get(position).isPraise()) {
                ((MyViewHolder) holder).mPraiseText.setText(R.string.hearttrue_text);
                ((MyViewHolder) holder).mPraiseText.setTextColor(Color.parseColor("#ff9805"));
                ((MyViewHolder) holder).mPraiseIcon.setImageResource(R.drawable.parse_true);
            } else {
                ((MyViewHolder) holder).mPraiseText.setText(R.string.heartfalse_text);
                ((MyViewHolder) holder).mPraiseText.setTextColor(Color.parseColor("#333333"));
                ((MyViewHolder) holder).mPraiseIcon.setImageResource(R.drawable.parse_false);
            }
            ((MyViewHolder) holder).mPraiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    clickList.clear();
                    // The position is read when the tap happens, not captured at bind time, so the
                    // id matches the row's current place in the data.
                    clickList.add(data.get(holder.getAdapterPosition()).getId());
                    mPresenter.clickHeart(clickList);
                    SensorsUtils.buttonClick("107", "huizan_number");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * The fields are package-private because the binding class in this package assigns them
     * directly.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headimg_id)
        CircleImageView mHeadimgId;
        @BindView(R.id.name_id)
        TextView mNameId;
        @BindView(R.id.time_id)
        TextView mTimeId;
        @BindView(R.id.praise_icon)
        ImageView mPraiseIcon;
        @BindView(R.id.praise_text)
        TextView mPraiseText;
        @BindView(R.id.item_layout)
        RelativeLayout mItemLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
