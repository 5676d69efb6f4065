/*
 * Screen for force-finish feedback. At start it asks the presenter for question type "2" and shows
 * the returned types in a three-column grid. The first type is selected by default, and picking
 * the last type reveals a free-text box. A photo is taken with the system camera into FILE_PATH,
 * then compressed on a worker thread into mBitmap. Submit is enabled only when mBitmap exists and,
 * while the text box is visible, its text is non-empty. Submitting fills feedbackBean and hands it
 * to the presenter, which uploads the image and the data and later calls finshActivity.
 */
package com.welravel.bikehero.main.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.feedback.adapter.ForceQuestionAdapter;
import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.ForceFinshQuestionBean;
import com.welravel.bikehero.utils.ImageUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

public class ForceFinshActivity extends MvpActivity<ForceFinshPresenter, ForceView> implements ForceView{

    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.bikeCode_id)
    TextView mBikeCodeId;
    @BindView(R.id.picture_id)
    ImageView mPictureId;
    @BindView(R.id.deleteIcon_id)
    ImageView mDeleteIconId;
    @BindView(R.id.recyclerview_id)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_id)
    EditText mContentId;
    @BindView(R.id.tv_textcount)
    TextView mTvTextcount;
    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.complete)
    TextView mComplete;


    /**
     * Set only through CreatePresenter. The getQuestionList call at the end of onCreate
     * dereferences it.
     */
    private ForceFinshPresenter presenter;
    private ForceQuestionAdapter mAdapter;
    public static final int TAKE_PHOTO = 1;
    private String contentText;
    private Bitmap mBitmap;
    private FeedBackUpLoadBean feedbackBean = new FeedBackUpLoadBean();
    /**
     * Stays null until initData receives a list from the server.
     */
    private List<ForceFinshQuestionBean.ItemsBean> mQuestionBean;
    private String mBikeCode;//车锁编码
    /**
     * -1 is the sentinel for a missing TRIPID extra and is sent as-is in that case.
     */
    private long mTripId = -1;//上一次的tripId
    /**
     * Remains -1 until initData or an item click supplies a real id. Submit then sends it as the
     * string "-1".
     */
    private long typeId = -1;//意见反馈的类型ID
    /**
     * Overwritten in initView by the PARKTYPE extra, which may be null. finshActivity checks for
     * that.
     */
    private String stopTypeStr = "null";
    /**
     * One path is shared by the camera intent, the compressor and Glide, so each new photo
     * replaces the previous file.
     */
    private static final String FILE_PATH = "/sdcard/bikeman.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_finsh);
        ButterKnife.bind(this);

        initView();
        initListener();

        // "2" is passed as the type query to getFeedbackTypeList.
        presenter.getQuestionList("2");
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new ForceQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mQuestionBean.size() > 0) {
                    //把所有item的isSelect置为false,把当前点击的项置为true
                    for (int i = 0; i < mQuestionBean.size(); i++) {
                        if (position == i) {
                            mQuestionBean.get(i).setSelect(true);
                        } else {
                            mQuestionBean.get(i).setSelect(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                    // The last item is the free-text option. Leaving it clears the text at 263, so
                    // on return the box is always empty and submit starts disabled until
                    // afterTextChanged sees text and a photo.
                    if (position == mQuestionBean.size() - 1) {
                        mContentLayout.setVisibility(View.VISIBLE);
                        //提交按钮未点亮
                        setSubmitClickable(false);
                    } else {
                        mContentLayout.setVisibility(View.GONE);
                        // Clearing fires afterTextChanged, which disables submit. The photo check
                        // that follows runs afterwards, so it decides the final button state.
                        mContentId.getText().clear();

                        if (mBitmap != null) {
                            setSubmitClickable(true);
                        } else {
                            setSubmitClickable(false);
                        }
                    }
                    // Only the id of the tapped item is kept. For example, tapping position 2
                    // stores mQuestionBean.get(2).getId().
                    typeId = mQuestionBean.get(position).getId();
                }
            }
        });

        mContentId.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the box is never typed in, contentText stays null and that null goes to
                // setFeedDesc on submit.
                contentText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {


                int length = s.length();
                // The current character count is inserted into the feedback_des_count format, so
                // 12 typed characters show 12.
                mTvTextcount.setText(String.format(getString(R.string.feedback_des_count), length));

                //当editext中输入了内容和选了图片会点亮button
                if (length > 0 && mBitmap != null) {
                    setSubmitClickable(true);
                } else {
                    setSubmitClickable(false);
                }
            }

        });
    }

    private void initView() {

        mTripId = getIntent().getLongExtra("TRIPID", -1);
        // Must be supplied. Submit calls mBikeCode.trim() at 345.
        mBikeCode = getIntent().getStringExtra("SYSCODE");
        stopTypeStr = getIntent().getStringExtra("PARKTYPE");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ForceQuestionAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mHeadTitle.setText(getString(R.string.force_finish));
        mBikeCodeId.setText(mBikeCode);

        // Starts disabled because no photo exists yet.
        setSubmitClickable(false);
    }

    @Override
    protected ForceFinshPresenter CreatePresenter() {
        // Stores the presenter in the field as a side effect of returning it.
        return presenter = new ForceFinshPresenter(this);
    }

    @OnClick({ R.id.head_left, R.id.picture_id, R.id.deleteIcon_id, R.id.complete })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.picture_id://    打开相机拍照
                takePhoto();
                break;
            case R.id.deleteIcon_id://   删除图片
                // Deleting restores the camera icon, makes the picture tappable again (it was
                // locked at 386) and clears mBitmap. The submit button keeps its state, but the
                // null check at 348 then blocks submission with a toast.
                mPictureId.setImageResource(R.drawable.icon_camra);
                mDeleteIconId.setVisibility(View.GONE);
                mPictureId.setClickable(true);
                mBitmap = null;
                break;
            case R.id.complete:
                feedbackBean.setTripId(mTripId);
                feedbackBean.setFeedDesc(contentText);
                feedbackBean.setSysCode(mBikeCode.trim());
                // The id is concatenated into a string, so typeId 7 becomes "7" and an unset id
                // becomes "-1".
                feedbackBean.setTypeId("" + typeId);

                if (mBitmap == null) {
                    ToastUtils.show(this, getString(R.string.toast_please_choose_phone));
                    return;
                }

                MobclickAgent.onEvent(this, "forcefinsh");
                // Submit is disabled straight after the call. The presenter re-enables it only on
                // failure paths.
                presenter.uploadPicture(mBitmap, feedbackBean);
                //防止重复提交
                setSubmitClickable(false);
                break;
        }
    }

    public void setSubmitClickable(boolean isClickable) {
        if (isClickable) {
            mComplete.setEnabled(true);
        } else {
            mComplete.setEnabled(false);
        }
    }

    /**
     * Called by the presenter on a successful list response. It selects item 0 and takes its id as
     * the default typeId. A null or empty list leaves the adapter without data and typeId at -1.
     */
    public void initData(ForceFinshQuestionBean iFeedBackQuestionBean) {
        mQuestionBean = iFeedBackQuestionBean.getItems();
        if (mQuestionBean != null && !mQuestionBean.isEmpty()) {
            mQuestionBean.get(0).setSelect(true);//将第一项置为true
            typeId = mQuestionBean.get(0).getId();
            mAdapter.setData(mQuestionBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera returns a different result code, so the current photo and button
        // state are left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO://    返回的图片
                    showLoading();

                    // Picture taps stay disabled until the delete icon is used, so a second photo
                    // cannot overwrite the first.
                    mPictureId.setClickable(false);
                    mDeleteIconId.setVisibility(View.VISIBLE);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The camera wrote the full image to FILE_PATH because of
                            // EXTRA_OUTPUT, so the photo is read from the file rather than from
                            // the result intent. It is compressed off the UI thread.
                            mBitmap = ImageUtil.compressImageBitmap(FILE_PATH, 500);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    // Memory and disk caching are skipped because every photo uses
                                    // the same path. A cached entry would otherwise show the
                                    // previous photo.
                                    Glide.with(ForceFinshActivity.this)
                                            .load(FILE_PATH)
                                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(mPictureId);
                                    //当editext中输入了内容和选了图片会点亮button
                                    if (mContentLayout.getVisibility() == View.VISIBLE) {
                                        // Same rule as afterTextChanged: with the text box
                                        // visible, both text and photo are required.
                                        if (mContentId.getText().length() > 0) {
                                            setSubmitClickable(true);
                                        } else {
                                            setSubmitClickable(false);
                                        }
                                    } else {
                                        //下面不显示editext的情况：点亮按钮
                                        setSubmitClickable(true);
                                    }
                                }
                            });

                        }
                    }).start();

                    break;
            }
        }
    }

    private void takePhoto() {


        String state = Environment.getExternalStorageState();  //拿到sdcard是否可用的状态码
        // The camera is launched only when external storage is mounted, because the output file
        // lives there. Otherwise a toast explains why nothing happens.
        if (Environment.MEDIA_MOUNTED.equals(state)) {   //如果sdcard可用,调用系统摄像头
            //    激活系统的相机程序
            Intent intent = new Intent();
            //      指定intent的action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.addCategory(Intent.CATEGORY_DEFAULT);

            //      图片地址
            File file = new File(FILE_PATH);
            if (file.exists()) {
                // Removes the previous photo at the shared path before the camera writes a new
                // one.
                file.delete();
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, TAKE_PHOTO);

        } else {
            Toast.makeText(this, getString(R.string.toast_no_storage), Toast.LENGTH_SHORT).show();
        }
    }

    public void finshActivity() {
        // Closes with RESULT_OK only for a non-null stop type other than "fixed_point". For
        // "fixed_point" or a missing PARKTYPE extra the screen stays open after the dialog.
        if (stopTypeStr != null && !"fixed_point".equals(stopTypeStr)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
