/*
 * Screen where a user reports a bike. They enter an eight-digit code by typing or scanning, pick
 * up to three photos, can toggle a save flag, and then tap complete. Typed and scanned codes both
 * go to BikeSubmitPresenter.checkBike, whose reply sets isTresureBike and the remind text.
 * Complete copies the location globals and the report text into mTresureBean and passes it to
 * upLoadPicture. The presenter reads the photos back through getImageList and calls
 * setCompleteTrue, hideLoading or showSuccessDialog here, so complete stays disabled after a tap
 * until one of those paths acts.
 */
package com.welravel.bikehero.main.myinvate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.feedback.adapter.ChoosePhotoAdapter;
import com.welravel.bikehero.utils.SubmitDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.AppManager;
import vc.thinker.tools.b.AppUtils;

public class BikeSubmitActivity extends MvpActivity<BikeSubmitPresenter, BikeSubmitView> {

    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    /**
     * Assigned only in CreatePresenter; the text watcher, the click handlers and the scan result
     * all call through it.
     */
    private BikeSubmitPresenter mPresenter;
    @BindView(R.id.syscode)
    EditText mSyscode;
    @BindView(R.id.scan_code)
    ImageView mScanCode;
    @BindView(R.id.remind_text)
    TextView mRemindText;
    @BindView(R.id.get_location)
    LinearLayout mGetLocation;
    @BindView(R.id.location_text1)
    TextView mLocationText1;
    @BindView(R.id.location_text2)
    EditText mLocationText2;
    @BindView(R.id.my_receycleview)
    RecyclerView mMyReceycleview;
    @BindView(R.id.is_save_bike)
    ImageView mIsSaveBike;
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.rl_complete)
    RelativeLayout mRlComplete;
    private DividerItemDecoration mDivide;
    /**
     * Local paths of the chosen photos, in pick order. This same list object is given to
     * ChoosePhotoAdapter, and the order of the bitmaps decoded from it decides which image slot
     * each upload fills.
     */
    private List<String> imgArray = new ArrayList<String>();
    private ChoosePhotoAdapter chooseAdapter;
    @BindView(R.id.remind_picture)
    TextView mRemindPicture;
    @BindView(R.id.is_save_text)
    TextView mIsSaveText;
    /**
     * Request body built up across the screen: changeView toggles its save flag, submitData fills
     * in the location and the code, and the presenter adds the image URLs.
     */
    private SaveTresureBean mTresureBean = new SaveTresureBean();
    private String mBikeCode;
    /**
     * Result of the last successful checkBike reply. It is false until a reply arrives, and it
     * decides whether picking photos re-enables complete.
     */
    private boolean isTresureBike = false;
    /**
     * Created on the first success and reused on later calls.
     */
    private SubmitDialog mSubmitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_submit);
        ButterKnife.bind(this);
        mHeadTitle.setText(getString(R.string.xunbaohuodong));
        initTextListener();
        initPicture();
    }


    private void initTextListener() {
        mSyscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps a trimmed copy of the text; afterTextChanged below tests this copy for
                // digits.
                mBikeCode = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is checked on the untrimmed editable, and the digit test runs on the
                // trimmed copy. Typing the eighth digit of 12345678 sends one check.
                if (8 == editable.length() && isNumber(mBikeCode)) {
                    mPresenter.checkBike(mBikeCode);
                }
            }
        });

    }


    @Override
    protected BikeSubmitPresenter CreatePresenter() {
        // The instance is kept so this class can call presenter operations that BikeSubmitView
        // does not declare.
        mPresenter = new BikeSubmitPresenter(this);
        return mPresenter;
    }


    /**
     * Dispatch for the five views that have click listeners. get_location copies the last known
     * address from MyApplication into the first location line and leaves the typed detail in
     * mLocationText2 unchanged.
     */
    @OnClick({R.id.complete, R.id.get_location, R.id.head_left, R.id.is_save_bike, R.id.scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.scan_code:
                ActivityController.startFeedBackScanReturnData(this);
                break;
            case R.id.get_location:
                mLocationText1.setText(MyApplication.myAddress);
                break;
            case R.id.is_save_bike:
                changeView();
                break;
            case R.id.complete:
                submitData();
                break;
        }
    }

    private void submitData() {
        // Disabled first so repeated taps can't start a second upload. With no photos it comes
        // back after two seconds; otherwise it waits for the presenter's failure handlers.
        mComplete.setEnabled(false);
        if (imgArray.size() == 0) {
            mRemindPicture.setVisibility(View.VISIBLE);
            // This Handler uses the main looper because a click runs on the main thread. The 2000
            // ms delay keeps the warning visible before complete can be tapped again.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setCompleteTrue();
                }
            }, 2000);
        } else {
            mRemindPicture.setVisibility(View.GONE);
            // Latitude, longitude and address are read from the MyApplication globals at the
            // moment of the tap, not from when get_location was pressed.
            mTresureBean.setLat(MyApplication.myLatitude);
            mTresureBean.setLon(MyApplication.myLongtitude);
            mTresureBean.setSysCode(mBikeCode);
            mTresureBean.setLocationAddress(MyApplication.myAddress);
            mTresureBean.setReportAddress(mLocationText2.getText().toString().trim());
            mPresenter.upLoadPicture(mTresureBean);
        }
    }

    /**
     * Called by the presenter with the verdict of each successful checkBike reply.
     */
    public void isTresureBike(boolean isTresureBike) {
        this.isTresureBike = isTresureBike;
    }


    public void showSuccessDialog() {
        if (mSubmitDialog == null) {
            mSubmitDialog = new SubmitDialog(this);
        }
        mSubmitDialog.show();
        // Made non-cancelable so the user can leave only through one of the two buttons. The
        // listeners below are set again on each call and replace the earlier ones.
        mSubmitDialog.setCancelable(false);
        mSubmitDialog.getLookProgress().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mSubmitDialog.dismiss();
                // Opens the prize list page in a web view titled huojianglipin, then closes only
                // this screen.
                ActivityController.startWebView(BikeSubmitActivity.this, getString(R.string.huojianglipin), "api/promotion/getuserPrizeList", true, true);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mSubmitDialog.getGotoRiding().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mSubmitDialog.dismiss();
                ActivityController.startMain(BikeSubmitActivity.this);
                // Starts the main screen, then finishes the activities that AppManager tracks.
                AppManager.finishAllActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    /**
     * Flips the save flag, then draws the checkbox and the label from the new value: on uses
     * submit_ture with colour 3a3a3a, and off uses submit_false with colour a0a0a0.
     */
    private void changeView() {
        if (mTresureBean.isSaveBikeNY()) {
            mTresureBean.setSaveBikeNY(false);
        } else {
            mTresureBean.setSaveBikeNY(true);
        }
        if (mTresureBean.isSaveBikeNY()) {
            mIsSaveBike.setBackgroundResource(R.drawable.submit_ture);
            mIsSaveText.setTextColor(getResources().getColor(R.color.color_3a3a3a));
        } else {
            mIsSaveBike.setBackgroundResource(R.drawable.submit_false);
            mIsSaveText.setTextColor(getResources().getColor(R.color.color_a0a0a0));
        }

    }

    /**
     * Re-enables complete. It is called after the no-photo delay, after photos are picked, and by
     * the presenter when an upload or submit fails.
     */
    public void setCompleteTrue() {
        mComplete.setEnabled(true);
    }

    /**
     * Shows mString under the code field, or hides the field. On a failed check the presenter
     * passes the server's error_description.
     */
    public void showRemindText(boolean isShow, String mString) {
        if (isShow) {
            mRemindText.setText(mString);
            mRemindText.setVisibility(View.VISIBLE);
        } else {
            mRemindText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 66 is read as a photo pick. The cast assumes that
        // outputList holds an ArrayList of path strings.
        if (resultCode == RESULT_OK && requestCode == 66) {
            // 获取返回的图片列表
            List<String> resultList = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (resultList.size() > 0) {
                // Complete is re-enabled when no code has been entered yet, or when a code exists
                // and the last check marked it a treasure bike. If the code failed its check, the
                // button keeps its current state.
                if (mBikeCode != null) {
                    if (isTresureBike) {
                        setCompleteTrue();
                    }
                } else {
                    setCompleteTrue();
                }
                mRemindPicture.setVisibility(View.GONE);
                // New paths are appended, so picks from several visits add up. The picker is
                // opened with 3 minus the current count as its limit.
                imgArray.addAll(resultList);
                if (chooseAdapter != null) {
                    chooseAdapter.notifyDataSetChanged();
                }
            } else {
                mRemindPicture.setVisibility(View.VISIBLE);
            }
        }
        // Request 5 carries a scan result. This block runs separately from the photo block above
        // and needs a non-null intent.
        if (requestCode == 5 && data != null) {
            Bundle bundle = data.getExtras();
            //显示扫描到的内容
            if (bundle == null) {
                return;
            }
            // Only result_type 1 supplies a code string; result_type 2 shows the same toast as an
            // unusable code.
            if (bundle.getInt("result_type") == 1) {
                String mCode = bundle.getString("result_string");
                if (mCode != null) {
                    // The last eight characters are kept only when the scan is longer than eight.
                    // For example, ABC0012345678 gives 12345678, while an eight-character scan is
                    // rejected with the toast.
                    if (mCode.length() > 8) {
                        String mCodeEight = mCode.substring(mCode.length() - 8);
                        if (isNumber(mCodeEight)) {
                            mBikeCode = mCodeEight;
                            mSyscode.setText(mBikeCode);
                            mPresenter.checkBike(mBikeCode);
                        } else {
                            vc.thinker.tools.b.ToastUtils.show(this, getString(R.string.feedback_toast4));
                        }
                    } else {
                        vc.thinker.tools.b.ToastUtils.show(this, getString(R.string.feedback_toast4));
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                vc.thinker.tools.b.ToastUtils.show(this, getString(R.string.feedback_toast4));
            }
        }
    }


    /**
     * Sets up a horizontal strip of photos with dividers drawn from shape_divide_transplant.
     * Because mDivide is checked first, the divider is added only once.
     */
    private void initPicture() {
        mMyReceycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (mDivide == null) {
            mDivide = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
            mDivide.setDrawable(getResources().getDrawable(R.drawable.shape_divide_transplant));
            mMyReceycleview.addItemDecoration(mDivide);
        }
        chooseAdapter = new ChoosePhotoAdapter(this, imgArray);
        chooseAdapter.setOnItemClickLitener(new ChoosePhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // The position equal to the photo count is treated as the add slot after the last
                // photo; other positions do nothing here. With two photos, tapping position 2
                // opens the selector with a limit of 3 - 2 = 1.
                if (position == imgArray.size()) {
                    ImageSelectorActivity.start(BikeSubmitActivity.this, 3 - imgArray.size(), 1, true, true, false);
                }
            }
        });

        mMyReceycleview.setAdapter(chooseAdapter);
    }


    /**
     * Decodes each stored path by passing 1000 and 1000 to AppUtils.decodeFile and skips files
     * that decode to null. It returns null rather than an empty list when no paths are stored, and
     * the presenter tests for that null.
     */
    public List<Bitmap> getImageList() {
        List<Bitmap> mImageArray = new ArrayList<Bitmap>();
        if (imgArray.size() > 0) {
            for (String mString : imgArray) {
                Bitmap bitmap = AppUtils.decodeFile(new File(mString), 1000, 1000);
                if (bitmap != null) {
                    mImageArray.add(bitmap);
                }
            }
        } else {
            return null;
        }
        return mImageArray;
    }

    /**
     * Walks from the last character to the first and returns false at the first non-digit. An
     * empty string has no characters and gives true. Character.isDigit also accepts non-ASCII
     * digits.
     */
    private boolean isNumber(String str) {
        int len = str.length();
        while (--len >= 0) {
            if (!Character.isDigit(str.charAt(len))) {
                return false;
            }
        }
        return true;
    }

}
