/*
 * Lists sound items, each a line of text with an orange icon shown only for items whose isShow is
 * true, and passes the tapped row's position to an OnItemClickListener. setData copies the items
 * in and redraws. Each bound row stores its position as its tag for the shared onClick.
 */
package com.welravel.bikehero.main.mystroke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.SoundListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SoundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter owns this list: setData empties it and copies the new items in, so later changes
     * to the caller's list do not show until setData runs again.
     */
    private List<SoundListBean.ItemsBean> data = new ArrayList<>();

    public SoundListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SoundListBean.ItemsBean> dataList) {
        this.data.clear();
        this.data.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sound_list, parent, false);
        return new SoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SoundViewHolder) {
            SoundViewHolder mSoundObj = (SoundViewHolder) holder;
            mSoundObj.mSoundText.setText(data.get(position).getContent());
            // The tint is set on every bind, so every row's icon is drawn in the same orange.
            mSoundObj.mSoundIcon.setColorFilter(Color.parseColor("#ff9805"));
            // Both branches set visibility, so a recycled row never keeps the icon state of an
            // earlier item.
            if (data.get(position).isShow()) {
                mSoundObj.mSoundIcon.setVisibility(View.VISIBLE);
            } else {
                mSoundObj.mSoundIcon.setVisibility(View.GONE);
            }
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is the position saved at bind time; the listener gets that index, not an item.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClcik(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static class SoundViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sound_text)
        TextView mSoundText;
        @BindView(R.id.sound_icon)
        ImageView mSoundIcon;

        SoundViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClcik(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; onClick checks for null before calling
     * it.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
