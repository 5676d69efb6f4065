/*
 * Shows VIP cards in a RecyclerView with each card's name, face value and effective days, coloring
 * one row as selected. The selected index is set from outside through setSelect, which redraws all
 * rows, and taps on a row's ll_scard area are passed as the holder's current adapter position to
 * the OnScardItemClick listener.
 */
package com.welravel.bikehero.main.member.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.MemberVipCardBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import vc.thinker.tools.b.ObjectUtils;

public class ScardAdapter extends RecyclerView.Adapter<ScardAdapter.ScardHolder>{


	/**
	 * Held by reference from the constructor, so the item count and binding follow the caller's
	 * list.
	 */
	private		List<MemberVipCardBean> 	vipCardList;
	private		Activity 					activity;
	
	public ScardAdapter(Activity activity, List<MemberVipCardBean> vipCardList) {
		super();
		this.vipCardList = vipCardList;
		this.activity = activity;
	}

	/**
	 * Starts at 0, so the first card shows as selected until setSelect is called.
	 */
	private int selected;
	public void setSelect(int selected){
		this.selected =  selected;
		notifyDataSetChanged();
	}

	public void setOnScardItemClick(OnScardItemClick lisenter) {
		this.lisenter = lisenter;
	}

	public interface OnScardItemClick {
		void onItemClick(int pos);
	}

	private OnScardItemClick lisenter;



	@SuppressLint("InflateParams")
    @Override
	public ScardAdapter.ScardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent means the root's own layout parameters are not applied,
		// which the InflateParams suppression acknowledges.
		View view = View.inflate(parent.getContext(), R.layout.item_scard, null);
		return new ScardHolder(view);
	}
	@Override
	public void onBindViewHolder(final ScardHolder holder, int position) {

		MemberVipCardBean info = vipCardList.get(position);
		holder.mTvCardname.setText(info.getCardName());
		holder.mTvOriginal.setText(String.format(activity.getResources().getString(R.string.member_list_value), ObjectUtils.toText(info.getCardAmount())));
		holder.mTvUsetime.setText(String.format(activity.getResources().getString(R.string.member_list_days),ObjectUtils.toText(info.getCardEffectiveTime())));

		// The selected row turns the name and mTvCi orange, marks the validity text as selected
		// and uses the selected background; other rows reset all of these, since holders are
		// reused.
		if(selected == position){
			holder.mTvCardname.setTextColor(activity.getResources().getColor(R.color.color_ff3e00));
			holder.mTvCi.setTextColor(activity.getResources().getColor(R.color.color_ff3e00));
			holder.mTvUsetime.setSelected(true);
			holder.mItemLayout.setBackgroundResource(R.drawable.xl_vip_item_true);

		}else{
			holder.mTvCardname.setTextColor(activity.getResources().getColor(R.color.color_3a3a3a));
			holder.mTvCi.setTextColor(activity.getResources().getColor(R.color.color_3a3a3a));
			holder.mTvUsetime.setSelected(false);
			holder.mItemLayout.setBackgroundResource(R.drawable.xl_vip_item_false);
		}

		holder.mLlScard.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The position is taken at click time so it matches the item after rows move; the
				// listener must be set before a row can be tapped.
				lisenter.onItemClick(holder.getAdapterPosition());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
	@Override
	public int getItemCount() {
		return vipCardList.size();
	}
	class ScardHolder extends RecyclerView.ViewHolder{

		TextView      mTvCardname;
		TextView      mTvCi;
		TextView      mTvOriginal;
		TextView      mTvUsetime;
		LinearLayout  mLlScard;
		LinearLayout  mItemLayout;

		public ScardHolder(View itemView) {
			super(itemView);

			mTvCardname = (TextView) itemView.findViewById(R.id.tv_cardname);
			mTvCi = (TextView) itemView.findViewById(R.id.tv_ci);
			mTvOriginal = (TextView) itemView.findViewById(R.id.tv_original);
			mTvUsetime = (TextView) itemView.findViewById(R.id.tv_usetime);
			mLlScard = (LinearLayout) itemView.findViewById(R.id.ll_scard);
			mItemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
		}
	}

}
