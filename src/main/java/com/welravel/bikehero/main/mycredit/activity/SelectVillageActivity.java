/*
 * Lets the user pick a community and save it. The row opens CityActivity, and the selection comes
 * back as an EventBean on the default EventBus. The handler fills the label, stores the id and
 * enables the save button, and save then passes that id to the presenter with "addCommunity". The
 * activity registers in onCreate and unregisters in onDestroy, so it also receives events while
 * CityActivity is in front.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.bean.EventBean;
import com.welravel.bikehero.main.mycredit.presenters.SelectVillagePresenter;
import com.welravel.bikehero.main.mycredit.views.ISelectVillageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vc.thinker.mvp.MvpActivity;

public class SelectVillageActivity extends MvpActivity<SelectVillagePresenter, ISelectVillageView> implements View.OnClickListener {

  private SelectVillagePresenter mPresenter;
  private TextView mTvSave;
  private TextView mTvVillageMessage;
  /**
   * Null until the first EventBean arrives.
   */
  private Long mId;

  @Override
  protected SelectVillagePresenter CreatePresenter() {
    mPresenter = new SelectVillagePresenter(this);
    return mPresenter;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_selectvillage);
    initView();
    // Registration comes after initView so that the event handler always finds its views set.
    EventBus.getDefault().register(this);
  }

  /**
   * With no thread mode given, EventBus runs this on the posting thread, so the event must be
   * posted from the main thread for setText to be valid.
   */
  @Subscribe
  public void villageMessage(EventBean eventBean) {
    mTvVillageMessage.setText(eventBean.getVillageMessage());
    mId = eventBean.getId();
    // This handler is the one place here that enables saving.
    mTvSave.setEnabled(true);
  }

  private void initView() {
    ImageView ivLeft = (ImageView) findViewById(R.id.head_left);
    TextView title = (TextView) findViewById(R.id.head_title);
    mTvSave = (TextView) findViewById(R.id.tv_save);
    mTvVillageMessage = (TextView) findViewById(R.id.tv_village_message);
    RelativeLayout rlSelect = (RelativeLayout) findViewById(R.id.rl_select);
    title.setText(getString(R.string.title_complate_community));
    rlSelect.setOnClickListener(this);
    mTvSave.setOnClickListener(this);
    ivLeft.setOnClickListener(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.head_left:
        finish();
        break;
      case R.id.rl_select:
        startActivity(new Intent(this, CityActivity.class));
        break;
      case R.id.tv_save:
        // Sends the id stored by the last event.
        mPresenter.savaUserVillage(mId,"addCommunity");
        break;
    }
    // Reports every click to the analytics helper, including clicks on views the switch does not
    // handle.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  protected void onDestroy() {
    // Unregistering before super.onDestroy stops events from reaching views that are being torn
    // down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
