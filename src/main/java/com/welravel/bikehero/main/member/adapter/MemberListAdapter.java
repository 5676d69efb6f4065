/*
 * Lists the member's own cards in a ListView, reusing row views through a ViewHolder kept in each
 * view's tag. For every row it sets a usage line chosen by status, loads the card image into the
 * row background with Glide, and fills name, validity, address and prices according to the card
 * type, with type 2 also showing the cost price.
 */
package com.welravel.bikehero.main.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.member.MyCardListBean;

import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class MemberListAdapter extends BaseAdapter {
	private		Context 				mContext;
	/**
	 * The caller's list is held by reference, so getCount and getView read its current contents.
	 */
	private		List<MyCardListBean.MyCardListData> 	arrays;
	
	public MemberListAdapter(Context context, List<MyCardListBean.MyCardListData> items) {
		super();
		mContext = context;
		arrays = items;
	}
	
	@Override
	public int getCount() {
		return arrays.size();
	}

	@Override
	public Object getItem(int position) {
		return arrays.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a card when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated and their children looked up only for a fresh row; a recycled
		// convertView brings its holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_member_vip_list, null);
            holder = new ViewHolder();
            holder.mTvCanuse = (TextView) convertView.findViewById(R.id.tv_canuse);
            holder.mTvCardname = (TextView) convertView.findViewById(R.id.tv_cardname);

            holder.mTvCardtime = (TextView) convertView.findViewById(R.id.tv_cardtime);
            holder.mTvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.mTvOriginal = (TextView) convertView.findViewById(R.id.tv_original);
            holder.mRlOriginal = (RelativeLayout) convertView.findViewById(R.id.rl_original);
            holder.mRlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            holder.buyAddress= (TextView) convertView.findViewById(R.id.buy_address);
            holder.buyAddressLayout= (LinearLayout) convertView.findViewById(R.id.buyaddress_layout);

            convertView.setTag(holder);
        } else {
			 holder = (ViewHolder) convertView.getTag();
        }

		MyCardListBean.MyCardListData data = arrays.get(position);
		// Status 0, 1 and 2 show the remaining count from getSurplusNum; any other status shows
		// the fixed member_list_not_inaccount text.
		if(data.getStatus() == 0 || data.getStatus() == 1 || data.getStatus() == 2){
			holder.mTvCanuse.setText(String.format(mContext.getString(R.string.member_list_surplusnum),data.getSurplusNum()));
		}else {
			holder.mTvCanuse.setText(R.string.member_list_not_inaccount);
		}
		// The old background is cleared first so a recycled row does not show the previous card's
		// image while Glide loads; the ViewTarget then sets the loaded drawable as the layout's
		// background instead of an ImageView source.
		holder.mRlBg.setBackground(null);
		Glide.with(mContext).load(data.getImgUrl() + "").into(new ViewTarget<View, GlideDrawable>(holder.mRlBg) {
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
				view.setBackground(resource.getCurrent());
			}
		});
		if(data.getCityRegionName()!=null){
			holder.buyAddressLayout.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the address block's space in the layout when the region name is
			// null.
			holder.buyAddressLayout.setVisibility(View.INVISIBLE);
		}
		// Type 1 hides the original-price block and picks between the delay and normal end-time
		// text; type 2 shows the cost price as the original and uses the normal end-time text.
		if(data.getType() == 1){
            holder.mRlOriginal.setVisibility(View.GONE);
            holder.mTvCardname.setText(String.format(mContext.getString(R.string.member_list_cardname2),data.getVipCardName()));
			holder.buyAddress.setText(data.getCityRegionName());
			if(data.isDelayCard()){
				holder.mTvCardtime.setText(String.format(mContext.getString(R.string.member_list_carddelay),data.getEndTime()));
			}else{
				holder.mTvCardtime.setText(String.format(mContext.getString(R.string.member_list_cardtime),data.getEndTime()));
			}


            holder.mTvMoney.setText(String.format(mContext.getString(R.string.member_siscount_price),ObjectUtils.toText(Double.valueOf(data.getDiscountPrice()))));
        }else if(data.getType() == 2){
            holder.mRlOriginal.setVisibility(View.VISIBLE);
            holder.mTvOriginal.setText(String.format(mContext.getString(R.string.member_list_orgni),ObjectUtils.toText(Double.valueOf(data.getCostPrice()))));
            holder.mTvCardname.setText(String.format(mContext.getString(R.string.member_list_cardname),data.getVipCardName()));
			holder.buyAddress.setText(data.getCityRegionName());

            holder.mTvCardtime.setText(String.format(mContext.getString(R.string.member_list_cardtime),data.getEndTime()));
            holder.mTvMoney.setText(String.format(mContext.getString(R.string.member_siscount_price),ObjectUtils.toText(Double.valueOf(data.getDiscountPrice()))));
        }
		return convertView;
	}

    class ViewHolder{
        TextView      mTvCanuse;
        TextView      mTvCardname;
        TextView      mTvCardtime;
		TextView      buyAddress;
        TextView      mTvMoney;
        TextView      mTvOriginal;
        RelativeLayout  mRlOriginal;
        RelativeLayout  mRlBg;
        LinearLayout buyAddressLayout;
    }
	
}
