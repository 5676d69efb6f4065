/*
 * ListView adapter that always shows 12 rows. Rows 3 and 8 are blank spacer rows, and the other
 * nine rows show titles from dataList. getItem shifts each position past the spacers before it
 * reads the list.
 */
package com.welravel.bikehero.main.userguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.set.bean.SetData;

import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class UserGuideAdapter extends BaseAdapter {
    private Context mContext;
    private List<SetData> dataList;
    private int EMPTY = 0;
    private int NOMAL = 1;

    public UserGuideAdapter(Context mContext, List<SetData> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning two view types lets ListView recycle guide rows only among guide rows, so a
        // recycled convertView always carries a ViewHolder tag.
        return (position == 3||position == 8 ) ? EMPTY : NOMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The count is fixed and does not depend on dataList.size().
        return 12;
    }

    @Override
    public SetData getItem(int position) {
        if (getItemViewType(position) == EMPTY) return null;

        // Row positions map to list indexes like this: positions 0–2 map to 0–2, 4–7 map to 3–6,
        // and 9–11 map to 8–10, for example position 9 maps to 7. Only indexes 0–6 and 8–10 are
        // ever read, so dataList needs at least 11 entries.
        if (position > 3&&position < 8) {
            return dataList.get(position - 1);
        } else if (position > 8) {
            return dataList.get(position - 2);
        }
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Spacer rows are inflated fresh each time and never reuse convertView.
        if (getItemViewType(position) == EMPTY) {
            return inflater.inflate(R.layout.item_line_pading10, null);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_guide, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(ObjectUtils.toText(getItem(position).getTitle()));


        return convertView;
    }

    class ViewHolder {
        TextView name;

    }
}
