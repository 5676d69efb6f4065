/*
 * Shows forced-finish question types as selectable labels. setData replaces the list and redraws
 * every row. Each label's selected state follows the bean's isSelect flag. The adapter is also
 * each row's click listener: it reads the position from the row's tag and passes it on to
 * OnItemClickListener.
 */
package com.welravel.bikehero.main.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.feedback.bean.ForceFinshQuestionBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ForceQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Starts out empty, so getItemCount returns 0 before setData is called.
     */
    private List<ForceFinshQuestionBean.ItemsBean> data = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public ForceQuestionAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ForceFinshQuestionBean.ItemsBean> list) {
        // The list is kept as given, not copied, so later changes to it made by the caller only
        // show up after the adapter is notified.
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_item_question, parent, false);
        ForceHolder recyclerHolder = new ForceHolder(inflate);
        return recyclerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ForceHolder) {
            ForceHolder mHolder = (ForceHolder) holder;
            mHolder.mQuestionName.setText(data.get(position).getTypeName());
            mHolder.mQuestionName.setSelected(data.get(position).isSelect());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHolder.mQuestionName.getLayoutParams();
            // The last item gets a fixed width of 219 pixels, and every other item gets back the
            // width from its layout. In a list of 4, only position 3 gets 219.
            params.width = position == data.size() - 1 ? 219 : mHolder.mDefaultWidth;
            mHolder.mQuestionName.setLayoutParams(params);
            // The position is stored as the tag so that onClick can read it back.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }


    }

    @Override
    public int getItemCount() {
        // In effect this returns data.size().
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reads back the Integer tag set in onBindViewHolder for this row.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static class ForceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.questionName)
        TextView mQuestionName;
        final int mDefaultWidth;

        ForceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout width is read once, before any bind changes it. This lets a recycled
            // holder that last showed the final item get its normal width back.
            mDefaultWidth = mQuestionName.getLayoutParams().width;

        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
