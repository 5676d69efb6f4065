/*
 * Shows the user's profile screen and routes edits of the avatar, nickname and real-name status to
 * other screens. Name, nickname, phone number and verification state come from the launching
 * Intent, and the avatar is read from a clipped PNG file under the app's root folder. Choosing a
 * new avatar runs the multi-image picker, then passes the single chosen path on to
 * SelectPicShowActivity. Later nickname and avatar changes arrive as EventBus events while the
 * activity is registered, from onCreate until onDestroy.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.ModifyHeadProtrait;
import com.evdetra.bike.entity.ModifyNickName;
import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.FileUtils;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivBack;
    private TextView tvName;
    private TextView tvNickname;
    private TextView tvInfoPhoneNum;
    private TextView tvInfoRealNameAttestation;
    //头像布局、昵称布局、实名认证布局
    private RelativeLayout rlHeadPortrait, rlNickname, rlInfoRealNameAttestation;
    /**
     * Request code that onRequestPermissionsResult matches before showing the grant or refusal
     * toast.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA = 101;
    private final int RESULT_LOAD_IMAGE = 100;

    private ImageView ivHeadPortrait;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));
        // Registration is paired with the unregister in onDestroy, so the two @Subscribe methods
        // only run while this activity exists.
        EventBus.getDefault().register(this);
        // initView must run first because initHeadProtrait and initData write into the view fields
        // it binds.
        initView();
        initHeadProtrait();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_personal_info_back);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvInfoPhoneNum = (TextView) findViewById(R.id.tv_info_phone_number);
        tvInfoRealNameAttestation = (TextView) findViewById(R.id.tv_info_real_name_attestation);
        rlInfoRealNameAttestation = (RelativeLayout) findViewById(R.id.rl_info_real_name_attestation);
        rlHeadPortrait = (RelativeLayout) findViewById(R.id.rl_head_portrait);
        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        ivHeadPortrait = (ImageView) findViewById(R.id.iv_head_portrait);
        ivBack.setOnClickListener(this);
        rlInfoRealNameAttestation.setOnClickListener(this);
        rlHeadPortrait.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
    }

    /**
     * 从本地获取图片显示头像
     */
    private void initHeadProtrait() {
        // Reads a fixed file name in the app root folder; if no such file exists, the layout's
        // default avatar stays in place.
        String path = FileUtils.getRootFile(BikeApplication.getContext())+"/headPicClip.PNG";
        File file = new File(path);
        if(file.exists()){
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
            // ImageView with no image.
            Bitmap bm = BitmapFactory.decodeFile(path);
            ivHeadPortrait.setImageBitmap(bm);
        }
    }

    /**
     * 初始化数据，接收Intent传过来的数据.
     */
    private void initData () {
        Intent intent = getIntent();
        String userName = intent.getStringExtra("userName");
        String phoneNum = intent.getStringExtra("phoneNumber");
        String name = intent.getStringExtra("name");
        // An empty or missing name falls back to the phone number, so with name absent and
        // phoneNumber "P", tvName shows "P".
        if(!TextUtils.isEmpty(name)) {
            tvName.setText(name+"");
        } else {
            tvName.setText(phoneNum);
        }
        tvNickname.setText(userName);
        // A missing extra gives -1, and only the value 0 counts as authenticated; every other
        // value takes the unverified branch.
        int autoState = intent.getIntExtra("autoState",-1);
        tvInfoPhoneNum.setText(phoneNum);
        if (autoState == 0) {
            tvInfoRealNameAttestation.setText(getResources().getString(R.string.personal_authenticated));
            tvInfoRealNameAttestation.setTextColor(getResources().getColor(R.color.timer_text_bg));
            //设置已经认证了，点击不能再跳转
            rlInfoRealNameAttestation.setClickable(false);
        } else {
            tvInfoRealNameAttestation.setText(getResources().getString(R.string.personal_unauthorized));
            tvInfoRealNameAttestation.setTextColor(getResources().getColor(R.color.auto_identife_text_bg));
            //设置没认证，点击能够跳转到实名认证界面
            rlInfoRealNameAttestation.setClickable(true);
        }

    }

    /**
     * 点击监听事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_personal_info_back:
                // Closes this screen through the shared AppActivityManager rather than a plain
                // finish().
                AppActivityManager.getAppActivityManager().finishActivity(PersonalInfoActivity.this);
                break;
            case R.id.rl_head_portrait:
                // Opens the picker limited to one image with a camera option; request code 10014
                // is the one onActivityResult checks for.
                Intent imageIntent = new Intent(this, MultiImageSelectorActivity.class);
                imageIntent.putExtra("show_camera", true);
                imageIntent.putExtra("max_select_count", 1);
                imageIntent.putExtra("select_count_mode", 0);
                startActivityForResult(imageIntent, 10014);
                break;
            case R.id.rl_nickname:
                Intent modifyNickName = new Intent(PersonalInfoActivity.this,NickNameActivity.class);
                // Passes the displayed nickname so the editor can start from it; this screen only
                // picks up a changed name through receiveNickNameModify.
                modifyNickName.putExtra("NickName",tvNickname.getText().toString().trim());
                startActivity(modifyNickName);
                break;
            case R.id.rl_info_real_name_attestation:
                // Second guard besides setClickable: the verification screen opens only while the
                // label differs from the authenticated text.
                if(!tvInfoRealNameAttestation.getText().toString().equals(getResources().getString(R.string.personal_authenticated))){
                    startActivity(new Intent(PersonalInfoActivity.this,RealNameActivity.class));
                }
                break;
        }
    }


    /**
     * 用户授权的回调
     *
     * @param requestCode  申请码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the first grant result is checked, and an empty result array, as on a cancelled
            // request, is reported as a refusal.
            case PERMISSIONS_REQUEST_CAMERA: {
                //如果申请调用相机同意了，提示授权成功
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "用户同意授权", Toast.LENGTH_SHORT).show();
                } else { //否则提示申请失败
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择单张图片进行裁剪。然后再取裁剪的图片
         */
        if (requestCode == 10014 && resultCode == RESULT_OK) {
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            Intent selectPic = new Intent(this,SelectPicShowActivity.class);
            // Only the first path is forwarded, which matches the picker's max_select_count of 1;
            // the avatar view changes later only through the ModifyHeadProtrait event.
            selectPic.putExtra("Clip",mSelectPath.get(0));
            startActivity(selectPic);
        }
    }

    /**
     * 接收昵称的EventBus的回调
     * @param nickName  昵称的实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNickNameModify(ModifyNickName nickName) {
        // Runs on the main thread as the annotation asks, so the TextView can be updated directly
        // from the event.
        tvNickname.setText(nickName.getUser_name()+"");
    }

    /**
     * 接收头像更改的EventBus的回调
     * @param headProtrait  头像实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHeadProtraitModify(ModifyHeadProtrait headProtrait) {
        // A false result leaves the current avatar; otherwise the event's file URL is decoded as a
        // local file path.
        if(headProtrait.getResult()) {
            Bitmap bm = BitmapFactory.decodeFile(headProtrait.getFile_url());
            ivHeadPortrait.setImageBitmap(bm);
        }
    }
}
