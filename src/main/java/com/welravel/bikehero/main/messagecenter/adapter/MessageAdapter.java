/*
 * ListView adapter that shows MessageData rows in one of two layouts. It keeps the list passed to
 * its constructor, without copying it, and reads it in getCount, getItem and getView. getView
 * reuses row views through a ViewHolder stored in the view tag. It chooses the layout from
 * getImageText: an image-text row shows the cover image and the title, and a plain row hides the
 * image and shows the content text. Both layouts show the formatted send time.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.MessageData;
import com.welravel.bikehero.utils.RoundedImageView;

import java.util.List;

import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.b.AppUtils;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageData> dataList;

    public MessageAdapter(Context context, List<MessageData> list){
        this.mContext = context;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only new rows run findViewById; recycled rows get their cached holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mImgTime = (TextView) convertView.findViewById(R.id.img_time);/*时间*/
            viewHolder.mImgTitle = (TextView) convertView.findViewById(R.id.img_title);/*标题*/
            viewHolder.mImgUrl = (RoundedImageView) convertView.findViewById(R.id.img_url);/*图片地址*/
            viewHolder.mContentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageData data = dataList.get(position);
        // A recycled view may come from the other layout, so each branch resets the image
        // visibility and the background itself.
        if (data.getImageText()) {
            viewHolder.mImgUrl.setVisibility(View.VISIBLE);
            viewHolder.mContentLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.xl_message_bottom));

            // Expects a non-null send time; its millisecond value is formatted by
            // AppUtils.formatDate.
            viewHolder.mImgTime.setText(AppUtils.formatDate(Long.valueOf(data.getSendTime().getTime())));
            viewHolder.mImgTitle.setText(ObjectUtils.toText(data.getTitle()));
            // Glide loads the cover URL into the rounded image asynchronously.
            Glide.with(mContext).load(data.getCover()).into(viewHolder.mImgUrl);
        } else {
            viewHolder.mImgUrl.setVisibility(View.GONE);
            viewHolder.mContentLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.xl_message_bg));

            viewHolder.mImgTime.setText(AppUtils.formatDate(Long.valueOf(data.getSendTime().getTime())));
            // Plain rows put the message content in the title view instead of the title.
            viewHolder.mImgTitle.setText(ObjectUtils.toText(data.getContent()));
        }
        return convertView;
    }

    /**
     * Caches the four views of one row so recycled rows skip lookups.
     */
    class ViewHolder{
        TextView mImgTime;/*时间*/
        TextView mImgTitle;/*标题*/
        RoundedImageView mImgUrl;/*图片地址*/
        LinearLayout mContentLayout;
    }
}
