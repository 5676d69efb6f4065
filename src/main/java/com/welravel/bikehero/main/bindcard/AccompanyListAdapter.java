/*
 * Backs the accompany list with one row per card plus a trailing footer row, and no rows at all
 * when the list is empty. Rows show the card name. Tapping a row marks it selected and redraws all
 * rows, so only that row shows the selected state. Tapping a row's action view or the footer
 * reports through OnItemClickListener. The list reference comes from setData and is read on each
 * bind.
 */
package com.welravel.bikehero.main.bindcard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AccompanyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AccompanyListBean.AccompanyListData> listData = new ArrayList<>();
    private static final int TYPE_NOMAL = 0;
    private static final int TYPE_FOOT = 1;

    @Override
    public int getItemViewType(int position) {
        // The footer is the single position just past the data, e.g. with 2 cards positions 0 and
        // 1 are cards and 2 is the footer.
        if (position == listData.size()) return TYPE_FOOT;
        else return TYPE_NOMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOT) {
            viewHolder = new AccompanyFootHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompanyfoot, parent, false));
        } else {
            viewHolder = new AccompanyListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accompanylist, parent, false));
        }
        return viewHolder;
    }

    /**
     * Adapter position of the highlighted row, -1 for none; setData does not reset it.
     */
    private int selected = -1;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AccompanyFootHolder) {
            ((AccompanyFootHolder) holder).llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFootClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof AccompanyListHolder) {
            final AccompanyListHolder listHolder = (AccompanyListHolder) holder;
            listHolder.tvName.setText(listData.get(position).getCardName());
            listHolder.rlAccompany.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so the value follows any later shifts in the list.
                    selected = listHolder.getAdapterPosition();
                    // Redraws every row so the previously selected row also clears its state.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            listHolder.tvAccompany.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the current adapter position, which the activity uses as an
                        // index into its own list.
                        listener.onItemClick(listHolder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Selection is applied on every bind so a recycled holder never keeps a stale
            // highlight.
            if (selected == position) {
                listHolder.rlAccompany.setSelected(true);
                listHolder.tvAccompany.setSelected(true);
            } else {
                listHolder.rlAccompany.setSelected(false);
                listHolder.tvAccompany.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 hides the footer too, leaving the activity's empty view as the only add
        // entry.
        if (listData.size() == 0) {
            return 0;
        } else {
            return listData.size() + 1;
        }
    }

    class AccompanyFootHolder extends RecyclerView.ViewHolder {
        LinearLayout llAdd;

        public AccompanyFootHolder(View itemView) {
            super(itemView);
            llAdd = (LinearLayout) itemView.findViewById(R.id.ll_add);
        }
    }

    class AccompanyListHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlAccompany;
        TextView tvAccompany;
        TextView tvName;

        public AccompanyListHolder(View itemView) {
            super(itemView);
            rlAccompany = (RelativeLayout) itemView.findViewById(R.id.rl_accompany);
            tvAccompany = (TextView) itemView.findViewById(R.id.tv_accompany);
            tvName = (TextView) itemView.findViewById(R.id.tv_accompanyname);
        }
    }

    public void setData(List<AccompanyListBean.AccompanyListData> data) {
        // The list is stored by reference, so later changes to the caller's list show up on the
        // next bind.
        this.listData = data;
        notifyDataSetChanged();
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onFootClick();

        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
