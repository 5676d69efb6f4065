/*
 * Shows one of three feedback lists, chosen by the type given to the constructor: 1 shows hot
 * question titles without an icon, 2 shows question categories that each hold an inline list of
 * question rows, and 3 shows titled rows with an image. The caller must hand over the list for
 * that type through the matching setter before the RecyclerView asks for the item count. A click
 * on any question or image row goes to the shared viewListener, with the item id as the view tag.
 * A click on a category's arrow goes to OnMoreQuestionClickListener, and the caller answers with
 * setMoreData, which stores the expanded questions and rebinds that one row.
 */
package com.welravel.bikehero.main.feedback.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.feedback.bean.CtServiceBean;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CustomeAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<CtServiceBean.CTServiceType> commonQuestionList;
    private List<CtServiceBean.CTServiceDes> hotQuestionList;
    /**
     * Picks the layout, holder, binding method and item count; only 1, 2 and 3 are handled, and
     * any other value gives a count of 0.
     */
    private int type;
    private OnMoreQuestionClickListener listener;
    /**
     * Working list that initNormalData reassigns on every bind, so it only holds the current row's
     * questions while that method runs.
     */
    private List<CtServiceBean.CTServiceDes> questionList;
    /** The expanded row's questions, apart from questionList, which each row's bind overwrites. */
    private List<CtServiceBean.CTServiceDes> moreList;
    /**
     * Position of the category that shows moreList instead of its own questions; -1 means no
     * category has been expanded yet.
     */
    private int selected = -1;
    /**
     * Selected state given to the expanded row's arrow; the arrows of all other rows are reset to
     * unselected.
     */
    private boolean isClicked = false;
    private List<CtServiceBean.CTServiceDes> playBikeList;
    private View.OnClickListener viewListener;

    public CustomeAdapter(Activity context, int type, View.OnClickListener viewListener) {
        this.activity = context;
        this.type = type;
        this.viewListener = viewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The viewType argument is ignored, so every row of one adapter gets the same holder
        // class.
        switch (type) {
            case 1:
                view = View.inflate(parent.getContext(), R.layout.item_qhot, null);
                return new QHotHolder(view);
            case 2:
                view = View.inflate(parent.getContext(), R.layout.item_qnormal, null);
                return new QNormalHolder(view);
            case 3:
                view = View.inflate(parent.getContext(), R.layout.item_qhot, null);
                return new QHotHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each cast must match the holder built for the same type in onCreateViewHolder; types 1
        // and 3 both use QHotHolder.
        switch (type) {
            case 1:
                initHotData((QHotHolder) holder, position);
                break;
            case 2:
                initNormalData((QNormalHolder) holder, position);
                break;
            case 3:
                initPlayData((QHotHolder) holder, position);
                break;
            default:
                break;
        }
    }

    private void initPlayData(QHotHolder holder, int i) {
        holder.mTvQhot.setText(playBikeList.get(i).getTitle());
        holder.mIvCustom.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(playBikeList.get(i).getImageUrl())
                .into(holder.mIvCustom);
        holder.mLlCustom.setOnClickListener(viewListener);
        // The item id is stored as the tag so the shared viewListener can tell which row was
        // clicked.
        holder.mLlCustom.setTag(playBikeList.get(i).getId());
    }

    /**
     * Holders are recycled, so the row's child views are cleared and rebuilt on every bind. For
     * example, with selected = 2, row 2 lists moreList and its arrow takes isClicked, while rows
     * 0, 1 and 3 list their own questions and their arrows are unselected.
     */
    private void initNormalData(final QNormalHolder holder, final int position) {
        holder.mTvQttype.setText(commonQuestionList.get(position).getName());
        Glide.with(activity)
                .load(commonQuestionList.get(position).getLogo())
                .into(holder.ivQttype);
        //每次添加移除子控件
        holder.mLlQt.removeAllViews();
        //执行更多选项卡
        if (selected == position) {
            holder.ivQtarraw.setSelected(isClicked);
            questionList = moreList;
        } else if (selected == -1) {
            holder.ivQtarraw.setSelected(false);
            //未展开的分类使用自身的问题列表
            questionList = commonQuestionList.get(position).getQuestionList();
        } else {
            holder.ivQtarraw.setSelected(false);
            questionList = commonQuestionList.get(position).getQuestionList();
        }
        //添加动态数据
        int size = questionList.size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(activity, R.layout.item_qhot, null);

            //隐藏第一级数据的logo
            view.findViewById(R.id.iv_custom).setVisibility(View.GONE);

            /**
             * 隐藏最后一条数据的底部线条，当屏幕显示有二级问题时，全部问题的底部线条需要隐藏改变布局参数bootom_view->GONE
             *显示有一级问题时底部线条显示
             */
            if (i == size - 1 && size > 1) {
                view.findViewById(R.id.bootom_view).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.bootom_view).setVisibility(View.VISIBLE);
            }
            TextView qtTextview = view.findViewById(R.id.tv_qhot);
            qtTextview.setText(questionList.get(i).getTitle());
            // The cast expects tv_qhot to sit inside a LinearLayout in item_qhot; if it does not,
            // the cast throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qtTextview.getLayoutParams();
            params.leftMargin = MyUtils.dip2px(activity, 5);
            qtTextview.setLayoutParams(params);
            LinearLayout ll_custom = view.findViewById(R.id.ll_custom);
            ll_custom.setOnClickListener(viewListener);
            ll_custom.setTag(questionList.get(i).getId());
            holder.mLlQt.addView(view);
        }

        //如果是最后一个，增加底部线条
        if (position == commonQuestionList.size() - 1) {
            holder.mBView.setVisibility(View.VISIBLE);
        } else {
            holder.mBView.setVisibility(View.GONE);
        }

        // The click handler keeps the position from this bind and reads the arrow's selected state
        // at the moment of the click.
        holder.ivQtarraw.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    boolean isSelect = holder.ivQtarraw.isSelected();
                    listener.onMoreQuestionClick(position, isSelect);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initHotData(QHotHolder holder, int i) {
        //不显示图标
        holder.mTvQhot.setText(hotQuestionList.get(i).getTitle());
        holder.mIvCustom.setVisibility(View.GONE);
        holder.mLlCustom.setOnClickListener(viewListener);
        holder.mLlCustom.setTag(hotQuestionList.get(i).getId());
    }

    @Override
    public int getItemCount() {
        // Reads the list that belongs to the current type, so that list must already be set; an
        // unhandled type leaves the count at 0.
        int count = 0;
        switch (type) {
            case 1:
                count = hotQuestionList.size();
                break;
            case 2:
                count = commonQuestionList.size();
                break;
            case 3:
                count = playBikeList.size();
                break;
            default:
                break;
        }
        return count;
    }

    public class QNormalHolder extends RecyclerView.ViewHolder {
        ImageView ivQttype;
        TextView mTvQttype;
        LinearLayout mLlQt;
        View mBView;
        ImageView ivQtarraw;

        QNormalHolder(View view) {
            super(view);
            ivQttype = view.findViewById(R.id.iv_qttype);
            ivQtarraw = view.findViewById(R.id.iv_qtarraw);
            mTvQttype = view.findViewById(R.id.tv_qttype);
            mLlQt = view.findViewById(R.id.ll_qt);
            mBView = view.findViewById(R.id.b_view);
        }
    }


    class QHotHolder extends RecyclerView.ViewHolder {
        TextView mTvQhot;
        ImageView mIvCustom;
        LinearLayout mLlCustom;

        QHotHolder(View view) {
            super(view);
            mTvQhot = view.findViewById(R.id.tv_qhot);
            mIvCustom = view.findViewById(R.id.iv_custom);
            mLlCustom = view.findViewById(R.id.ll_custom);
        }
    }

    /**
     * isClicked receives the arrow's selected state at the time of the click.
     */
    public interface OnMoreQuestionClickListener {
        void onMoreQuestionClick(int position, boolean isClicked);
    }

    /**
     * None of the three setters calls notify, so the caller has to refresh the adapter after
     * setting the data.
     */
    public void setNormalData(List<CtServiceBean.CTServiceType> questionList) {
        this.commonQuestionList = questionList;
    }

    public void setQHotData(List<CtServiceBean.CTServiceDes> list) {
        this.hotQuestionList = list;
    }

    public void setQPlayData(List<CtServiceBean.CTServiceDes> list) {
        this.playBikeList = list;
    }

    /**
     * Only the row at groupPosition is rebound here. A row that was expanded before only falls
     * back to its own questions when it is next bound.
     */
    public void setMoreData(List<CtServiceBean.CTServiceDes> ctsItemList, int groupPosition, boolean isGClicked) {
        this.moreList = ctsItemList;
        this.selected = groupPosition;
        this.isClicked = isGClicked;

        //选中的那一项走更新，避免刷新其他无效项
        notifyItemChanged(groupPosition);
    }

    public void setOnMoreQuestionClickListener(OnMoreQuestionClickListener listener) {
        this.listener = listener;
    }
}
