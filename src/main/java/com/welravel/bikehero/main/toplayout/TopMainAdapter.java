/*
 * Feeds a RecyclerView with a stack of status rows, always in this order: an optional force-finish
 * row, one row per riding trip, then optional rows for bike info, a reservation, an unpaid order,
 * a pile, punishments, a move hint and buying VIP. Callers set each row's flag and data through
 * the setters, which only store state, and then refresh the adapter themselves; setCountDown is
 * the one setter that refreshes on its own. getItemCount and getItemViewType walk the same flags
 * in the same order to turn a position into a row type. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder's class.
 */
package com.welravel.bikehero.main.toplayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.BikeInfoReserveBean;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.PhoneUtils;

public class TopMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the first parent seen in onCreateViewHolder and used by every bind method and by
     * setCountdown, so those need at least one holder to have been created first.
     */
    private Context mContext;
    /**
     * One listener shared by the clickable views in the riding, bike info, reservation, unpaid and
     * buy rows. It receives the clicked view, and riding views also carry their trip index as a
     * tag.
     */
    private View.OnClickListener clickListener;

    public TopMainAdapter(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Each optional row kind pairs a show flag with a view type constant. The flags are counted in
     * getItemCount and mapped to types, in the same order, in getItemViewType.
     */
    private boolean showForceFinish = false;
    private final int TYPE_FORCE_FINISH = 10;

    private boolean showBikeInfo = false;
    private BikeInfoReserveBean bikeInfoReserveBean;
    private final int TYPE_BIKE_INFO = 11;

    private boolean showReserved = false;
    private TripandReserveBean.ItemBean.ReserveBOListBean bikeMessageReserved;
    private final int TYPE_RESERVED = 12;

    private boolean showNotPaid = false;
    private final int TYPE_NOT_PAID = 13;

    private boolean showPile = false;
    private String pileMessage = "";
    private final int TYPE_PILE = 14;

    /**
     * Unlike the other rows, riding trips have no flag: every element becomes one row, and a null
     * list contributes no rows.
     */
    private List<TripandReserveBean.ItemBean.TripBOListBean> bikeMessageRiding = new ArrayList<>();
    private final int TYPE_RIDING = 15;

    private boolean showPunish = false;
    private List<TripandReserveBean.ItemBean.OffScaleListBean> mOffScaleListBeanList = new ArrayList<>();
    private final int TYPE_PUNISH = 16;

    private boolean showMove = false;
    private final int TYPE_MOVE = 17;

    private boolean showBuy = false;
    private final int TYPE_BUY = 18;

    /**
     * Index into bikeMessageRiding of the trip whose details panel is open, or -1 when none is
     * open; toggled by setExpandPosition.
     */
    private int expandPosition = -1;
    /**
     * Seconds left on the unlock countdown shown on riding rows. Any value above zero shows the
     * countdown and disables the button.
     */
    private int countdownSeconds = -1;
    /**
     * The countdown text view of the last bound reservation row, kept so that setCountdown can
     * update it without a rebind.
     */
    private TextView tvCountdownTime;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        RecyclerView.ViewHolder viewHolder = null;
        View itemview;
        // Each type constant from getItemViewType maps to its own layout and holder class.
        // Inflating with attachToRoot false lets RecyclerView attach the view itself.
        switch (viewType) {
            case TYPE_FORCE_FINISH:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_force_finish, parent, false);
                viewHolder = new ForceFinishViewHolder(itemview);
                break;

            case TYPE_BIKE_INFO:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_bike_info, parent, false);
                viewHolder = new BikeInfoViewHolder(itemview);
                break;

            case TYPE_RESERVED:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_reserved, parent, false);
                viewHolder = new ReservedViewHolder(itemview);
                break;

            case TYPE_NOT_PAID:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_not_paid, parent, false);
                viewHolder = new NotPaidViewHolder(itemview);
                break;

            case TYPE_PILE:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_pile, parent, false);
                viewHolder = new PileViewHolder(itemview);
                break;

            case TYPE_RIDING:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_riding, parent, false);
                viewHolder = new RidingViewHolder(itemview);
                break;

            case TYPE_PUNISH:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_returnbike_layout, parent, false);
                viewHolder = new PunishHolder(itemview);
                break;

            case TYPE_MOVE:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_returnbike_how, parent, false);
                viewHolder = new MoveHolder(itemview);
                break;

            case TYPE_BUY:
                itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_vipremind, parent, false);
                viewHolder = new BuyHolder(itemview);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class rather than by view type, and only riding rows need the
        // position.
        if (holder instanceof ForceFinishViewHolder) {
            onBindForceFinish((ForceFinishViewHolder) holder);
        } else if (holder instanceof RidingViewHolder) {
            // Riding trips start at adapter position 1 when the force-finish row occupies position
            // 0, so one is subtracted to get the list index. For example, with that row shown,
            // position 2 binds trip 1.
            onBindRiding((RidingViewHolder) holder, showForceFinish ? position - 1 : position);
        } else if (holder instanceof NotPaidViewHolder) {
            onBindNotPaid((NotPaidViewHolder) holder);
        } else if (holder instanceof PileViewHolder) {
            onBindPile((PileViewHolder) holder);
        } else if (holder instanceof BikeInfoViewHolder) {
            onBindBikeInfo((BikeInfoViewHolder) holder);
        } else if (holder instanceof ReservedViewHolder) {
            onBindReserved((ReservedViewHolder) holder);
        } else if (holder instanceof PunishHolder) {
            bindPunish((PunishHolder) holder);
        } else if (holder instanceof MoveHolder) {
            bindMove((MoveHolder) holder);
        } else if (holder instanceof BuyHolder) {
            bindBuy((BuyHolder) holder);
        }
    }

    /**
     * Uses half the price of the first riding trip as the amount for the buy row, so the riding
     * list must hold at least one trip whenever showBuy is set.
     */
    private void bindBuy(BuyHolder holder) {
        double v = bikeMessageRiding.get(0).getPrice() / 2;
        // A half price of exactly zero switches the hint text and hides the amount. The amount
        // text is still set below, only hidden.
        if (v == 0) {
            //免费
            holder.mTisVip.setText(R.string.cwvip1);
            holder.mCountMoney.setVisibility(View.GONE);
        } else {
            holder.mTisVip.setText(R.string.cwvip2);
            holder.mCountMoney.setVisibility(View.VISIBLE);
        }
        holder.mCountMoney.setText(String.format(mContext.getString(R.string.text_yuan_formart), ObjectUtils.toText(v)));
        holder.mBuyVip.setOnClickListener(clickListener);
    }

    @SuppressLint("SetTextI18n")
    private void bindPunish(PunishHolder holder) {
        // A recycled holder still holds the rows added by an earlier bind, so they are cleared
        // first; without this, each rebind would append a duplicate set.
        holder.mPunishLayout.removeAllViews();
        // One row is inflated per entry of mOffScaleListBeanList, showing its bike code, fine,
        // time and a deduction line.
        for (int i = 0; i < mOffScaleListBeanList.size(); i++) {
            View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_top_main_returnbike, null);
            TextView bikeCode = (TextView) itemview.findViewById(R.id.bikeCode);
            TextView punishMoney = (TextView) itemview.findViewById(R.id.punishMoney);
            TextView time = (TextView) itemview.findViewById(R.id.time);
            TextView moveMoney = (TextView) itemview.findViewById(R.id.moveMoney);
            bikeCode.setText(mOffScaleListBeanList.get(i).getSysCode());
            punishMoney.setText(mContext.getString(R.string.haspay) + mOffScaleListBeanList.get(i).getOffscaleFinesAmount() + mContext.getString(R.string.text_yuan));
            time.setText(mOffScaleListBeanList.get(i).getTaktTime()+"");

            // A dispatch fine above zero is shown as a money deduction. Zero or less falls back to
            // showing the second-point fine count with the credit text.
            if (mOffScaleListBeanList.get(i).getDispatchFinesAmount() > 0) {
                moveMoney.setText(mContext.getString(R.string.kouchutext) + mOffScaleListBeanList.get(i).getDispatchFinesAmount() + mContext.getString(R.string.movemoneytext));
            } else {
                moveMoney.setText(mContext.getString(R.string.kouchutext) + mOffScaleListBeanList.get(i).getSecondPointFinesNum() + mContext.getString(R.string.creadittext));
            }
            holder.mPunishLayout.addView(itemview);
        }
    }

    private void bindMove(MoveHolder holder) {
        holder.mReturnbikeText.setText(Html.fromHtml(mContext.getString(R.string.howreturntext)));
        holder.mReturnbikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Tapping the text dials the contact number from the stored system data. With no
                // system data, the tap is only recorded by the analytics helper.
                SystemParamsBean systemData = MyUtils.getSystemData();
                if (systemData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                PhoneUtils.callPhone(mContext, systemData.getContactMobile());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * position here is an index into bikeMessageRiding, already shifted by onBindViewHolder, not
     * the adapter position.
     */
    private void onBindRiding(RidingViewHolder holder, int position) {
        holder.tvSyscode.setText(String.format(mContext.getString(R.string.text_bike_number1), bikeMessageRiding.get(position).getSysCode()));
        holder.tvRideTime.setText(ObjectUtils.toText(bikeMessageRiding.get(position).getRideTime()));
        holder.tvForceFinish.setText(mContext.getString(R.string.call_servise));

        // The fare shown depends on the stored member: VIP members see the trip's VIP price and
        // others the regular price. With no member data, the fare text is left as it was.
        MemberItemBean personData = MyUtils.getPersonData();
        if (personData != null) {
            if (personData.getVIP()) {
                holder.tvRideMoney.setText(ObjectUtils.toText(bikeMessageRiding.get(position).getVipPrice()));
            } else {
                holder.tvRideMoney.setText(ObjectUtils.toText(bikeMessageRiding.get(position).getPrice()));
            }
        }
        // While the countdown runs, the button shows the remaining seconds between two resource
        // strings and ignores clicks. For example, countdownSeconds 5 shows the first string, then
        // 5, then the second string.
        if (countdownSeconds > 0) {
            holder.tvBreakdown.setText(mContext.getString(R.string.kaisuozhongzuokuohao) + countdownSeconds + mContext.getString(R.string.youkuohao));
            holder.tvBreakdown.setClickable(false);
            holder.tvBreakdown.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tvBreakdown.setBackground(ContextCompat.getDrawable(mContext,R.drawable.continute_riding));
        } else {
            // Once the countdown is zero or less, the button becomes clickable again and its label
            // depends on the trip's rear-lock flag.
            holder.tvBreakdown.setClickable(true);
            holder.tvBreakdown.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvBreakdown.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_stroke_main));
            if(bikeMessageRiding.get(position).isRearLockOnoff()){
                holder.tvBreakdown.setText(R.string.guzhengshangbao);
            }else{
                holder.tvBreakdown.setText(R.string.jixuqixing);
            }
        }

        // Only the trip whose index equals expandPosition shows its panel and a selected arrow;
        // all others are collapsed, so at most one panel is open.
        if (expandPosition == position) {
            holder.ivRidingArrow.setSelected(true);
            holder.layoutExpand.setVisibility(View.VISIBLE);
        } else {
            holder.ivRidingArrow.setSelected(false);
            holder.layoutExpand.setVisibility(View.GONE);
        }

        // Each clickable view gets the shared listener plus the trip index as its tag, so a click
        // carries the trip it belongs to.
        holder.ivRidingArrow.setOnClickListener(clickListener);
        holder.ivRidingArrow.setTag(position);

        holder.tvForceFinish.setOnClickListener(clickListener);
        holder.tvForceFinish.setTag(position);

        holder.tvBreakdown.setOnClickListener(clickListener);
        holder.tvBreakdown.setTag(position);

        holder.mInsurance.setOnClickListener(clickListener);
        holder.mInsurance.setTag(position);

        holder.mSoundLayout.setOnClickListener(clickListener);
        holder.mSoundLayout.setTag(position);
    }

    /**
     * Unlike the other setters, this refreshes every row at once, because each riding row shows
     * the countdown.
     */
    public void setCountDown(int reserveCountdown) {
        countdownSeconds = reserveCountdown;
        notifyDataSetChanged();
    }

    private void onBindNotPaid(NotPaidViewHolder holder) {
        holder.tvGoPay.setOnClickListener(clickListener);
    }

    private void onBindPile(PileViewHolder holder) {
        String titleStr = mContext.getString(R.string.app_name_main) + "  " + pileMessage + "  " + mContext.getString(R.string.pile_title_end);
        SpannableString spanStr = new SpannableString(titleStr);
        // The colored range uses fixed offsets, from character 6 up to four characters before the
        // end. For example, a 20-character title colors offsets 6 to 15, whatever the lengths of
        // its parts.
        spanStr.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.color_main)), 6,
                titleStr.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvPileName.setText(spanStr);
    }

    private void onBindBikeInfo(BikeInfoViewHolder holder) {
        // VIP users see the reservation price and the VIP label. Others get the price hidden and
        // the halfforVIP string in the main color.
        if (bikeInfoReserveBean.isVIP()) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(String.format(mContext.getString(R.string.main_reserve_prace_unit_format), ObjectUtils.toText(bikeInfoReserveBean.getPrice())));
            holder.tvUserType.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            holder.tvUserType.setText(mContext.getString(R.string.main_reserve_user_vip));
        } else {
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvUserType.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.tvUserType.setText(R.string.halfforVIP);
        }
        holder.mReciverCode.setText(bikeInfoReserveBean.getSysCode());
        holder.mReciverSize.setText(bikeInfoReserveBean.getSize());
        // Only the three size strings listed here set the icon and the height text. Any other size
        // leaves both as they were on this holder.
        switch (bikeInfoReserveBean.getSize()) {
            case "10寸":
                holder.mRecevieIcon.setBackgroundResource(R.drawable.receiver_10);
                holder.mReciverHeight.setText(R.string.kid_height_des10);
                break;
            case "14寸":
                holder.mRecevieIcon.setBackgroundResource(R.drawable.receiver_14);
                holder.mReciverHeight.setText(R.string.kid_height_des14);
                break;
            case "18寸":
                holder.mRecevieIcon.setBackgroundResource(R.drawable.receiver_18);
                holder.mReciverHeight.setText(R.string.kid_height_des18);
                break;
        }

        // The reserve button label depends on login first and VIP second. Logged out shows the
        // login prompt whatever the VIP flag; logged in but not VIP shows the buy-VIP text.
        if (bikeInfoReserveBean.isLogin()) {
            //已登录
            if (bikeInfoReserveBean.isVIP()) {
                holder.tvReserve.setText(mContext.getString(R.string.main_reserve_btn));
            } else {
                holder.tvReserve.setText(R.string.goumaivip);
            }
        } else {
            holder.tvReserve.setText(mContext.getString(R.string.main_reserve_btn_unlogin));
        }
        holder.tvReserve.setOnClickListener(clickListener);
    }

    private void onBindReserved(ReservedViewHolder holder) {
        // bikeMessageReserved must be set through setBikeReserved before this row is shown.
        holder.tvSyscode.setText(String.format(mContext.getString(R.string.text_bike_number1), bikeMessageReserved.getSysCode()));
        // Replaced on each bind, so it points at whichever reservation row was bound last.
        tvCountdownTime = holder.tvReserveTime;

        holder.ivReserveCancel.setOnClickListener(clickListener);
        holder.ivReserveBell.setOnClickListener(clickListener);
    }

    private void onBindForceFinish(ForceFinishViewHolder holder) {

    }

    /**
     * Like the other show setters, this only stores state; the list changes only after the caller
     * notifies the adapter.
     */
    public void setForceFinish(boolean show) {
        showForceFinish = show;
    }

    /**
     * The list is stored by reference, so changes the caller makes to it show up after the next
     * refresh. Null means no riding rows.
     */
    public void setRiding(List<TripandReserveBean.ItemBean.TripBOListBean> list) {
        bikeMessageRiding = list;
    }

    /**
     * bean must be non-null whenever show is true, because onBindBikeInfo reads it without a
     * check.
     */
    public void setBikeInfo(boolean show, BikeInfoReserveBean bean) {
        showBikeInfo = show;
        bikeInfoReserveBean = bean;
    }

    public void setBikeReserved(boolean show, TripandReserveBean.ItemBean.ReserveBOListBean bikeMessageReserved) {
        showReserved = show;
        this.bikeMessageReserved = bikeMessageReserved;
    }

    public void setNotPaid(boolean show) {
        showNotPaid = show;
    }

    public void setPile(boolean show, String pileMessage) {
        showPile = show;
        this.pileMessage = pileMessage;
    }

    /**
     * Calling with the open index closes it, and any other index opens that one. For example, from
     * -1, calling with 2 gives 2, and calling with 2 again gives -1.
     */
    public void setExpandPosition(int position) {
        if (expandPosition == position) {
            expandPosition = -1;
        } else {
            expandPosition = position;
        }
    }

    /**
     * Writes the formatted time straight into the kept view without a rebind. It does nothing
     * while showReserved is off or before a reservation row has been bound.
     */
    public void setCountdown(String time) {
        if (showReserved && tvCountdownTime != null) {
            tvCountdownTime.setText(String.format(mContext.getString(R.string.text_reserved_format), time));
        }
    }

    /**
     * list must be non-null while show is true, because bindPunish iterates it without a check.
     */
    public void setPunish(boolean show, List<TripandReserveBean.ItemBean.OffScaleListBean> list) {
        showPunish = show;
        mOffScaleListBeanList = list;
    }

    public void setShowMove(boolean it) {
        showMove = it;
    }

    public void setShowBuy(boolean it) {
        showBuy = it;
    }

    @Override
    public int getItemCount() {
        // Adds one for each true flag and one per riding trip. For example, force finish and bike
        // info on with two trips gives 4.
        int count = 0;
        if (showForceFinish) {
            count++;
        }
        if (bikeMessageRiding != null)
            count += bikeMessageRiding.size();
        if (showBikeInfo) {
            count++;
        }
        if (showReserved) {
            count++;
        }
        if (showNotPaid) {
            count++;
        }
        if (showPile) {
            count++;
        }
        if (showPunish) {
            count++;
        }
        if (showMove) {
            count++;
        }
        if (showBuy) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // index counts the rows up to and including each check. A false flag short-circuits, so
        // its row adds nothing, which matches getItemCount.
        int index = 0;
        // For single rows, position + 1 == index means this is the row just counted. The riding
        // check instead takes every position below the running total.
        if (showForceFinish && position + 1 == (index = index + 1))
            return TYPE_FORCE_FINISH;
        // Example: with force finish shown, two trips and bike info shown, position 0 gives force
        // finish, 1 and 2 give riding, and 3 gives bike info, with index reaching 1, 3 and 4.
        if (bikeMessageRiding != null && position < (index = index + bikeMessageRiding.size()))
            return TYPE_RIDING;
        if (showBikeInfo && position + 1 == (index = index + 1))
            return TYPE_BIKE_INFO;
        if (showReserved && position + 1 == (index = index + 1))
            return TYPE_RESERVED;
        if (showNotPaid && position + 1 == (index = index + 1))
            return TYPE_NOT_PAID;
        if (showPile && position + 1 == (index = index + 1))
            return TYPE_PILE;
        if (showPunish && position + 1 == (index = index + 1))
            return TYPE_PUNISH;
        if (showMove && position + 1 == (index = index + 1))
            return TYPE_MOVE;
        if (showBuy && position + 1 == (index = index + 1))
            return TYPE_BUY;
        // Returned only for a position at or beyond getItemCount().
        return -1;
    }

    static class ForceFinishViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_force_finish)
        TextView tvForceFinish;

        ForceFinishViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView at construction, so each
            // holder's views are ready before its first bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its views are looked up inside this row only, so tv_syscode and tv_force_finish resolve to
     * this row's views even though other holders bind the same ids.
     */
    static class RidingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_syscode)
        TextView tvSyscode;
        @BindView(R.id.iv_riding_arrow)
        ImageView ivRidingArrow;
        @BindView(R.id.layout_expand)
        LinearLayout layoutExpand;
        @BindView(R.id.tv_ride_time)
        TextView tvRideTime;
        @BindView(R.id.tv_force_finish)
        TextView tvForceFinish;
        @BindView(R.id.tv_ride_money)
        TextView tvRideMoney;
        @BindView(R.id.tv_breakdown)
        TextView tvBreakdown;

        @BindView(R.id.insurance)
        TextView mInsurance;
        @BindView(R.id.sound_layout)
        RelativeLayout mSoundLayout;

        RidingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pile_name)
        TextView tvPileName;

        PileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NotPaidViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_go_pay)
        TextView tvGoPay;

        NotPaidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BikeInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_type)
        TextView tvUserType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_reserve)
        TextView tvReserve;
        @BindView(R.id.recevie_icon)
        ImageView mRecevieIcon;
        @BindView(R.id.reciver_size)
        TextView mReciverSize;
        @BindView(R.id.reciver_height)
        TextView mReciverHeight;
        @BindView(R.id.reciver_code)
        TextView mReciverCode;

        BikeInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * tvReserveTime is also kept by the adapter as the view that setCountdown writes to.
     */
    static class ReservedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reserve_time)
        TextView tvReserveTime;
        @BindView(R.id.tv_syscode)
        TextView tvSyscode;
        @BindView(R.id.iv_reserve_bell)
        ImageView ivReserveBell;
        @BindView(R.id.iv_reserve_cancel)
        ImageView ivReserveCancel;

        ReservedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MoveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.returnbikeText)
        TextView mReturnbikeText;

        MoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PunishHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.punishLayout)
        LinearLayout mPunishLayout;

        PunishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mCountMoney shows half the first trip's price and is hidden when that half is zero.
     */
    static class BuyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.count_money)
        TextView mCountMoney;
        @BindView(R.id.buy_vip)
        TextView mBuyVip;
        @BindView(R.id.tis_vip)
        TextView mTisVip;

        BuyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
