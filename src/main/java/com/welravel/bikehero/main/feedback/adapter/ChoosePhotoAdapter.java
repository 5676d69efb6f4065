/*
 * Binds a strip of picked images to a RecyclerView: positions below the path count load the image
 * at that path with Glide, and the one extra position shows the camera icon. Clicks report the
 * holder's current position to the single listener the caller sets.
 */
package com.welravel.bikehero.main.feedback.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Shows the picked images from the caller's own path list, followed by an "add" cell while fewer
 * than MAX_COUNT are picked. The caller changes the list and calls notifyDataSetChanged.
 */
public class ChoosePhotoAdapter extends RecyclerView.Adapter<ChoosePhotoAdapter.PhotoHolder> {
    /**
     * Also the point at which the add cell disappears.
     */
    private static final int MAX_COUNT = 3;
    private Activity activity;
    /**
     * The caller's list itself, not a copy; its size drives both the item count and which cell is
     * the add cell.
     */
    private List<String> paths;
    private OnItemClickLitener mOnItemClickLitener;

    public ChoosePhotoAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_choose_photo, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        // The position equal to the path count is the add cell, e.g. position 2 when two paths are
        // picked.
        if (position == paths.size()) {
            holder.mIvPhoto.setImageResource(R.drawable.icon_camra);
        } else {
            Glide.with(activity).load(paths.get(position)).into(holder.mIvPhoto);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition gives the position at click time, not at bind time, so it
                    // stays right after the list changes.
                    mOnItemClickLitener.onItemClick(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra cell while under the limit: 2 paths give 3 items, and 3 paths give 3 with no
        // add cell.
        return paths.size() < MAX_COUNT ? paths.size() + 1 : paths.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView mIvPhoto;

        PhotoHolder(View view) {
            super(view);
            mIvPhoto = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }
}
