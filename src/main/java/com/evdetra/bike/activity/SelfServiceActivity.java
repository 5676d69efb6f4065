/*
 * Hosts one of five self-service feedback screens, chosen by the int flags of the launching Intent
 * (values 1 to 5). There is no ViewPager: switchFragment drives the FragmentPagerAdapter by hand,
 * inside the FrameLayout, by destroying the previous item, instantiating the new one, setting it
 * primary and finishing the update. getItem also sets the title text, as a side effect of creating
 * the fragment.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.fragment.CostFragment;
import com.evdetra.bike.fragment.FaultFragment;
import com.evdetra.bike.fragment.OtherFragment;
import com.evdetra.bike.fragment.UnableOpenLockFragment;
import com.evdetra.bike.fragment.ViolationFragment;
import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

public class SelfServiceActivity extends FragmentActivity implements View.OnClickListener {

    private FragmentPagerAdapter fragmentAdapter;
    private FrameLayout flContent;
    /**
     * These type values arrive as the Intent's flags and are used directly as adapter positions,
     * so UNABLE_OPEN_LOCK_FRAGMENT_TYPE is position 1.
     */
    public static final int UNABLE_OPEN_LOCK_FRAGMENT_TYPE = 1;
    public static final int FAULT_FRAGMENT_TYPE = 2;
    public static final int VIOLATION_FRAGMENT_TYPE = 3;
    public static final int COST_FRAGMENT_TYPE = 4;
    public static final int OTHER_FRAGMENT_TYPE = 5;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Together with lastItem, this records the fragment on display, so the next switch can remove
     * it.
     */
    public int lastPosition;
    private Object lastItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_self_service);
        AppUtil.setColor(this,this.getResources().getColor(R.color.system_title_bg));
        initView();
        Intent mIntent = getIntent();
        // The screen type is read from the Intent's flags rather than from an extra; for example,
        // flags 2 selects FaultFragment.
        int flags = mIntent.getFlags();
        fragmentAdapter = new InnerPagerAdapter();
        switchFragment(flags);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.getAppActivityManager().finishActivity(this);
    }

    private void initView() {
        ivBack=findViewById(R.id.iv_self_service_back);
        flContent=findViewById(R.id.fl_content_self_service);
        tvTitle=findViewById(R.id.title_self_service);
        ivBack.setOnClickListener(this);
    }
    private void switchFragment(int position){
        // FragmentPagerAdapter.destroyItem detaches the old fragment rather than removing it, so
        // it stays in the fragment manager.
        if (lastItem != null) {
            fragmentAdapter.destroyItem(flContent, lastPosition, lastItem);
        }
        // instantiateItem reattaches a fragment already tagged for this position, or else calls
        // getItem, so the title is set only when the fragment is first created.
        Object item = fragmentAdapter.instantiateItem(flContent, position);
        lastPosition = position;
        lastItem = item;

        // FragmentPagerAdapter uses only the item object here, so passing 0 as the position has no
        // effect on which fragment becomes primary.
        fragmentAdapter.setPrimaryItem(flContent, 0, item);
        // finishUpdate commits the pending fragment transaction; without it, the destroy and
        // instantiate steps would never reach the screen.
        fragmentAdapter.finishUpdate(flContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_self_service_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }

    private class InnerPagerAdapter extends FragmentPagerAdapter {

        public InnerPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The title is set while the fragment is built, so it follows the same first-creation
            // rule as instantiateItem.
            switch (position) {
                case UNABLE_OPEN_LOCK_FRAGMENT_TYPE:
                    tvTitle.setText("无法开锁");
                    fragment = new UnableOpenLockFragment();
                    break;
                case FAULT_FRAGMENT_TYPE:
                    tvTitle.setText("车辆故障");
                    fragment = new FaultFragment();
                    break;
                case VIOLATION_FRAGMENT_TYPE:
                    tvTitle.setText("举报违停");
                    fragment = new ViolationFragment();
                    break;
                case COST_FRAGMENT_TYPE:
                    fragment = new CostFragment();
                    break;
                case OTHER_FRAGMENT_TYPE:
                    tvTitle.setText("其他问题");
                    fragment = new OtherFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The manual calls in switchFragment don't consult this count.
            return 5;
        }
    }

}
