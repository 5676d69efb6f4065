/*
 * Shows a list of strings in a RecyclerView, one TextView row per string. setData swaps in a new
 * list and redraws the view. Each ExplainHolder finds its TextView once, and onBindViewHolder only
 * sets text on it.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravel.bikehero.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to raise the credit score, one text a row.
 */
public class ExplainAdapter extends RecyclerView.Adapter<ExplainAdapter.ExplainHolder> {
    private Context mContext;
    /**
     * data starts as an empty list, so getItemCount returns 0 before setData is ever called.
     */
    private List<String> data = new ArrayList<>();

    public ExplainAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself, not a copy. data must not be null, because getItemCount
     * calls size() on it.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ExplainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_explain, parent, false);
        return new ExplainHolder(view);
    }

    @Override
    public void onBindViewHolder(ExplainHolder holder, int position) {
        holder.mTvExplain.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ExplainHolder extends RecyclerView.ViewHolder {
        /**
         * mTvExplain is looked up once when the holder is built, so binding a reused row skips
         * findViewById.
         */
        TextView mTvExplain;

        ExplainHolder(View view) {
            super(view);
            mTvExplain = (TextView) view.findViewById(R.id.tv_explain);
        }
    }
}
