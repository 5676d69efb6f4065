/*
 * Shows a list of message entries in a RecyclerView using seven row layouts. getItemViewType reads
 * each entry's type and picks a view type. onCreateViewHolder inflates the matching layout and
 * wraps it in one of seven holder classes whose fields ButterKnife fills. onBindViewHolder fills
 * that holder from the entry and attaches the shared click listener, with the row position as its
 * tag. setData replaces the list and redraws every row; until it is called the list is empty.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.messagecenter.bean.MessageListBean;
import com.welravel.bikehero.utils.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.tools.utils.Formats;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    /**
     * Used to inflate rows, to start Glide loads and to read the heartyou_text string.
     */
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData. setData stores the
     * caller's list itself, not a copy.
     */
    private List<MessageListBean.ContentBean> data = new ArrayList<>();
    /**
     * One listener shared by every row; it receives the clicked row view, whose tag holds the
     * position set in initListener.
     */
    private View.OnClickListener clickListener;

    /**
     * View type ids 1 to 7; onCreateViewHolder pairs each with one layout, message_one to
     * message_seven, and one holder class.
     */
    private static final int TYPE_ONE = 1;

    private static final int TYPE_TWO = 2;

    private static final int TYPE_THREE = 3;

    private static final int TYPE_FOUR = 4;

    private static final int TYPE_FIVE = 5;

    private static final int TYPE_SIX = 6;

    private static final int TYPE_SEVEN = 7;


    public MessageListAdapter(Context mContext, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    /**
     * The list must not be null, since getItemCount calls size() on it. notifyDataSetChanged makes
     * every visible row rebind, which also refreshes the position tags.
     */
    public void setData(List<MessageListBean.ContentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Example: an entry with type 5 gets TYPE_FIVE and so the message_five layout, while one with
     * type 2 gets TYPE_ONE and the text-only layout. Each branch fetches data.get(position) again,
     * so an entry of type 7 is read seven times.
     */
    @Override
    public int getItemViewType(int position) {
        // message types 1 and 2 swap view types; unknown types use TYPE_ONE
        if (2 == data
                .get(position).getType()) {
            return TYPE_ONE;
        } else if (1 ==
                data.get(position).getType()) {
            return TYPE_TWO;
        } else if (3 == data.get
                (position).getType()) {
            return TYPE_THREE;
        } else if (4 == data.get
                (position).getType()) {
            return TYPE_FOUR;
        } else if (5 == data.get
                (position).getType()) {
            return TYPE_FIVE;
        } else if (6 == data.get
                (position).getType()) {
            return TYPE_SIX;
        } else if (7 == data.get
                (position).getType()) {
            return TYPE_SEVEN;
        } else {
            return TYPE_ONE;
        }
    }

    /**
     * Rows are inflated against parent with attachToRoot false, because RecyclerView attaches them
     * itself. getItemViewType only returns 1 to 7, so a branch always matches; any other viewType
     * would return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holderOne = null;
        if (TYPE_ONE == viewType) {
            View view = inflater.inflate(R.layout.message_one, parent,
                    false);
            holderOne = new ViewHolderOne(view);
        } else if (TYPE_TWO == viewType) {
            View view = inflater.inflate(R.layout.message_two, parent,
                    false);
            holderOne = new ViewHolderTwo(view);
        } else if (TYPE_THREE == viewType) {
            View view = inflater.inflate(R.layout.message_three, parent,
                    false);
            holderOne = new ViewHolderThree(view);
        } else if (TYPE_FOUR == viewType) {
            View view = inflater.inflate(R.layout.message_four, parent,
                    false);
            holderOne = new ViewHolderFour(view);
        } else if (TYPE_FIVE == viewType) {
            View view = inflater.inflate(R.layout.message_five, parent,
                    false);
            holderOne = new ViewHolderFive(view);
        } else if (TYPE_SIX == viewType) {
            View view = inflater.inflate(R.layout.message_six, parent,
                    false);
            holderOne = new ViewHolderSix(view);
        } else if (TYPE_SEVEN == viewType) {
            View view = inflater.inflate(R.layout.message_seven, parent,
                    false);
            holderOne = new ViewHolderSeven(view);

        }
        return holderOne;
    }

    /**
     * The bind method is chosen by the holder's class, not by the view type, so each holder is
     * filled by the method written for its own fields; initListener then runs for every holder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int
            position) {

        if (holder instanceof ViewHolderOne) {
            bindHolderOne((ViewHolderOne) holder, position);

        } else if (holder instanceof ViewHolderTwo) {
            bindHolderTwo((ViewHolderTwo) holder, position);

        } else if (holder instanceof ViewHolderThree) {
            bindHolderThree((ViewHolderThree) holder, position);

        } else if (holder instanceof ViewHolderFour) {
            bindHolderFour((ViewHolderFour) holder, position);

        } else if (holder instanceof ViewHolderFive) {
            bindHolderFive((ViewHolderFive) holder, position);

        } else if (holder instanceof ViewHolderSix) {
            bindHolderSix((ViewHolderSix) holder, position);

        } else if (holder instanceof ViewHolderSeven) {
            bindHolderSeven((ViewHolderSeven) holder, position);

        }
        initListener(holder, position);
    }

    /**
     * Type 7 rows show title, formatted send time and cover image. Appending "" turns the cover
     * into a String, so a null cover becomes the text "null". The portrait drawable shows while
     * the image loads.
     */
    private void bindHolderSeven(ViewHolderSeven holderFive, int position) {
        holderFive.mTitleId.setText(data.get(position).getTitle());
        // getSendTime() must return non-null here; its getTime() value goes through
        // Formats.formatTime for display.
        holderFive.mTimeId.setText(Formats.formatTime(data
                .get(position)
                .getSendTime()
                .getTime() ));
        Glide
                .with(mContext)
                .load(data
                        .get(position)
                        .getCover() + "")
                .placeholder(R.drawable.portrait)
                .into(holderFive.mImageId);
    }

    /**
     * Type 6 rows are filled from param1 to param3 only; the time text is param2 exactly as given,
     * with no formatting, unlike the other types.
     */
    private void bindHolderSix(ViewHolderSix holderFive, int position) {
        holderFive.mTitleId.setText(data.get(position).getParam1());
        holderFive.mTimeId.setText(data.get(position).getParam2());
        holderFive.mMessageContentId.setText(data.get(position).getParam3());
    }

    /**
     * The tag is the boxed position at bind time, so the listener can read which entry was clicked
     * through getTag().
     */
    private void initListener(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setTag(position);
    }

    /**
     * Type 5 rows show param1 in the first text line, param2 as the title, the formatted send
     * time, and the cover image loaded with no placeholder.
     */
    private void bindHolderFive(ViewHolderFive holderFive, int position) {
        holderFive.mText1Id.setText(data.get(position)
                .getParam1());
        holderFive.mTitleId.setText(data.get(position)
                .getParam2());
        holderFive.mTimeId.setText(Formats.formatTime(data.get(position)
                .getSendTime()
                .getTime() ));
        Glide.with(mContext).load
                (data.get(position).getCover
                        () + "").into(holderFive
                .mImageId);

    }

    /**
     * Type 4 rows use five params. param1 to param3 fill text2 to text4, param4 is loaded as the
     * round avatar with the portrait placeholder, and param5 becomes the title; the cover goes
     * into the rounded image.
     */
    private void bindHolderFour(ViewHolderFour holderFour, int position) {
        holderFour.mText2Id.setText(data.get(position)
                .getParam1());
        holderFour.mText3Id.setText(data.get(position)
                .getParam2());
        holderFour.mText4Id.setText(data.get(position)
                .getParam3());


        Glide.with(mContext).load
                (data.get(position).getCover
                        () + "").into(holderFour
                .mImageId);


        Glide.with(mContext).load
                (data.get(position).getParam4() + "").placeholder(R.drawable.portrait)
                .into(holderFour
                        .mHeadimgId);

        holderFour.mTitleId.setText(data.get(position)
                .getParam5());

    }

    /**
     * Type 3 rows load param1 as the avatar. String.format puts param2 into the format specifier
     * of heartyou_text; if the resource has no specifier, the argument is ignored.
     */
    private void bindHolderThree(ViewHolderThree holderThree, int position) {
        Glide.with(mContext).load
                (data.get(position).getParam1() + "").placeholder(R.drawable.portrait)
                .into(holderThree
                        .mHeadimgId);
        holderThree.mTitleId.setText(String
                .format(mContext.getString(R.string.heartyou_text),
                        data.get(position).getParam2()));


        holderThree.mTimeId.setText(Formats.formatTime(data.get(position).getSendTime()
                .getTime() ));
    }

    /**
     * Entries of type 1 land here because of the swap in getItemViewType. The row shows the title,
     * the formatted send time, and the cover with the portrait placeholder.
     */
    private void bindHolderTwo(ViewHolderTwo holderTwo, int position) {
        holderTwo.mTitleId.setText(data.get(position).getTitle());
        holderTwo.mTimeId.setText(Formats.formatTime(data.get(position)
                .getSendTime()
                .getTime() ));
        Glide.with(mContext).load
                (data.get(position).getCover
                        () + "").placeholder(R.drawable.portrait).into(holderTwo
                .mImageId);
    }

    /**
     * Entries of type 2, and of any unknown type, use this text-only layout: title, formatted send
     * time and content.
     */
    private void bindHolderOne(ViewHolderOne holderOne, int position) {
        holderOne.mTitleId.setText(data.get(position).getTitle());
        holderOne.mTimeId.setText(Formats.formatTime(data.get(position)
                .getSendTime()
                .getTime() ));
        holderOne.mMessageContentId.setText(data.get(position)
                .getContent());
    }

    @Override
    public int getItemCount() {
        // Equal to data.size() in every case, since a list size is never negative.
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * 一段文本ItemView
     */
    static class ViewHolderOne extends RecyclerView.ViewHolder {

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        @BindView(R.id.right_icon_id)
        ImageView mRightIconId;

        @BindView(R.id.toplayout_id)
        RelativeLayout mToplayoutId;

        @BindView(R.id.line)
        View mLine;

        @BindView(R.id.message_content_id)
        TextView mMessageContentId;

        /**
         * ButterKnife.bind finds this class's binding and fills the annotated fields from
         * itemView, throwing if an id is missing; the returned Unbinder is not kept.
         */
        ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 2 (entries of type 1): rounded cover image, title, time, right icon and
     * a LinearLayout top bar.
     */
    static class ViewHolderTwo extends RecyclerView.ViewHolder {

        @BindView(R.id.image_id)
        RoundedImageView mImageId;

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        @BindView(R.id.right_icon_id)
        ImageView mRightIconId;

        @BindView(R.id.toplayout_id)
        LinearLayout mToplayoutId;

        ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 3: circular avatar, title and time.
     */
    static class ViewHolderThree extends RecyclerView.ViewHolder {

        @BindView(R.id.headimg_id)
        CircleImageView mHeadimgId;

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        ViewHolderThree(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 4, the largest: rounded cover, four text lines, two layouts, circular
     * avatar, title and time.
     */
    static class ViewHolderFour extends RecyclerView.ViewHolder {

        @BindView(R.id.image_id)
        RoundedImageView mImageId;

        @BindView(R.id.text1_id)
        TextView mText1Id;

        @BindView(R.id.text2_id)
        TextView mText2Id;

        @BindView(R.id.top_one)
        LinearLayout mTopOne;

        @BindView(R.id.text3_id)
        TextView mText3Id;

        @BindView(R.id.text4_id)
        TextView mText4Id;

        @BindView(R.id.center_layout)
        LinearLayout mCenterLayout;

        @BindView(R.id.headimg_id)
        CircleImageView mHeadimgId;

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        ViewHolderFour(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for view type 5. It has the same ids as type 4 minus text2 to text4, and headimg_id
     * is typed as a plain ImageView here.
     */
    static class ViewHolderFive extends RecyclerView.ViewHolder {

        @BindView(R.id.image_id)
        RoundedImageView mImageId;

        @BindView(R.id.text1_id)
        TextView mText1Id;

        @BindView(R.id.top_one)
        LinearLayout mTopOne;

        @BindView(R.id.center_layout)
        LinearLayout mCenterLayout;

        @BindView(R.id.headimg_id)
        ImageView mHeadimgId;

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        ViewHolderFive(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 6; same ids as the first holder without right_icon_id.
     */
    static class ViewHolderSix extends RecyclerView.ViewHolder {

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        @BindView(R.id.toplayout_id)
        RelativeLayout mToplayoutId;

        @BindView(R.id.line)
        View mLine;

        @BindView(R.id.message_content_id)
        TextView mMessageContentId;


        ViewHolderSix(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 7; same ids as the second holder plus fire_icon.
     */
    static class ViewHolderSeven extends RecyclerView.ViewHolder {

        @BindView(R.id.image_id)
        RoundedImageView mImageId;

        @BindView(R.id.fire_icon)
        ImageView mFireIcon;

        @BindView(R.id.title_id)
        TextView mTitleId;

        @BindView(R.id.time_id)
        TextView mTimeId;

        @BindView(R.id.right_icon_id)
        ImageView mRightIconId;

        @BindView(R.id.toplayout_id)
        LinearLayout mToplayoutId;


        ViewHolderSeven(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
