/*
 * Hosts member purchase pages in a ViewPager with a two-label header. The VIP fragment is always
 * added; a times-card fragment is inserted before it when no discount data came with the intent or
 * the data is a time code, giving positions 0 (times card) and 1 (VIP). Otherwise only the VIP
 * page exists and the times-card label and indicator are hidden. Header taps and page swipes both
 * resize the labels, and leaving through back or the left header button reports RESULT_OK.
 */
package com.welravel.bikehero.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpFragmentActivity;
import vc.thinker.mvp.MvpView;

public class RechartMemberActivity extends MvpFragmentActivity<BasePresenter, MvpView> implements View.OnClickListener {

    private ViewPager mVpVip;
    /**
     * Its order decides pager positions; it is filled once in initView before the adapter is set.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TextView mTvScard;
    private TextView mTvVipcard;
    private View mVScard;
    private View mVVip;
    /**
     * Discount data from the "discountcarddata" extra; null when the caller passed none.
     */
    private DiscountCardBean.DiscountCardData data=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechart_member);
        // Read before initView, because it decides which pages are created.
        data= (DiscountCardBean.DiscountCardData) getIntent().getSerializableExtra("discountcarddata");
        initView();
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return new BasePresenter();
    }

    private void initView() {
        Fragment mRecharMemberFragment = new RecharMemberFragment();
        mFragments.add(mRecharMemberFragment);
        ImageView back = (ImageView) findViewById(R.id.head_left);
        TextView forward = (TextView) findViewById(R.id.head_right);

        mTvScard = (TextView) findViewById(R.id.tv_scard);
        mTvVipcard = (TextView) findViewById(R.id.tv_vipcard);
        mVScard = findViewById(R.id.v_scard);
        mVVip = findViewById(R.id.v_vip);
        // Example: no extra at all still shows both pages; data that is not a time code shows only
        // VIP.
        if( data==null || data.isTimeCode()){
            SCardFragment mSCardMemberFragment = new SCardFragment();
            mFragments.add(0, mSCardMemberFragment);
            // The discount is handed over only when the code is valid; otherwise the page opens
            // without it.
            if(data!=null && data.isValidCode()){
                mSCardMemberFragment.setDiscountNum(data);
            }
        }else{
            mTvScard.setVisibility(View.GONE);
            mVScard.setVisibility(View.INVISIBLE);
            // 改变VIP字体大小
            mTvVipcard.setTextSize(30);

        }

        mVpVip = (ViewPager) findViewById(R.id.vp_vip);
        mVpVip.setAdapter(new FragmenPagerAdapte(getSupportFragmentManager()));


        // Keeps the labels in step when the user swipes instead of tapping.
        mVpVip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTitleVisible(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        back.setOnClickListener(this);
        forward.setOnClickListener(this);
        mTvScard.setOnClickListener(this);
        mTvVipcard.setOnClickListener(this);
    }

    /**
     * Written for the two-page layout; any position other than 0 or 1 changes nothing.
     */
    public void setTitleVisible(int position) {
        switch (position) {
            case 0:
                mTvScard.setTextSize(30);
                mTvVipcard.setTextSize(20);
                mVScard.setVisibility(View.VISIBLE);
                mVVip.setVisibility(View.GONE);
                break;
            case 1:
                mTvScard.setTextSize(20);
                mTvVipcard.setTextSize(30);
                mVScard.setVisibility(View.INVISIBLE);
                mVVip.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left:
                // Both exits report RESULT_OK, so the caller cannot tell from the result which way
                // the user left.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.head_right:
                SensorsUtils.buttonClick("33","vip_detail");
                startActivity(new Intent(this, MemberListActivity.class));
                break;
            case R.id.tv_scard:
                SensorsUtils.buttonClick("120","cika_click");
                // Jumps without animation; when the page really changes, onPageSelected also runs
                // and sets the indicator lines.
                mVpVip.setCurrentItem(0, false);
                mTvScard.setTextSize(30);
                mTvVipcard.setTextSize(20);
                break;
            case R.id.tv_vipcard:
                SensorsUtils.buttonClick("121","vip_click");
                mVpVip.setCurrentItem(1, false);
                mTvScard.setTextSize(20);
                mTvVipcard.setTextSize(30);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns the instances already held in mFragments instead of creating new ones, so positions
     * follow that list's order.
     */
    class FragmenPagerAdapte extends FragmentStatePagerAdapter {

        public FragmenPagerAdapte(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
