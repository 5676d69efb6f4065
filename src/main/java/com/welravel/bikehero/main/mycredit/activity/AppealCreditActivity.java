/*
 * Lets the user submit an appeal against the credit record named by the "id" intent extra. A text
 * watcher keeps the trimmed description in desc. A horizontal photo strip collects up to three
 * picked image paths in imgArray. The complete button sends the id and description to the
 * presenter and stays disabled while a commit is pending. The public methods setCompleteTrue and
 * showSucessDialog either re-enable the button or close the screen with RESULT_OK, and
 * getImageList turns the picked paths into bitmaps.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.feedback.adapter.ChoosePhotoAdapter;
import com.welravel.bikehero.main.mycredit.bean.CommitAppealBean;
import com.welravel.bikehero.main.mycredit.presenters.AppealCreditPresenter;
import com.welravel.bikehero.main.mycredit.views.CommitSucessDialog;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.b.LogUtils;
import vc.thinker.tools.b.AppUtils;
import vc.thinker.tools.utils.PhoneUtils;

/**
 * 申述界面
 */

public class AppealCreditActivity extends MvpActivity<AppealCreditPresenter,MvpView>
    implements View.OnClickListener {

  private RecyclerView mRecyclerView;
  /**
   * Trimmed description, updated on each keystroke. It is null until the first edit, and
   * TextUtils.isEmpty treats that as empty.
   */
  private String desc;
  private TextView complete;
  private ChoosePhotoAdapter chooseAdapter;
  private EditText mEdtDesc;
  private TextView mTvTextcount;
  /**
   * Holds -1 when the intent lacks the extra, and that value is sent on unchanged.
   */
  private long mId;
  /**
   * The adapter is built on this same list, so appending to it and then notifying the adapter is
   * what updates the strip.
   */
  private List<String> imgArray = new ArrayList<>();
  /**
   * Empty until the call button finds system data; after that it keeps the last number fetched.
   */
  private String mMobile = "";
  private DividerItemDecoration mDivide;
  /**
   * Kept in its own field, separate from what CreatePresenter returns, so onClick can call commit
   * directly.
   */
  private AppealCreditPresenter mPresenter;

  @Override protected AppealCreditPresenter CreatePresenter() {
    mPresenter = new AppealCreditPresenter(this);
    return mPresenter;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appealcredit);
    mId = getIntent().getLongExtra("id", -1);
    initView();
  }

  @Override protected void onStart() {
    super.onStart();
  }

  private void initView() {
    mRecyclerView = (RecyclerView) findViewById(R.id.my_receycleview);
    TextView  tv = (TextView) findViewById(R.id.head_title);
    ImageView iv = (ImageView) findViewById(R.id.head_left);
    complete = (TextView) findViewById(R.id.complete);
    TextView headRight = (TextView) findViewById(R.id.head_right_text);
    mTvTextcount = (TextView) findViewById(R.id.tv_textcount);
    mEdtDesc = (EditText) findViewById(R.id.edt_desc);

    tv.setText(R.string.creadit_appeal_title);
    headRight.setVisibility(View.VISIBLE);
    headRight.setText(R.string.call_servise);
    iv.setOnClickListener(this);
    headRight.setOnClickListener(this);
    complete.setOnClickListener(this);
    addTextListener(mEdtDesc);
    setPhoto();
  }

  private void setPhoto() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
        false));
    // The null check stops the divider from being added twice if setPhoto runs again, because each
    // addItemDecoration call stacks another decoration.
    if (mDivide == null) {
      mDivide = new DividerItemDecoration(this,
          DividerItemDecoration.HORIZONTAL);
      Drawable drawable = getResources().getDrawable(R.drawable.shape_divide_transplant);
      mDivide.setDrawable(drawable);
      mRecyclerView.addItemDecoration(mDivide);
    }
    chooseAdapter = new ChoosePhotoAdapter(this, imgArray);
    chooseAdapter.setOnItemClickLitener(new ChoosePhotoAdapter.OnItemClickLitener() {
      @Override public void onItemClick(int position) {
        // Only a position equal to the list size, one past the last picked photo, opens the
        // picker. The picker is asked for 3 minus the current count, so after two picks it allows
        // 1 more.
        if (position == imgArray.size()) {
          //跳转到图片选着器
          ImageSelectorActivity.start(AppealCreditActivity.this,
              3 - imgArray.size(),
              1, true, true, false);
        }
      }
    });

    mRecyclerView.setAdapter(chooseAdapter);
  }

  private void addTextListener(final EditText edittext) {

    edittext.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored trimmed, so input made only of spaces counts as empty when submitting.
        desc = s.toString().trim();
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The counter uses the untrimmed length, unlike desc, so spaces are counted.
        int editCount = s.length();
        mTvTextcount.setText(
            String.format(getString(R.string.feedback_des_count_100), editCount));
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 66 with RESULT_OK is handled, and the picked paths are read from the
    // "outputList" extra.
    if (resultCode == RESULT_OK && requestCode == 66) {
      //获取选择器返回的数据
      ArrayList<String> images =
          data.getStringArrayListExtra("outputList");
      //在UI界面，显示选择的图片结果
      if (images.size() > 0) {
        // New paths are appended, so earlier picks stay and the strip shows them in pick order.
        imgArray.addAll(images);
        if (chooseAdapter != null) {
          chooseAdapter.notifyDataSetChanged();
        }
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
      case R.id.head_right_text:
        SystemParamsBean systemData = MyUtils.getSystemData();
        if (systemData != null) {
          mMobile = systemData.getContactMobile();
        }
        // Dials whatever mMobile holds, which is still the empty default if system data has never
        // been available.
        PhoneUtils.callPhone(this, mMobile);
        break;
      case R.id.complete:
        // An empty or blank description is not submitted; the hint just turns red.
        if (TextUtils.isEmpty(desc)) {
          mEdtDesc.setHintTextColor(getResources().getColor(R.color.color_ff3e00));
        } else {
          // Disabled before the commit so repeated taps cannot send duplicates. setCompleteTrue is
          // the only way shown here to enable it again.
          complete.setEnabled(false);
          CommitAppealBean bean = new CommitAppealBean();
          bean.setUserIntegralId(mId);
          bean.setComplainContent(desc);
          mPresenter.commit(bean);
        }
        break;
      default:
        break;
    }
    // Runs for every click, including clicks that fall through to the default case.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Passes each picked path to AppUtils.decodeFile with 1000 and 1000 and skips files that decode
   * to null. It returns null when nothing was picked, and an empty list when every decode failed.
   */
  public List<Bitmap> getImageList() {
    List<Bitmap> al = new ArrayList<>();
    if (imgArray.size() > 0) {
      File file;
      Bitmap bitmap;
      for (String s : imgArray) {
        file = new File(s);
        bitmap = AppUtils.decodeFile(file, 1000, 1000);
        LogUtils.log("bitmap=" + bitmap);
        if (bitmap != null) {
          al.add(bitmap);
        }
      }
      return al;
    } else {
      return null;
    }
  }

  public void setCompleteTrue() {
    complete.setEnabled(true);
  }

  public void showSucessDialog() {
    final CommitSucessDialog dialog = new CommitSucessDialog(this);
    // Neither back nor an outside tap closes the dialog, so the only exit is the timed runnable
    // below.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    // A Handler built with no arguments uses the current thread's looper, so this method must be
    // called on the UI thread. After 2000 ms the dialog closes and the activity finishes with
    // RESULT_OK.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        dialog.dismiss();
        setResult(RESULT_OK);
        finish();
      }
    }, 2000);
  }
}
