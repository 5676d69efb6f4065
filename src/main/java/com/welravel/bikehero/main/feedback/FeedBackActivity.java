/*
 * Builds and sends one feedback report. onCreate reads the extras, wires the views and asks the
 * presenter for the type list, and initData then fills the type grid and preselects the first
 * type. The picked image paths live in imgArray, a list the photo adapter shares, so adding to it
 * and notifying the adapter refreshes the strip. On send the complete button is disabled and a
 * FeedBackUpLoadBean goes to the presenter; getImageList, setCompleteTrue and showDialog are
 * public and not called within this class.
 */
package com.welravel.bikehero.main.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.feedback.adapter.ChoosePhotoAdapter;
import com.welravel.bikehero.main.feedback.adapter.ForceQuestionAdapter;
import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.ForceFinshQuestionBean;
import com.welravel.bikehero.utils.FeedbackDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.AppUtils;

/**
 * Feedback form of one kind ("4" a problem, "5" a violation, "6" the ride experience): pick a
 * type, write a text, add up to three photos and send. Extras: "type", "syscode", "tripid".
 */
public class FeedBackActivity extends MvpActivity<FeedBackPresenter, IFeedBackView> implements IFeedBackView, View.OnClickListener {

    /**
     * Kept from CreatePresenter so the activity can call the presenter directly.
     */
    private FeedBackPresenter mPresenter;
    private TextView mHeadTitle;
    private RecyclerView mRvType;
    private RecyclerView mRvPhoto;
    private EditText mContent;
    private TextView mTvTextcount;
    private TextView mComplete;
    private ForceQuestionAdapter mTypeAdapter;
    private ChoosePhotoAdapter mPhotoAdapter;
    private List<ForceFinshQuestionBean.ItemsBean> mTypeList;
    /**
     * The same list object is handed to ChoosePhotoAdapter, so it must be changed in place, never
     * replaced.
     */
    private ArrayList<String> imgArray = new ArrayList<>();
    private String mType;
    private String mSysCode;
    /**
     * Holds -1 when the starting intent carries no tripid extra.
     */
    private long mTripId;
    /**
     * Stays -1 until the type list arrives; the first type is then preselected.
     */
    private long typeId = -1;

    @Override
    protected FeedBackPresenter CreatePresenter() {
        return mPresenter = new FeedBackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Extras are read before initView because the title depends on mType.
        mType = getIntent().getStringExtra("type");
        mSysCode = getIntent().getStringExtra("syscode");
        mTripId = getIntent().getLongExtra("tripid", -1);
        initView();
        // Called after initView so the type adapter exists by the time the list comes back.
        mPresenter.getFeedBackTypeList(mType);
    }

    private void initView() {
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mRvType = (RecyclerView) findViewById(R.id.recyclerview_id);
        mRvPhoto = (RecyclerView) findViewById(R.id.my_receycleview);
        mContent = (EditText) findViewById(R.id.content_id);
        mTvTextcount = (TextView) findViewById(R.id.tv_textcount);
        mComplete = (TextView) findViewById(R.id.complete);
        findViewById(R.id.head_left).setOnClickListener(this);
        mComplete.setOnClickListener(this);

        // Any other value, including a missing extra, shows the title of type 4.
        if ("5".equals(mType)) {
            mHeadTitle.setText(R.string.feedback_title_5);
        } else if ("6".equals(mType)) {
            mHeadTitle.setText(R.string.feedback_title_6);
        } else {
            mHeadTitle.setText(R.string.feedback_title_4);
        }

        // Types are laid out three to a row.
        mRvType.setLayoutManager(new GridLayoutManager(this, 3));
        mTypeAdapter = new ForceQuestionAdapter(this);
        mRvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new ForceQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Exactly one type stays selected: the clicked one is set and all others are
                // cleared.
                for (int i = 0; i < mTypeList.size(); i++) {
                    mTypeList.get(i).setSelect(i == position);
                }
                mTypeAdapter.notifyDataSetChanged();
                typeId = mTypeList.get(position).getId();
            }
        });

        mRvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPhotoAdapter = new ChoosePhotoAdapter(this, imgArray);
        mPhotoAdapter.setOnItemClickLitener(new ChoosePhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Only the trailing add cell, whose position equals the number of picked paths,
                // opens the picker; taps on photos do nothing.
                if (position == imgArray.size()) {
                    // Asks for at most the remaining slots, e.g. 3 - 1 = 2 with one photo picked,
                    // which keeps the total within the adapter's MAX_COUNT of 3.
                    ImageSelectorActivity.start(FeedBackActivity.this, 3 - imgArray.size(), 1, true, true, false);
                }
            }
        });
        mRvPhoto.setAdapter(mPhotoAdapter);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the raw length, spaces included, while the sent text is trimmed.
                mTvTextcount.setText(String.format(getString(R.string.feedback_des_count), s.length()));
            }
        });
    }

    public void initData(List<ForceFinshQuestionBean.ItemsBean> items) {
        mTypeList = items;
        // For a null or empty list nothing is selected, typeId stays -1 and the adapter keeps its
        // earlier data.
        if (mTypeList != null && !mTypeList.isEmpty()) {
            mTypeList.get(0).setSelect(true);
            typeId = mTypeList.get(0).getId();
            mTypeAdapter.setData(mTypeList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelectorActivity.REQUEST_OUTPUT);
            if (images.size() > 0) {
                // Appends, so earlier picks are kept.
                imgArray.addAll(images);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.complete:
                FeedBackUpLoadBean bean = new FeedBackUpLoadBean();
                bean.setTripId(mTripId);
                bean.setSysCode(mSysCode);
                // The id goes as text, e.g. 12 becomes "12", and "-1" when no type list arrived.
                bean.setTypeId("" + typeId);
                // Surrounding spaces are dropped; an empty text is still sent.
                bean.setFeedDesc(mContent.getText().toString().trim());
                // Sending twice is prevented until the presenter reports back.
                mComplete.setEnabled(false);
                mPresenter.feedback(bean);
                break;
        }
        // Runs for every click, after the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Null when no photo was picked; paths that do not decode are left out.
     */
    public List<Bitmap> getImageList() {
        // When paths are present but none decodes, an empty list is returned instead.
        if (imgArray.size() == 0) {
            return null;
        }
        List<Bitmap> list = new ArrayList<>();
        for (String path : imgArray) {
            Bitmap bitmap = AppUtils.decodeFile(new File(path), 1000, 1000);
            if (bitmap != null) {
                list.add(bitmap);
            }
        }
        return list;
    }

    public void setCompleteTrue() {
        // Re-enables sending after onClick disabled it.
        mComplete.setEnabled(true);
    }

    /**
     * The sent notice closes itself after two seconds, and the screen with it.
     */
    public void showDialog() {
        final FeedbackDialog dialog = new FeedbackDialog(this);
        // Back cannot dismiss it; the delayed task below closes it.
        dialog.setCancelable(false);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 2000);
    }
}
