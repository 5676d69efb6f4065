/*
 * Runs a messages screen whose two title buttons switch between a message fragment and a reminder
 * fragment in a single FrameLayout. A FragmentPagerAdapter is used without a ViewPager: the shared
 * click listener calls its destroyItem, instantiateItem, setPrimaryItem and finishUpdate by hand,
 * while lastPosition and lastItem remember the fragment on show. onCreate builds the adapter after
 * the views exist, then clicks the message button in code so that tab loads first.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdetra.bike.fragment.MessageFragment;
import com.evdetra.bike.fragment.RemindFragment;
import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

/**
 * 我的消息
 */
public class MyMessageActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 消息
     */
    public static final int MESSAGE_FRAGMENT_TYPE = 1;
    /**
     * 提醒
     */
    public static final int REMIND_FRAGMENT_TYPE = 2;
    private ImageView ivBack;//后退
    private Button btnMessage;//消息
    private Button btnRemind;//提醒
    private FrameLayout flContent;//内容
    private TitleButtonOnClickListener listener;
    private FragmentPagerAdapter fragmentAdapter;
    /**
     * lastPosition and lastItem hold the fragment currently attached, so the next tab click can
     * destroy it; lastItem is null until the first click.
     */
    public int lastPosition;
    private Object lastItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppActivityManager.getAppActivityManager().addActivity(this);
        setContentView(R.layout.activity_my_message);
        AppUtil.setColor(this, getResources().getColor(R.color.main));
        initView();
        /**
         * 内容加载 Fragment
         */
        fragmentAdapter = new InnerPagerAdapter();
        /**
         * 默认加载fragment
         */
        selectMenuItem(btnMessage);
        // The adapter must exist before this call because the listener uses it, and initView must
        // already have created the listener.
        listener.onClick(btnMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppActivityManager.getAppActivityManager().finishActivity(this);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_my_message_back);
        btnMessage = (Button) findViewById(R.id.btn_message);
        btnRemind = (Button) findViewById(R.id.btn_remind);
        flContent = (FrameLayout) findViewById(R.id.fl_content);

        ivBack.setOnClickListener(this);
        listener = new TitleButtonOnClickListener();
        btnMessage.setOnClickListener(listener);
        btnRemind.setOnClickListener(listener);
    }

    /**
     * 内容加载
     */
    private class InnerPagerAdapter extends FragmentPagerAdapter {
        public InnerPagerAdapter() {
            super(MyMessageActivity.this.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 1 and 2 match MESSAGE_FRAGMENT_TYPE and REMIND_FRAGMENT_TYPE, the values
            // the title listener passes; any other position returns null.
            Fragment fragment = null;
            switch (position) {
                case 1:
                    fragment = new MessageFragment();
                    break;
                case 2:
                    fragment = new RemindFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Clears both title buttons first so only the clicked one stays selected.
     */
    private void selectMenuItem(View v) {
        btnMessage.setSelected(false);
        btnRemind.setSelected(false);
        v.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_message_back://后退
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }

    /**
     * 指定position显示不同的Fragment
     */
    private class TitleButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // position stays 0 only for other views, and only the two title buttons register this
            // listener.
            int position = 0;
            switch (v.getId()) {
                case R.id.btn_message:
                    position = MESSAGE_FRAGMENT_TYPE;
                    selectMenuItem(btnMessage);
                    break;
                case R.id.btn_remind:
                    position = REMIND_FRAGMENT_TYPE;
                    selectMenuItem(btnRemind);
                    break;
            }

            // The previous fragment is destroyed first, which for a FragmentPagerAdapter detaches
            // it rather than removing it, so reopening a tab finds and reattaches the same
            // instance by its tag.
            if(lastItem != null){
                fragmentAdapter.destroyItem(flContent, lastPosition,
                        lastItem);
            }
            // 通过ViewPager的adapter中的instantiateItem()方法来实例化item对象getItem 不会重复调用
            Object fragment = fragmentAdapter.instantiateItem(flContent, position);
            lastPosition = position;
            lastItem = fragment;
            // finishUpdate commits the transaction built by the destroy and instantiate calls;
            // without it the switch would never be applied.
            fragmentAdapter.setPrimaryItem(flContent, 0, fragment);
            fragmentAdapter.finishUpdate(flContent);
        }
    }
}
