/*
 * Fills a ListView with a ranking of riders, showing an avatar, nickname, ride time, like count
 * and rank badge for each entry. getView recycles row views through a PanelViewHolder stored in
 * the view tag. It restyles every part of each row, since a recycled row may still carry another
 * rank's look. Tapping a row's heart icon either sends a like for that rider through a
 * ComparePresenter or, on the user's own entry, opens HeartListActivity. The presenter is built
 * from the Context, so the adapter must be created with a CompareActivity.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.compare.ComparePresenter;
import com.welravel.bikehero.main.compare.activity.CompareActivity;
import com.welravel.bikehero.main.compare.activity.HeartListActivity;
import com.welravel.bikehero.main.mycredit.bean.RankBean;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.NumberFormatter;

public class PanelListAdapter extends BaseAdapter {

    private List<RankBean.ItemBean.RideListBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * This buffer is reused by clickHeart. Each like tap clears it and refills it with a single
     * rider id.
     */
    private List<Long> id = new ArrayList<>();
    private ComparePresenter presenter;

    public PanelListAdapter(Context mContext) {
        this.mContext = mContext;
        // The cast throws ClassCastException if the Context is not a CompareActivity.
        presenter = new ComparePresenter((CompareActivity) this.mContext);
    }

    /**
     * Empties the previous list before taking the new reference, so a different list passed earlier
     * is also cleared. The new list is kept without copying.
     */
    public void setData(List<RankBean.ItemBean.RideListBean> data) {
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives the same value as data.size().
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PanelViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag and fetched back when the row is reused.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.panel_item, parent, false);
            viewHolder = new PanelViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PanelViewHolder) view.getTag();
        }
        // The first row gets the top background drawable and all others plain white. The else
        // branch resets a recycled row that used to be first.
        if (position == 0) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.parse_top_rc_bg);
        } else {
            viewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        // Concatenating with an empty string turns a null path into the text "null". The portrait
        // drawable shows until the image loads.
        Glide.with(mContext).load(data.get(position).getHeadImgPath() + "").placeholder(R.drawable.portrait).into(viewHolder.headImg);
        viewHolder.name.setText(data.get(position).getNickname());
        // The label string is followed by the ride time wrapped in a font tag, so Html.fromHtml
        // colors only the time value.
        viewHolder.rideTime.setText(Html.fromHtml(mContext.getString(R.string.text_ride_time_5) + "<font color=\"#ff9805\">" + data.get(position).getRideSumTime() + "</font>"));
        viewHolder.heartCount.setText(NumberFormatter.format(data.get(position).getPraiseNum()));

        // A positive like count uses one color resource, while zero or less uses another. Both
        // branches set a color so recycled rows don't keep the old one.
        if (data.get(position).getPraiseNum() > 0) {
            viewHolder.heartCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3e00));
        } else {
            viewHolder.heartCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_a5a5a5));
        }

        // Shows a filled heart when isIsPraise is true and an empty heart otherwise.
        if (data.get(position).isIsPraise()) {
            viewHolder.heartIcon.setImageResource(R.drawable.heart_true);
        } else {
            viewHolder.heartIcon.setImageResource(R.drawable.heart_false);
        }
        // Badges follow list position, not getRank. Rows 0, 1 and 2 show the heart1, heart2 and
        // heart3 images with no text. From row 3 on, the rank from getRank appears as formatted
        // text with the background removed.
        if (position == 0) {
            viewHolder.heartRanking.setText("");
            viewHolder.heartRanking.setBackgroundResource(R.drawable.heart1);
        } else if (position == 1) {
            viewHolder.heartRanking.setText("");
            viewHolder.heartRanking.setBackgroundResource(R.drawable.heart2);
        } else if (position == 2) {
            viewHolder.heartRanking.setText("");
            viewHolder.heartRanking.setBackgroundResource(R.drawable.heart3);
        } else {
            viewHolder.heartRanking.setText(NumberFormatter.format(data.get(position).getRank()));
            viewHolder.heartRanking.setBackground(null);
        }
        // A fresh listener replaces the old one on each bind. It captures this call's position, so
        // it acts on the entry shown when the row was bound.
        viewHolder.heartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Likes are sent only for other riders' entries. Tapping the heart on the user's
                // own entry opens the detail list screen instead.
                if (!data.get(position).isIsSelf()) {
                    id.clear();
                    id.add(data.get(position).getId());
                    presenter.clickHeart(id);
                    SensorsUtils.buttonClick("106", "dianzan_number");
                } else {
                    // 跳转到当前排名详情列表
                    Intent intent = new Intent(mContext, HeartListActivity.class);
                    mContext.startActivity(intent);
                }
                // Records the click with the analytics SDK in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });

        return view;
    }

    /**
     * Caches the row's child views, found once by id when the row is inflated, so reused rows skip
     * the lookups.
     */
    static class PanelViewHolder {
        ImageView headImg;
        TextView name;
        TextView rideTime;
        TextView heartCount;
        TextView heartRanking;
        TextView line;
        ImageView heartIcon;
        RelativeLayout itemLayout;

        public PanelViewHolder(View view) {
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            heartRanking = (TextView) view.findViewById(R.id.heart_ranking);
            name = (TextView) view.findViewById(R.id.name_id);
            rideTime = (TextView) view.findViewById(R.id.ride_time);
            heartCount = (TextView) view.findViewById(R.id.heart_count);
            line = (TextView) view.findViewById(R.id.line);
            headImg = (ImageView) view.findViewById(R.id.headimg_id);
            heartIcon = (ImageView) view.findViewById(R.id.heart_icon);
        }
    }



}
