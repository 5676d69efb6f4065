/*
 * Shows the summary after a bike is locked: riding time, the fee paid, the wallet balance and
 * links onward. It reads everything from a serialized PostOrder passed in the launching Intent.
 * Money values are divided by 100.0 for display, and the riding time goes through getTime. Taps
 * open the wallet detail screen, open JourneyDetailsActivity for this order's route, or start a
 * OnekeyShare dialog whose image comes from the same cached logo file logic as
 * JourneyDetailsActivity.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.hero.R;
import com.evdetra.dto.PostOrder;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * @Description: 锁车时显示锁车信息
 */

public class LockBikeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LockBikeActivity.class.getCanonicalName();
    private TextView tvRidingTime;
    private ImageView ivBack;
    private TextView tvMoneyPay;
    private PostOrder postOrder;
    /**
     * One-decimal format used by getTime for the hours and minutes values.
     */
    DecimalFormat df = new DecimalFormat("0.0");
    private TextView tvWalletAmount;
    private ImageView ivCheck;
    private TextView tvCheckDetail;
    private TextView tvShar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockbike);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));

        initView();
        // Runs after initView because it writes to the text views that initView looks up.
        getActivityIntent();
    }

    private void getActivityIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The Intent from getIntent is the launching one; the code expects the postOrder extra
            // to be present, because it calls getters on the result right away.
            postOrder = (PostOrder) intent.getSerializableExtra("postOrder");
            tvRidingTime.setText(getTime(postOrder.getTotalTime()));
            // Fees are held as integers in hundredths, so a total fee of 250 shows as 2.5 followed
            // by the yuan unit string.
            tvMoneyPay.setText(getResources().getString(R.string.lockbike_pay_success) + postOrder.getTotalFee()/100.0 + getResources().getString(R.string.money_unit_yuan));
            tvWalletAmount.setText(postOrder.getAccountBalance()/100.0 + getResources().getString(R.string.money_unit_yuan));
        }
    }

    private void initView() {
        tvRidingTime = (TextView) findViewById(R.id.tv_ridingtime);
        tvWalletAmount = (TextView) findViewById(R.id.tv_wallet_amount);
        ivCheck = (ImageView) findViewById(R.id.iv_check);
        ivBack = (ImageView) findViewById(R.id.iv_lockbike_back);
        tvMoneyPay = (TextView) findViewById(R.id.tv_money_pay);
        tvCheckDetail = (TextView) findViewById(R.id.tv_check_detail);
        ivBack.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);
        tvShar = (TextView) findViewById(R.id.tv_walletdetail);
        tvShar.setOnClickListener(this);
    }

    /**
     * Picks a unit by strict thresholds: 5400 gives "1.5" plus the hours string, exactly 3600
     * gives "60.0" plus the minutes string, and 45 gives "45" plus the seconds string.
     */
    private String getTime(int totalTime) {
        String time = "";
        if (totalTime > 3600) {
            time = df.format((double) totalTime / 3600d) + getResources().getString(R.string.hours);
        } else if (totalTime > 60) {
            time = df.format((double) totalTime / 60d) + getResources().getString(R.string.mins);
        } else {
            time = totalTime + getResources().getString(R.string.seconds);
        }
        return time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lockbike_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.tv_walletdetail:
                // This share sets a URL but no site URL, unlike the share in
                // JourneyDetailsActivity.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitle("亲，邀请你一起来单车侠之家哦～");
                oks.setText("单车侠之家立足于社区内部，以儿童为用户对象，提供由专业团队研发的全新 智能型童车，让孩子在自家社区内尽情体验骑行的乐趣");
                oks.setImagePath(getLogoPicFile());
                oks.setUrl("https://fir.im/20171102s");
                oks.show(this);
                break;
            case R.id.tv_check_detail:
                startActivity(new Intent(LockBikeActivity.this, WalletDetailActivity.class));
                break;
            case R.id.iv_check:
                Intent intent = new Intent(LockBikeActivity.this, JourneyDetailsActivity.class);
                // These two extras are read back by JourneyDetailsActivity.initGetIntent under the
                // same keys.
                intent.putExtra("orderNo", postOrder.getOrderId());
                intent.putExtra("bikeNum", postOrder.getBikeNo());
                L.e(TAG,"bikeNum= "+ postOrder.getBikeNo());
                startActivity(intent);
                break;
        }
    }

    /**
     * Caches R.drawable.logo as a PNG under the app root folder on first use and returns its path;
     * a failed write deletes the file, but the path is still returned.
     */
    private String getLogoPicFile() {
        String path = FileUtils.getRootFile(BikeApplication.getContext()) + "ShareLogo";
        File avatarPicFile = new File(path);
        if (avatarPicFile.exists()) {
            path = avatarPicFile.getAbsolutePath();
        } else {
            //从drawable中获取资源图片
            Resources r = this.getResources();
            Drawable d = r.getDrawable(R.drawable.logo);
            BitmapDrawable db = (BitmapDrawable) d;
            Bitmap b = db.getBitmap();
            try {
                FileOutputStream fos = new FileOutputStream(path);
                boolean written = b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                if (!written) {
                    avatarPicFile.delete();
                }
            } catch (Exception e) {
                L.e(TAG, e + "");
                avatarPicFile.delete();
            }
        }
        return path;
    }
}
