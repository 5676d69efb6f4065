/*
 * Customer service screen with three question lists: hot questions and play guides in two-column
 * grids, and common question categories in a vertical list. onStart collapses any expanded
 * category and asks CustomerServicePresenter for all questions, which answers through
 * initQHotData, initQNormalData and initQPlayData. Pressing a category stores its position and
 * press kind, then requests more questions; the reply comes back to initMoreQuestion and uses that
 * stored state. onClick handles the back button, question taps that open a web page, and the
 * contact row that dials the number read in onCreate.
 */
package com.welravel.bikehero.main.feedback;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.feedback.adapter.CustomeAdapter;
import com.welravel.bikehero.main.feedback.bean.CtServiceBean;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.utils.PhoneUtils;

public class CustomerServiceActivity extends MvpActivity<CustomerServicePresenter,ICustomerServiceView> implements View.OnClickListener {

    private CustomeAdapter mHotAdapter;
    private CustomeAdapter mNormalAdapter;
    private CustomeAdapter mPlayAdapter;
    /**
     * The same instance MvpActivity receives from CreatePresenter, kept so this class can call the
     * presenter's request methods.
     */
    private CustomerServicePresenter mPresenter;
    private RecyclerView mRvQnormal;
    private RecyclerView mRvQhot;
    private RecyclerView mRvQhow;
    /**
     * Row of the category pressed last, set by the listener in initQNormalData and read by
     * initMoreQuestion; -1 until a press.
     */
    private int selected = -1;
    /**
     * True for a normal press and false for a long press; decides whether initMoreQuestion trims
     * the reply.
     */
    private boolean mIsClicked = false;
    /**
     * Stays null when MyUtils.getSystemData returns null.
     */
    private String mMobile;
    private List<CtServiceBean.CTServiceDes> mHotQuestionList;
    private List<CtServiceBean.CTServiceType> mCommonQuestionList;
    private List<CtServiceBean.CTServiceDes> mPlayBikeList;

    @Override
    protected CustomerServicePresenter CreatePresenter() {
        mPresenter = new CustomerServicePresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerservice);
        initView();
        SystemParamsBean systemData = MyUtils.getSystemData();
        if (systemData!=null){
            mMobile = systemData.getContactMobile();
        }
        SensorsUtils.appViewScreen("客服中心","call_center_page");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen first resets the expanded category and
        // then reloads all the lists.
        if (mNormalAdapter!=null){
            mNormalAdapter.setMoreData(null,-1,false);
        }
        mPresenter.getAllQuestion();
    }

    private void initView() {
        ImageView head_left = (ImageView) findViewById(R.id.head_left);
        TextView head_title = (TextView) findViewById(R.id.head_title);
        mRvQhot = (RecyclerView) findViewById(R.id.rv_qhot);
        mRvQnormal = (RecyclerView) findViewById(R.id.rv_qnormal);
        mRvQhow = (RecyclerView) findViewById(R.id.rv_qhow);
        RelativeLayout rl_con400 = (RelativeLayout) findViewById(R.id.rl_con400);
        head_title.setText(R.string.feedback_4);
        head_left.setOnClickListener(this);
        rl_con400.setOnClickListener(this);
    }

    /**
     * 自定义布局和适配器
     */
    public void initQHotData(List<CtServiceBean.CTServiceDes> hotQuestionList) {
        mHotQuestionList = hotQuestionList;
        mRvQhot.setLayoutManager(new GridLayoutManager(this, 2) );
        // The list reaches the adapter when the adapter is created. Later calls hand the new
        // list to the adapter and redraw.
        if (mHotAdapter==null){
            mHotAdapter = new CustomeAdapter(this,1,this);
            mHotAdapter.setQHotData(mHotQuestionList);
        }else {
            mHotAdapter.setQHotData(mHotQuestionList);
            mHotAdapter.notifyDataSetChanged();
        }
        mRvQhot.setAdapter(mHotAdapter);

    }

    /**
     * 常见问题--》更多问题
     */
    public void initQNormalData(final List<CtServiceBean.CTServiceType> commonQuestionList) {
        mCommonQuestionList = commonQuestionList;
        mRvQnormal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Unlike the other two lists, the adapter is attached only when first created; later calls
        // reuse the one already set.
        if (mNormalAdapter ==null){
            mNormalAdapter = new CustomeAdapter(this,2,this);
            mNormalAdapter.setNormalData(mCommonQuestionList);
           mRvQnormal.setAdapter(mNormalAdapter);
        }else {
            mNormalAdapter.setNormalData(mCommonQuestionList);
            mNormalAdapter.notifyDataSetChanged();
        }

        // Registered again on each call; the new listener captures this call's list, so position
        // indexes the latest categories.
        mNormalAdapter.setOnMoreQuestionClickListener(new CustomeAdapter.OnMoreQuestionClickListener() {
            @Override
            public void onMoreQuestionClick(int position, boolean isLongClicked) {
                selected = position;
                mIsClicked = !isLongClicked;
                mPresenter.getMoreQuestion(commonQuestionList.get(position).getId());
            }
        });

    }

    /**
     * 如何玩--》
     */
    public void initQPlayData(List<CtServiceBean.CTServiceDes> playBikeList) {
        mPlayBikeList = playBikeList;
        mRvQhow.setLayoutManager(new GridLayoutManager(this, 2) );
        if (mPlayAdapter ==null){
            mPlayAdapter = new CustomeAdapter(this,3,this);
            mPlayAdapter.setQPlayData(mPlayBikeList);
        }else {
            mPlayAdapter.setQPlayData(mPlayBikeList);
            mPlayAdapter.notifyDataSetChanged();
        }
        mRvQhow.setAdapter(mPlayAdapter);
    }

    /**
     * 获取更多问题
     */
    public void initMoreQuestion(List<CtServiceBean.CTServiceDes> items) {
        // A long press keeps only the first two answers: with five items, subList(0,2) passes
        // items 0 and 1, while a normal press passes all five. subList is a view backed by the
        // reply's list.
        if (!mIsClicked && items.size()>2) {
            items = items.subList(0,2);
        }
        if (mNormalAdapter!=null){
            mNormalAdapter.setMoreData(items,selected,mIsClicked);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_left:
                finish();
                break;
            // startWebView casts the view's tag to long, so views with this id must carry a Long
            // tag.
            case R.id.ll_custom:
                startWebView(v);
                break;
            case R.id.rl_con400:
                SensorsUtils.buttonClick("82","contact_customer service_number");
                PhoneUtils.callPhone(this,mMobile);
                break;
        }
        // Reached for every id, including ids that no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void startWebView(View v) {
        ActivityController.startWebView(this,
                "详情","api/question/questionView?id="+(long)v.getTag(),true,true);
        SensorsUtils.buttonClick("79","question_click_number");
    }
}
