/*
 * Collects a bike fault report: a bike number arrives through EventBus, the user picks one photo,
 * ticks at least one fault box and types a description, then submits. Submitting runs a chain of
 * asynchronous steps: a GET checks the bike exists and posts the outcome to the Handler, a second
 * GET fetches an upload token, the photo is uploaded with the Qiniu UploadManager, and the
 * returned URL is posted with the fault codes as a JSON record. Fields such as picPath, userNum,
 * list and dialog carry state between these steps. EventBus registration lasts from onCreateView
 * to onDestroyView.
 */
package com.evdetra.bike.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.entity.BikeNumber;
import com.evdetra.bike.entity.FaultQiNiuToken;
import com.evdetra.bike.entity.FaultReport;
import com.evdetra.bike.entity.OtherHistoryBikeNumRefresh;
import com.evdetra.bike.entity.QiNiuPicUrl;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FaultFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag passed to every L call in this fragment.
     */
    public static final String TAG = FaultFragment.class.getCanonicalName() ;

    private View rootview;
    private EditText etDescri;
    private TextView tvInputNum, tvCommit, tvRescan, tv_scan;
    /**
     * Character budget for the description; the counter shows this minus the typed length, so 25
     * typed characters display "115".
     */
    private int inputNum = 140;
    private ImageView ivCamera;
    private RelativeLayout relaFault;
    private ScrollView scrollFault;
    private View viewFault;

    private TextView tvBikeNum;
    private File picFile;

    /**
     * Each box maps to a fixed fault code in getCheckedInfo.
     */
    private CheckBox cbErWeiMa, cbCheLin, cbBaTao, cbShaChe, cbTaBan, cbLongTou, cbZuoYi, cbOthers;

    // 七牛上传管理器
    private UploadManager uploadManager = new UploadManager(HttpUtil.qiniuConfiguration());
    //保存车辆报修类型
    private List<Integer> list = new ArrayList<>();

    /**
     * Message codes for the handler: BIKEEXIST starts the upload chain, BIKENOTEXIST shows a
     * toast, RefreshBikeNum carries a sticky history event.
     */
    private final int BIKEEXIST = 200 ; //车辆存在
    private final int BIKENOTEXIST = 201 ; //车辆不存在 或者 获取失败
    private final int RefreshBikeNum = 202 ;
    private final int GET_IMAGE_VIA_CAMERA = 100;
    /**
     * Request code for the image selector, matched in onActivityResult.
     */
    private final int GET_IMAGE_PATH = 101;
    /**
     * Empty means no photo chosen yet; getQiNiuToken refuses to submit while it stays empty.
     */
    private String picPath = "";

    /**
     * Read from preferences in getQiNiuToken and later written into the fault record.
     */
    private String userNum;
    /**
     * Created in picUnloading; every exit path of the upload chain cancels it.
     */
    private ProgressDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout parameters from container are applied to the
        // root.
        rootview = inflater.inflate(R.layout.fragment_fault, null);
        // Registering can deliver a sticky OtherHistoryBikeNumRefresh during this call, before
        // initView has set the views; that subscriber defers its view work through the handler for
        // this reason.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        addLayoutListener(scrollFault, viewFault);


        return rootview ;
    }

    /**
     * 车辆报修图片上传
     */
    protected void picUnloading() {
        // Not cancelable, so the user cannot dismiss it while the chain runs; each success or
        // failure branch below cancels it instead.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.service_info_loading));
        dialog.show();
        // First step: fetch an upload token, parsed as FaultQiNiuToken.
        String addre = "https://203.0.113.10:9443/sharingbike/v1.0/maintenance/faultreport/upload/token";
        HttpUtil.sendOkHttpGet(addre, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread before switching, so only plain strings
                // cross to the UI thread.
                final String responseBody = response.body().string() ;
                final int code = response.code() ;
                // getActivity is null once the fragment is detached; then the result is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been removed between posting and running, and
                        // getResources would then fail.
                        if (!isAdded()) return;
                        Gson mGson = new Gson();
                        FaultQiNiuToken qiNiuToken = null;
                        try {
                            qiNiuToken = mGson.fromJson(responseBody, FaultQiNiuToken.class);
                        } catch (JsonSyntaxException e) {
                            L.e(TAG, "token parse= " + e.toString());
                        }
                        // A non-200 status, an unparseable body or a missing token all end the
                        // chain here with the failure toast.
                        if (code != 200 || qiNiuToken == null || qiNiuToken.getUptoken() == null) {
                            dialog.cancel();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                            return;
                        }

                        // Second step: uploads the file at picPath under the key "bike.png" using
                        // the token; the callback receives the storage service's reply.
                        uploadManager.put(picPath, "bike.png", qiNiuToken.getUptoken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // Same guard as above, since the upload can finish after the
                                // fragment is gone.
                                if (!isAdded()) return;
                                Gson mGson = new Gson();

                                // On success the upload reply is parsed as QiNiuPicUrl to get the
                                // stored picture URL.
                                if (200 == info.statusCode) {
                                    String respon = info.response.toString();
                                    QiNiuPicUrl niuPicUrl = mGson.fromJson(respon, QiNiuPicUrl.class);
                                    String address = "https://203.0.113.10:9443/sharingbike/v1.0/maintenance/faultreport/record";
                                    // Builds the record from the shown bike number, userNum, the
                                    // uploaded URL, the description text and the fault codes
                                    // gathered at submit time.
                                    FaultReport faultReport = new FaultReport();
                                    faultReport.setBikeNo(tvBikeNum.getText().toString());
                                    faultReport.setUser(userNum);
                                    faultReport.setUrl(niuPicUrl.getUrl());
                                    faultReport.setDescription(etDescri.getText().toString());
                                    faultReport.setFaults(list);

                                    // Third step: the record is posted as a JSON body.
                                    String content = mGson.toJson(faultReport);
                                    HttpUtil.sendOkHttpPost2(address, null, content, new HttpRequestCallback() {
                                        @Override
                                        public void onResponse(Response response) throws IOException {
                                            final String string = response.body().string();
                                            final int code = response.code();
                                            L.e(TAG, string);
                                            L.e(TAG, code);

                                            if (getActivity() == null) return;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isAdded()) return;
                                                    // A 200 closes the hosting activity through
                                                    // AppActivityManager; any other status keeps the
                                                    // form open for another try.
                                                    if (code == 200) {
                                                        dialog.cancel();
                                                        Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_succ), 1000).show();
                                                        AppActivityManager.getAppActivityManager().finishActivity(getActivity());
                                                    } else {
                                                        dialog.cancel();
                                                        Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                                                    }
                                                }
                                            });

                                        }

                                        @Override
                                        public void onFailure(IOException ioException) {
                                            L.e(TAG, "ioException= " + ioException.toString());
                                            if (getActivity() == null) return;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isAdded()) return;
                                                    dialog.cancel();
                                                    Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // Upload rejected: uses the picture-specific failure message
                                    // rather than the generic one.
                                    dialog.cancel();
                                    Toast.makeText(getActivity(), getResources().getString(R.string.service_pic_loading_fail), 1000).show();
                                }

                            }
                        }, null);
                    }
                });

            }

            @Override
            public void onFailure(IOException ioException) {
                // Token request could not be sent or completed; the dialog is closed on the UI
                // thread.
                L.e(TAG, "ioException2= " + ioException.toString());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        dialog.cancel();
                        Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                    }
                });
            }
        });
    }

    /**
     * 监听故障描述文本框变化
     */
    private void initListener() {
        // The commit button is enabled only while the description is non-empty, and the counter
        // tracks remaining characters.
        etDescri.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptied text restores the full count and disables committing.
                if (TextUtils.isEmpty(charSequence)) {
                    L.e(TAG, "click false");
                    tvCommit.setEnabled(false);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.unopen_commit_bac));
                    tvInputNum.setText("" + inputNum);
                    tvInputNum.setTextColor(Color.parseColor("#3F3F3F"));
                } else {
                    L.e(TAG, "click true");
                    tvCommit.setEnabled(true);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.pledge_press_bg));
                    // Example: 40 characters typed gives 140 - 40 = 100.
                    tvInputNum.setText("" + (inputNum - charSequence.length()));
                    tvInputNum.setTextColor(Color.parseColor("#A3DD30"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 初始化控件与点击监听
     */
    private void initView() {
        etDescri = (EditText) rootview.findViewById(R.id.et_describe);
        tvInputNum = (TextView) rootview.findViewById(R.id.tv_input_num);
        tvCommit = (TextView) rootview.findViewById(R.id.tv_commit);
        scrollFault = (ScrollView) rootview.findViewById(R.id.scroll_fault);
        viewFault = rootview.findViewById(R.id.view_fault);


        relaFault = (RelativeLayout) rootview.findViewById(R.id.rela_fault);
        tvBikeNum = (TextView) rootview.findViewById(R.id.tv_fault_bikenum);
        tvRescan = (TextView) rootview.findViewById(R.id.tv_rescan);
        tv_scan = (TextView) rootview.findViewById(R.id.tv_scan);
        ivCamera = (ImageView) rootview.findViewById(R.id.iv_camera);

        //checkbox
        cbErWeiMa = (CheckBox) rootview.findViewById(R.id.cb_erweima);
        cbCheLin = (CheckBox) rootview.findViewById(R.id.cb_cheling);
        cbBaTao = (CheckBox) rootview.findViewById(R.id.cb_batao);
        cbShaChe = (CheckBox) rootview.findViewById(R.id.cb_shache);
        cbTaBan = (CheckBox) rootview.findViewById(R.id.cb_taban);
        cbLongTou = (CheckBox) rootview.findViewById(R.id.cb_longtou);
        cbZuoYi = (CheckBox) rootview.findViewById(R.id.cb_zuoyi);
        cbOthers = (CheckBox) rootview.findViewById(R.id.cb_qita);


        ivCamera.setOnClickListener(this);
        relaFault.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * 监听软键盘的弹出与隐藏
     * @param main  监听布局变化的视图
     * @param scroll  未使用
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Filled with the part of the window not covered by the soft keyboard.
                Rect rect = new Rect();
                //获取main在窗体的可视区域
                main.getWindowVisibleDisplayFrame(rect);
                //获取main在窗体的不可视区域高度
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (mainInvisibleHeight > 100) {
                    //键盘弹起时滚动到底部
                    scrollFault.scrollTo(0,2500);
                } else {
                    //键盘隐藏
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 获取车辆报修的checkbox中的哪些被选中了
     */
    private void getCheckedInfo() {
        // Appends codes in this fixed order, so cbOthers and cbShaChe ticked give [1, 6]; it never
        // clears list, which the caller must do first.
        if (cbOthers.isChecked()) {
            list.add(1);
            L.e(TAG,"cbOthers");
        }
        if (cbZuoYi.isChecked()) {
            list.add(2);
            L.e(TAG,"cbZuoYi");
        }
        if (cbTaBan.isChecked()) {
            list.add(3);
            L.e(TAG,"cbTaBan");
        }
        if (cbLongTou.isChecked()) {
            list.add(4);
            L.e(TAG,"cbLongTou");
        }
        if (cbBaTao.isChecked()) {
            list.add(5);
            L.e(TAG,"cbBaTao");
        }
        if (cbShaChe.isChecked()) {
            list.add(6);
            L.e(TAG,"cbShaChe");
        }
        if (cbErWeiMa.isChecked()) {
            list.add(7);
            L.e(TAG,"cbErWeiMa");
        }
        if (cbCheLin.isChecked()) {
            list.add(8);
            L.e(TAG,"cbCheLin");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the selector in single-pick mode with a camera option; the path comes back in
            // onActivityResult.
            case R.id.iv_camera:
                Intent cameraIntent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // Whether show camera
                cameraIntent.putExtra("show_camera", true);
                // Single mode
                cameraIntent.putExtra("max_select_count", 1);
                cameraIntent.putExtra("select_count_mode", 0);
                startActivityForResult(cameraIntent, GET_IMAGE_PATH);
                break;
            // Starts scanning without waiting for a result; the bike number is only set through
            // the EventBus subscribers below.
            case R.id.rela_fault:
                Intent mIntent = new Intent(getActivity(), CaptureActivity.class);
                mIntent.putExtra("SelfServiceActivity", true);
                startActivity(mIntent);
                break;
            case R.id.tv_commit:
                //提交故障报修
                list.clear();
                getCheckedInfo();
                // No box ticked stops here with a prompt and no network call.
                if (list.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.fault_choose), Toast.LENGTH_SHORT).show();
                } else {
                    // Despite its name, this validates input and checks the bike before any token
                    // is requested.
                    getQiNiuToken();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 校验输入并检测车辆是否存在
     */
    private void getQiNiuToken() {
        // Checks run in order (logged-in user, bike number, photo) and only the first failing one
        // shows its toast; a missing preference key gives null, which counts as empty.
        userNum = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("save_user_num", null);
        if (TextUtils.isEmpty(userNum)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.servers_not_login), 1000).show();
        } else if (TextUtils.isEmpty(tvBikeNum.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.service_bikenum_input), 1000).show();
        } else if (TextUtils.isEmpty(picPath)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.service_no_pic), 1000).show();
        } else {
            //检测车辆是否存在
            String addre = "https://203.0.113.10:9443/sharingbike/v1.0/bikemanage/bike?bikeNo=" + Uri.encode(tvBikeNum.getText().toString()) ;
            HttpUtil.sendOkHttpGet(addre, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    String string = response.body().string();
                    int code = response.code();
                    // Runs off the UI thread, so the outcome goes to the handler; only a 200 with
                    // a non-empty body counts as an existing bike.
                    if (code == 200) {
                        if (TextUtils.isEmpty(string)) {
                            handler.sendEmptyMessage(BIKENOTEXIST);
                        } else {
                            handler.sendEmptyMessage(BIKEEXIST);
                        }
                    } else {
                        handler.sendEmptyMessage(BIKENOTEXIST);
                    }
                }

                @Override
                public void onFailure(IOException ioException) {
                    // A transport failure is only logged; no dialog is open yet and no message is
                    // shown.
                    L.e(TAG, "" + ioException.toString());
                }
            });

        }

    }

    // EventBus 接收扫描结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBikeNum(BikeNumber bikeNumber) {
        tv_scan.setVisibility(View.GONE);
        tvRescan.setVisibility(View.VISIBLE);
        tvBikeNum.setVisibility(View.VISIBLE);
        tvBikeNum.setText(bikeNumber.getBikeNum());
    }

    /**
     * Receives bike-check results from the network thread and delayed history events, doing the
     * view work for both.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Same view changes as receiveBikeNum, applied to the number from a history event.
                case RefreshBikeNum:
                    OtherHistoryBikeNumRefresh bikeNumRefresh = (OtherHistoryBikeNumRefresh) msg.obj;
                    tv_scan.setVisibility(View.GONE);
                    tvRescan.setVisibility(View.VISIBLE);
                    tvBikeNum.setVisibility(View.VISIBLE);
                    tvBikeNum.setText(bikeNumRefresh.getBikeNum());
                    L.v(TAG, "bikeNumRefresh= " + bikeNumRefresh.toString());
                    break;
                case BIKEEXIST:
                    // Only a confirmed bike moves on to the token and upload steps.
                    picUnloading(); //调用七牛上传照片
                    break;
                case BIKENOTEXIST:
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_notexist_bikenum), 1000).show();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        L.e(TAG, "onResume");
    }

    // EventBus 接收其他界面传递的历史车辆
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveOtherHistoryBikeNumRefresh(OtherHistoryBikeNumRefresh numRefresh) {
        // Sticky delivery can happen during registration before initView, so the update is posted
        // with a 100 ms delay; the event travels as the message's obj.
        Message msg = handler.obtainMessage(RefreshBikeNum, numRefresh);
        handler.sendMessageDelayed(msg, 100);
    }


    /**
     * 获取选择的照片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from the image selector is handled; a cancel leaves any earlier
        // picPath unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_IMAGE_PATH:
                    List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    // Single mode, so the first selected path is the only one used.
                    picPath = mSelectPath.get(0);
                    // Shows the chosen photo in place of the camera icon.
                    Glide.with(this).load(picPath).into(ivCamera);
                    L.i(TAG, "picPath= " + picPath);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final String localTempImgDir = "Evdetra";
    private final String localTempImgFileName = "bike";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the file picFile points to, if one was set.
        if (picFile != null) {
            picFile.delete();
        }
        L.e(TAG, "onDestory");

    }
}
