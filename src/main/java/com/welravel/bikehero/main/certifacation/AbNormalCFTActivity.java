/*
 * Collects an ID-card photo and a face photo for a user whose name and ID number arrive as intent
 * extras, then hands both to the presenter for upload. Tapping either tile disables both tiles and
 * opens an image selector tagged with IDCARD or FACE. onActivityResult takes the chosen path,
 * compresses it on a worker thread into mCardBitmap or mFaceBitmap, then shows the picture and
 * re-enables the tiles on the UI thread. Submit needs both bitmaps and stays disabled until the
 * presenter calls setCommitEnable; freeBitmapMemory is called by the presenter after a successful
 * submission.
 */
package com.welravel.bikehero.main.certifacation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.utils.ImageUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

/**
 * @Description: 身份证与人脸照片上传界面
 */

public class AbNormalCFTActivity extends MvpActivity<AbNormalCFTPresenter, IAbNormalCFTView> {

    /**
     * Request codes handed to the image selector and matched in onActivityResult to tell which
     * photo came back.
     */
    public static final int IDCARD = 1;
    public static final int FACE = 2;
    @BindView(R.id.tv_abnormal_name)
    TextView mName;
    @BindView(R.id.tv_abnormal_num)
    TextView mNum;
    @BindView(R.id.iv_uploadcard)
    ImageView mUploadcard;
    @BindView(R.id.iv_uploadface)
    ImageView mUploadface;
    @BindView(R.id.tv_abnormal_commit)
    TextView mCommit;
    /**
     * Written from a worker thread in onActivityResult and read on the UI thread by the submit
     * check; both must be non-null before an upload starts.
     */
    private Bitmap mCardBitmap;
    private Bitmap mFaceBitmap;
    /**
     * Read from the "name" and "idnumber" extras, shown as plain text and forwarded unchanged to
     * the presenter.
     */
    private String name;
    private String idNum;
    /**
     * The same instance CreatePresenter returns, kept so click handling can call it directly.
     */
    private AbNormalCFTPresenter mPresenter;

    @Override
    protected AbNormalCFTPresenter CreatePresenter() {
        return mPresenter = new AbNormalCFTPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormalcft);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        idNum = intent.getStringExtra("idnumber");
        initView();
    }

    private void initView() {
        mName.setText(name);
        mNum.setText(idNum);
    }

    @OnClick({R.id.head_left, R.id.iv_uploadcard, R.id.iv_uploadface, R.id.tv_abnormal_commit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.iv_uploadcard:
                // Both tiles are disabled before the picker opens so a second picker cannot be
                // started; they come back on after compression, or straight away if the picker
                // returns without RESULT_OK.
                setEnable(false);
                ActivityController.startImageSelectorActivity(this, 1, 2, true, false, false, IDCARD);
                break;
            case R.id.iv_uploadface:
                setEnable(false);
                ActivityController.startImageSelectorActivity(this, 1, 2, true, false, false, FACE);
                break;
            case R.id.tv_abnormal_commit:
                // Without both photos only a toast is shown; with both, the button is disabled so
                // a second upload chain cannot start until setCommitEnable.
                if (mCardBitmap != null && mFaceBitmap != null) {
                    mCommit.setEnabled(false);
                    mPresenter.uploadPictrue(mCardBitmap, mFaceBitmap, name, idNum);
                    showLoading();
                } else {
                    ToastUtils.show(this, getString(R.string.toast_idcard_auth_image));

                }
                break;
        }
        // Runs after every case, including the back button's finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The presenter calls this after any failure and after the final server reply, success or not,
     * so the user can retry and the spinner is hidden.
     */
    public void setCommitEnable() {
        mCommit.setEnabled(true);
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick only re-enables the tiles, so any photo picked earlier is
        // kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == IDCARD) {
                showLoading();
                // The path is read on the UI thread; only the compression with 500 runs off it,
                // and the preview is loaded from the file path rather than from the compressed
                // bitmap.
                final String cardPath = setImage(data);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mCardBitmap = ImageUtil.compressImageBitmap(cardPath, 500);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                Glide.with(AbNormalCFTActivity.this).load(cardPath).into(mUploadcard);
                                setEnable(true);
                            }
                        });
                    }
                }).start();

            }
            if (requestCode == FACE) {
                showLoading();
                final String facePath = setImage(data);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mFaceBitmap = ImageUtil.compressImageBitmap(facePath, 500);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                Glide.with(AbNormalCFTActivity.this).load(facePath).into(mUploadface);
                                setEnable(true);
                            }
                        });
                    }
                }).start();
            }
        } else {
            setEnable(true);

        }
    }

    /**
     * Recycles and clears both bitmaps; it relies on both being set, which the submit check
     * guaranteed before the upload began.
     */
    public void freeBitmapMemory() {
        mFaceBitmap.recycle();
        mFaceBitmap = null;
        mCardBitmap.recycle();
        mCardBitmap = null;
    }

    /**
     * Keeps the two tiles in the same enabled state.
     */
    private void setEnable(boolean enable) {
        if (enable) {
            mUploadcard.setEnabled(true);
            mUploadface.setEnabled(true);
        } else {
            mUploadcard.setEnabled(false);
            mUploadface.setEnabled(false);
        }
    }

    /**
     * The selector returns paths in the "outputList" string-list extra; only the first entry is
     * used.
     */
    private String setImage(Intent intent) {
        ArrayList<String> outputList = intent.getStringArrayListExtra("outputList");
        String filePath = outputList.get(0);
        return filePath;
    }
}
