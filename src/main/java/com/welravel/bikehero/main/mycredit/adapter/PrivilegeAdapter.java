/*
 * Presents VIP privileges as an expandable list with one group per privilege item. Each item's
 * explain text is cut by a separator taken from a string resource. The first piece becomes the
 * group title and each later piece becomes one child line. getSplitArr redoes the split on every
 * call, so counts, titles and child texts always come from the current explain text.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.bean.SingleVipBO;

public class PrivilegeAdapter extends BaseExpandableListAdapter {
    private SingleVipBO mSingleVipBO;
    private Activity activity;

    public PrivilegeAdapter(Activity activity, SingleVipBO mSingleVipBO) {
        this.mSingleVipBO = mSingleVipBO;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return mSingleVipBO.getItems().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are all pieces except the title. For example, if explain splits into three
        // pieces, the group shows piece 0 and has 3 - 1 = 2 children, showing pieces 1 and 2.
        return getSplitArr(groupPosition).length-1;
    }

    private String[] getSplitArr(int groupPosition) {
        // String.split reads the separator as a regular expression and drops trailing empty
        // pieces, so an explain ending in separators yields fewer children.
        return mSingleVipBO.getItems().get(groupPosition).getExplain().split(activity.getString(R.string.text_sign_6));
    }

    @Override
    public String getGroup(int groupPosition) {
        return getSplitArr(groupPosition)[0];
    }

    @Override
    public SingleVipBO.VipBean getChild(int groupPosition, int childPosition) {
        // Returns the whole privilege item, not the child's text piece; childPosition is not used.
        return mSingleVipBO.getItems().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new view on every call instead of reusing convertView.
        View group_view = View.inflate(activity, R.layout.item_group, null);
        TextView mTvGroup = (TextView) group_view.findViewById(R.id.tv_group);
        mTvGroup.setText(getGroup(groupPosition));

        return group_view;
    }

    public class PrivilegeHolder {
        TextView mTvDes;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PrivilegeHolder privilegeHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_privilege, null);
            privilegeHolder = new PrivilegeHolder();
            privilegeHolder.mTvDes = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(privilegeHolder);
        } else {
            privilegeHolder = (PrivilegeHolder) convertView.getTag();
        }
        String[] splitArr = getSplitArr(groupPosition);
        // The +1 skips piece 0, which is the group title.
        privilegeHolder.mTvDes.setText(splitArr[childPosition+1]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not respond to taps.
        return false;
    }
}
