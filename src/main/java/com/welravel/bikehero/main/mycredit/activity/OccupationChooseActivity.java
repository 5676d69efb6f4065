/*
 * Two-pane job picker: the left list shows job categories, and the right list shows the jobs of
 * the selected category. onCreate binds the views, creates the adapters, attaches listeners and
 * then asks the presenter for job data. initData stores the result in mJobBean1, marks the first
 * category as selected and fills both lists. Tapping a category moves the selection flag and
 * reloads the right list; tapping a job sends its id to the presenter with "addProfession".
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.adapter.LeftAdapter;
import com.welravel.bikehero.main.mycredit.adapter.RightAdapter;
import com.welravel.bikehero.main.mycredit.bean.JobBean;
import com.welravel.bikehero.main.mycredit.presenters.OccupationPresenter;
import com.welravel.bikehero.main.mycredit.views.OccupationView;

import vc.thinker.mvp.MvpActivity;

/**
 * 选择职业
 */

public class OccupationChooseActivity extends MvpActivity<OccupationPresenter, OccupationView> implements OccupationView {

  @BindView(R.id.head_left)
  ImageView mHeadLeft;
  @BindView(R.id.head_title)
  TextView mHeadTitle;
  @BindView(R.id.head_right_text)
  TextView mHeadRightText;
  @BindView(R.id.head_right)
  ImageView mHeadRight;
  @BindView(R.id.left_recyclerview_id)
  RecyclerView mLeftRecyclerviewId;
  @BindView(R.id.right_recyclerview_id)
  RecyclerView mRightRecyclerviewId;

  private OccupationPresenter mCreditPresenter;
  private LeftAdapter mLeftAdapter;
  private RightAdapter mRightAdapter;
  /**
   * Shared between initData and the category click listener. It is null until data arrives.
   */
  private JobBean mJobBean1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_occupation_choose);
    ButterKnife.bind(this);
    initView();
    // Listeners are set after initView because they attach to the adapters that initView creates.
    initListener();
    // Data is requested last, once the adapters that initData fills exist.
    mCreditPresenter.getJobData();
  }

  private void initListener() {
    mLeftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
      @Override
      public void onItemCLick(int position) {
        // Sets the flag on the tapped category and clears it on all others. For example, tapping 2
        // in a list of 4 leaves only item 2 selected.
        for (int i = 0; i < mJobBean1.getItems().size(); i++) {
          if (position == i) {
            mJobBean1.getItems().get(i).setSelect(true);
          } else {
            mJobBean1.getItems().get(i).setSelect(false);
          }
        }
        // A full refresh is used so that the previously selected row is redrawn as well as the new
        // one.
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.setData(mJobBean1.getItems().get(position).getJobList());
      }
    });
    mRightAdapter.setOnItemClickListener(new RightAdapter.OnItemClickListener() {
      @Override
      public void onItemCLick(long id) {
        // The job's id goes to the presenter together with the "addProfession" key.
        mCreditPresenter.saveInfo(id,"addProfession");
      }
    });
  }

  private void initView() {
    mHeadTitle.setText(getString(R.string.title_choose_your_proffesion));
    mLeftRecyclerviewId.setLayoutManager(new LinearLayoutManager(this));
    mRightRecyclerviewId.setLayoutManager(new LinearLayoutManager(this));
    // One decoration instance is shared by both lists.
    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
    mLeftRecyclerviewId.addItemDecoration(decoration);
    mRightRecyclerviewId.addItemDecoration(decoration);
    mLeftAdapter = new LeftAdapter(this);
    mLeftRecyclerviewId.setAdapter(mLeftAdapter);
    mRightAdapter = new RightAdapter(this);
    mRightRecyclerviewId.setAdapter(mRightAdapter);
  }

  /**
   * A null bean leaves both lists untouched. A non-null bean needs at least one category, because
   * index 0 is selected by default and its jobs fill the right list.
   */
  public void initData(JobBean jobBean) {
    mJobBean1 = jobBean;
    if (mJobBean1 != null) {
      mJobBean1.getItems().get(0).setSelect(true);
      mLeftAdapter.setData(mJobBean1.getItems());
      mRightAdapter.setData(mJobBean1.getItems().get(0).getJobList());
    }
  }

  @Override
  protected OccupationPresenter CreatePresenter() {
    mCreditPresenter = new OccupationPresenter(this);
    return mCreditPresenter;
  }


  /**
   * The back arrow closes the screen.
   */
  @OnClick(R.id.head_left)
  public void onViewClicked() {
    finish();
  }

}
