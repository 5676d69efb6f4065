/*
 * Routes help requests from the call center screen. initView looks up the tappable views and makes
 * the activity their shared click listener, and onClick branches on the clicked view's id. Its
 * branches close the screen, open the complaint-progress or trip-history screens, open
 * SelfServiceActivity with a problem category code from 1 to 5, or open the phone dialer.
 * skipToSelfService puts the category code into the Intent's flags.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

/**
 * 功能描述：呼叫中心页面
 */
public class CallCenterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;//后退按钮

    private RelativeLayout rlComplainProgress;//投诉进度控件
    private TextView tvAllJourneyList;//全部行程列表控件
    private Button btnLastJourneyHelp;//最近行程开门求助控件

    private Button btnUnableOpenLock;//无法开锁按钮
    private Button btnFault;//车辆损坏按钮
    private Button btnViolation;//车辆违章按钮
    private Button btnCost;//费用咨询按钮
    private RelativeLayout btnOther;//其它问题控件

    private Button btnStaffServiceCall;//人工服务电话按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_center);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_call_center_back);
        ivBack.setOnClickListener(this);

        rlComplainProgress = (RelativeLayout) findViewById(R.id.rl_complain_progress);

        tvAllJourneyList = (TextView) findViewById(R.id.tv_all_journey_list);
        btnLastJourneyHelp = (Button) findViewById(R.id.btn_last_journey_help);

        btnUnableOpenLock = (Button) findViewById(R.id.btn_unable_open_lock_call_center);
        btnFault = (Button) findViewById(R.id.btn_bike_fault_call_center);
        btnViolation = (Button) findViewById(R.id.btn_bike_violation_call_center);
        btnCost = (Button) findViewById(R.id.btn_bike_cost_call_center);
        btnOther = (RelativeLayout) findViewById(R.id.rl_other_problems);

        btnStaffServiceCall = (Button) findViewById(R.id.btn_staff_service_call);

        rlComplainProgress.setOnClickListener(this);
        tvAllJourneyList.setOnClickListener(this);
        btnLastJourneyHelp.setOnClickListener(this);
        btnUnableOpenLock.setOnClickListener(this);
        btnFault.setOnClickListener(this);
        btnViolation.setOnClickListener(this);
        btnCost.setOnClickListener(this);
        btnOther.setOnClickListener(this);
        btnStaffServiceCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case body is wrapped in braces so that the local Intent variables declared in
        // several cases do not clash. The break after each block ends that case.
        switch (v.getId()) {
            case R.id.iv_call_center_back: {
                AppActivityManager.getAppActivityManager().finishActivity(CallCenterActivity.this);
            }
            break;
            case R.id.rl_complain_progress: {
                // This opens the complaint progress screen on top of this one, so this screen
                // stays in the back stack.
                Intent intent = new Intent(CallCenterActivity.this, OtherServiceprogressActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_all_journey_list: {
                Intent intent = new Intent(CallCenterActivity.this, OtherHistoryActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.btn_unable_open_lock_call_center: {
                // The category codes follow the button order: 1 is cannot unlock, 2 is fault, 3 is
                // violation, 4 is cost and 5 is other problems.
                skipToSelfService(0x01);
            }
            break;
            case R.id.btn_bike_fault_call_center: {
                skipToSelfService(0x02);
            }
            break;
            case R.id.btn_bike_violation_call_center: {
                skipToSelfService(0x03);
            }
            break;
            case R.id.btn_bike_cost_call_center: {
                skipToSelfService(0x04);
            }
            break;
            case R.id.rl_other_problems: {
                skipToSelfService(0x05);
            }
            break;
            case R.id.btn_staff_service_call: {
                // ACTION_DIAL only fills the number into the dialer, and the user must still press
                // call, so no CALL_PHONE permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-0000000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task rather than in this
                // screen's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            break;

        }
    }

    //跳转到自助服务页面
    private void skipToSelfService(int type) {
        Intent intent = new Intent(CallCenterActivity.this, SelfServiceActivity.class);
        // addFlags ORs the code into the Intent's flag bits, so the receiving screen sees it among
        // the intent's flags. For example, the cost button passes 0x04, which sets that bit.
        intent.addFlags(type);
        startActivity(intent);
    }

}
