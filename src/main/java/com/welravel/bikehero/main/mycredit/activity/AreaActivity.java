/*
 * Lets the user pick an entry in two levels and returns the choice to other screens. Level one
 * shows the children of the region id from the intent in a three-column grid. Tapping one loads
 * that item's children into a list with a keyword search box. Picking from that list, or from
 * search results, posts either a RegionBean or an EventBean on the default EventBus, sets result
 * 622 with "isFinsh" true and finishes. The isFirst flag records which level is showing and steers
 * onStart reloads, the layout built in initAreaData and back handling. Back at level two returns
 * to level one; back at level one exits with "isFinsh" false.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.adapter.HotCityAdapter;
import com.welravel.bikehero.main.mycredit.adapter.VillageAdapter;
import com.welravel.bikehero.main.mycredit.bean.AdressBean;
import com.welravel.bikehero.main.mycredit.bean.EventBean;
import com.welravel.bikehero.main.mycredit.bean.RegionBean;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.presenters.IAreaPresenter;
import com.welravel.bikehero.main.mycredit.views.IAreaView;
import com.welravel.bikehero.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

public class AreaActivity extends MvpActivity<IAreaPresenter, IAreaView> {

    @BindView(R.id.et_serch_village)
    EditText etSerchVillage;
    @BindView(R.id.rl_serch)
    RelativeLayout rlSerch;
    @BindView(R.id.rv_serch_village)
    RecyclerView rvSerchVillage;
    @BindView(R.id.tv_areades)
    TextView tvAreades;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    /**
     * Created in CreatePresenter and used for every data and search request.
     */
    private IAreaPresenter mPresenter;
    public EventBean mEventBean;
    /**
     * True while level one is shown; set false only by a level-one tap and set true again by
     * finishActivity().
     */
    private boolean isFirst = true;
    /**
     * Parent id for level one, from the "regionId" extra; -1 when the extra is absent.
     */
    private Long mCityId;
    private String mCityName;
    /**
     * areaName and mAreaId come from the level-one tap; they drive the level-two reload, the
     * search scope and the posted label.
     */
    private String areaName;
    private Long mAreaId;
    /**
     * From the "type" extra, default 0; sent with every request and decides which bean
     * finshActivity posts.
     */
    private Integer mType;
    private RegionBean mRegionBean;

    @Override
    protected IAreaPresenter CreatePresenter() {
        mPresenter = new IAreaPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        mCityId = getIntent().getLongExtra("regionId", -1L);
        mCityName = getIntent().getStringExtra("regionName");
        mType = getIntent().getIntExtra("type", 0);
        initView();
        // Both beans are created here but filled only in finshActivity, after the user picks an
        // entry.
        mEventBean = new EventBean();
        mRegionBean = new RegionBean();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground, so the level currently shown is reloaded
        // from its own parent id.
        if (isFirst) {
            mPresenter.getAreaMessage(mCityId, mType);
        } else {
            mPresenter.getAreaMessage(mAreaId, mType);
        }
    }

    private void initView() {
        tvAreades.setText(String.format(getString(R.string.text_current_city1), mCityName));
        rlSerch.setVisibility(View.GONE);
        etSerchVillage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // An empty box sends no request, so clearing the text leaves old results until
                // setViewGone(false) hides them.
                if (text.length() > 0) {
                    String keyword = text.toString();
                    // The search is scoped to the level-one item chosen earlier, held in mAreaId.
                    mPresenter.serchCity(keyword, mAreaId, "5", mType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.head_left, R.id.iv_village_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finishActivity();
                break;
            case R.id.iv_village_delete:
                // Clearing the text fires onTextChanged with length 0, which sends no search.
                etSerchVillage.setText("");
                setViewGone(false);
                break;
        }
    }

    public void initAreaData(final SingleAreaBO singleAreaBO) {
        // The layout built depends on isFirst at the moment the data arrives, not on which request
        // produced it.
        if (isFirst) {
            headTitle.setText(getString(R.string.text_choose_city));
            HotCityAdapter hotCityAdapter = new HotCityAdapter(AreaActivity.this,
                    singleAreaBO.getItems());
            rvArea.setAdapter(hotCityAdapter);
            rvArea.setLayoutManager(new GridLayoutManager(AreaActivity.this, 3));
            hotCityAdapter.setOnHotClickLisenter(new HotCityAdapter.OnHotClickLisenter() {
                @Override
                public void onHotClick(int pos) {
                    // pos indexes the same item list the adapter was given, so id and name belong
                    // to the tapped entry.
                    mAreaId = singleAreaBO.getItems().get(pos).getId();
                    areaName = singleAreaBO.getItems().get(pos).getName();
                    mPresenter.getAreaMessage(mAreaId, mType);
                    isFirst = false;
                }
            });
        } else if (!isFirst) {
            headTitle.setText(getString(R.string.text_choose_community));
            tvAreades.setText(String.format(getString(R.string.text_current_city2), mCityName,
                    areaName));
            rlSerch.setVisibility(View.VISIBLE);
            VillageAdapter villageAdapter = new VillageAdapter(AreaActivity.this,
                    singleAreaBO.getItems());
            rvArea.setAdapter(villageAdapter);
            rvArea.setLayoutManager(new LinearLayoutManager(AreaActivity.this));
            villageAdapter.setOnVillageClickLisenter(new VillageAdapter.OnVillageClickLisenter() {
                @Override
                public void onVillageClick(int pos) {
                    finshActivity(pos, singleAreaBO);
                }
            });
        }
    }

    /**
     * Records the chosen item, sets result 622 with "isFinsh" true and builds the label as city,
     * area and item joined by "-"; for example "A", "B" and "C" give "A-B-C".
     */
    private void finshActivity(int pos, SingleAreaBO singleAreaBO) {
        mEventBean.setId(singleAreaBO.getItems().get(pos).getId());
        Intent intent = new Intent();
        intent.putExtra("isFinsh", true);
        setResult(622, intent);
        mEventBean.setVillageMessage(mCityName + "-" + areaName + "-" +
                singleAreaBO.getItems().get(pos).getName());
        mRegionBean.setName(singleAreaBO.getItems().get(pos).getName());
        mRegionBean.setRegionId(singleAreaBO.getItems().get(pos).getId());
        // Type 1 hands mRegionBean to EventBus; every other type hands over mEventBean.
        if (mType == 1) {
            EventBus.getDefault().post(mRegionBean);
        } else {
            EventBus.getDefault().post(mEventBean);
        }
        // Finishing comes last, after the result is set and the bean is posted.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishActivity(), so at level two it steps back one level instead of
        // closing.
        finishActivity();
    }

    private void finishActivity() {
        // At level two, restore the level-one label and title, reload level one from mCityId, hide
        // search and its results, and close the keyboard.
        if (!isFirst) {
            tvAreades.setText(String.format(getString(R.string.text_current_city3), mCityName));
            headTitle.setText(getString(R.string.text_choose_city));
            isFirst = true;
            mPresenter.getAreaMessage(mCityId, mType);
            rlSerch.setVisibility(View.GONE);
            setViewGone(false);
            MyUtils.hideSoftKeyboard(this);
        } else {
            // At level one, close with "isFinsh" false so the caller knows nothing was picked.
            Intent intent = new Intent();
            intent.putExtra("isFinsh", false);
            setResult(622, intent);
            finish();
        }
    }

    public void initSerchData(final SingleAreaBO singleAreaBO) {
        // An empty result only shows a toast and leaves the current views as they are.
        if (singleAreaBO.getItems().size() == 0) {
            ToastUtils.show(AreaActivity.this, getString(R.string.toast_community_no_bike));
            return;
        }
        // Search results replace the label and the main list until setViewGone(false) is called.
        setViewGone(true);
        VillageAdapter villageAdapter = new VillageAdapter(AreaActivity.this,
                singleAreaBO.getItems());
        rvSerchVillage.setAdapter(villageAdapter);
        rvSerchVillage.setLayoutManager(new LinearLayoutManager(AreaActivity.this));
        villageAdapter.setOnVillageClickLisenter(new VillageAdapter.OnVillageClickLisenter() {
            @Override
            public void onVillageClick(int pos) {
                finshActivity(pos, singleAreaBO);
            }
        });
    }

    /**
     * true shows only the search results; false hides them and restores the label and the main
     * list.
     */
    private void setViewGone(boolean iswitch) {
        if (iswitch) {
            rvSerchVillage.setVisibility(View.VISIBLE);
            tvAreades.setVisibility(View.GONE);
            rvArea.setVisibility(View.GONE);
        } else {
            rvSerchVillage.setVisibility(View.GONE);
            tvAreades.setVisibility(View.VISIBLE);
            rvArea.setVisibility(View.VISIBLE);
        }
    }
}
