/*
 * Reports an illegally parked bike with a remark and one photo. The bike number arrives as a
 * BikeNumber EventBus event after a scan, and the photo path arrives in onActivityResult from
 * MultiImageSelectorActivity. Commit checks login, bike number and photo, then looks the bike up
 * by GET; a Handler calls picUnloading when it exists. picUnloading posts the report as a form,
 * reads an upload token from the response and uploads the photo with the Qiniu UploadManager. Only
 * a successful upload shows success and closes the activity.
 */
package com.evdetra.bike.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.evdetra.bike.entity.QiNiuPicUrl;
import com.evdetra.bike.entity.QiNiuToken;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ViolationFragment extends Fragment implements View.OnClickListener{
    private View rootview;
    private EditText etInput;
    private View viewViola;
    private ScrollView scrollViola;
    private TextView tvInputNum;
    private TextView tvCommit;
    private TextView tvBikeNum;
    private TextView tvRescan;
    private TextView tvScan;
    private RelativeLayout relaBikeNum;
    /**
     * Character budget for the remark; the counter shows 140 minus the typed length.
     */
    private int inputNum = 140;
    /**
     * Set in getQiNiuToken and sent as the phone form field, so picUnloading relies on that method
     * having run first.
     */
    private String userNum;
    private ProgressDialog dialog;
    private File picFile;
    /**
     * Opens the image picker when tapped and later shows the chosen photo as its preview.
     */
    private ImageView ivCame;

    private final String localTempImgDir = "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7";
    private final String localTempImgFileName = "LZJ";
    public static final String TAG = ViolationFragment.class.getCanonicalName();
    /**
     * Handler message ids, not HTTP statuses. BIKEEXIST starts the report post and BIKENOTEXIST
     * only shows a toast.
     */
    private final int BIKEEXIST = 200;
    private final int BIKENOTEXIST = 201;
    /**
     * Empty until onActivityResult stores the chosen image. getQiNiuToken refuses to submit while
     * it is empty, and the upload reads the file from this path.
     */
    private String picPath = "";
    /**
     * Request code that onActivityResult matches for the image picker.
     */
    private final int GET_IMAGE_PATH = 101;
    /**
     * Copy of the displayed bike number taken at commit time. The form sends this copy, so a
     * rescan after the lookup does not change what is reported.
     */
    private String bikeNum;
    private UploadManager uploadManager;

    /**
     * Bound to the looper of the thread constructing the fragment; the lookup callback posts here
     * rather than touching views from its own thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case BIKEEXIST:
                    picUnloading();
                    break;
                case BIKENOTEXIST:
                    Toast.makeText(getActivity(), getResources().getString(R.string.service_notexist_bikenum), 1000).show();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_violation,null);
        // Paired with the unregister in onDestroyView, so receiveBikeNum only runs while its views
        // exist.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        addLayoutListener(scrollViola,viewViola);
        return rootview;
    }

    /**
     *  违停举报
     */
    protected void picUnloading() {
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/report/illegal_park";
        // Called from the Handler once the bike exists. The spinner cannot be cancelled and stays
        // up through both the report post and the photo upload; each exit path below closes it.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.service_info_loading));
        dialog.show();
        // Uses userNum and bikeNum captured by getQiNiuToken plus the remark as typed.
        RequestBody formBody = new FormBody.Builder()
                .add("phone",userNum)
                .add("bike_no",bikeNum)
                .add("remark",etInput.getText().toString())
                .build();
        L.e(TAG,"address="+address);
        HttpUtil.sendOkHttpPost(address,formBody,new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread; both values are final so the UI
                // Runnable can capture them.
                final String responseString = response.body().string();
                final int code = response.code();
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
               // A non-200 report response ends the flow here with a failure toast, and the photo
               // is not uploaded.
               if (code!=200) {
                   Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                   dialog.dismiss();
               } else {
                   /**
                    * 获取七牛云token上传图片
                    */
                   uploadManager = new UploadManager(HttpUtil.qiniuConfiguration());
                   // The report response body is expected to carry the upload token.
                   Gson gson = new Gson();
                   QiNiuToken qiNiuToken = null;
                   try {
                       // A body that is not valid JSON is only logged and leaves qiNiuToken null,
                       // which the check below turns into a failure toast.
                       qiNiuToken = gson.fromJson(responseString,QiNiuToken.class);
                   } catch (JsonSyntaxException e) {
                       L.e(TAG,"token parse= "+e.toString());
                   }
                   if (qiNiuToken == null || qiNiuToken.getToken() == null) {
                       dialog.cancel();
                       Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                       return;
                   }
                   // Uploads the local file at picPath under key bike.png with the received token;
                   // the trailing null passes no upload options.
                   uploadManager.put(picPath,"bike.png",qiNiuToken.getToken(), new UpCompletionHandler() {
                               @Override
                               public void complete(String key, ResponseInfo info, JSONObject res) {
                                   // The upload may finish after the fragment was removed, so
                                   // nothing is touched unless it is still added.
                                   if (!isAdded()) return;
                                   // When the upload service returns a body, it is parsed as
                                   // QiNiuPicUrl and its url is only logged.
                                   if (info.response != null) {
                                       String respon = info.response.toString();
                                       Gson gson = new Gson();
                                       QiNiuPicUrl qiNiuPicUrl = gson.fromJson(respon,QiNiuPicUrl.class);
                                       L.e(TAG,qiNiuPicUrl.getUrl());
                                   }
                                   // Success depends on the upload's status, not the earlier
                                   // report response. A 200 closes the activity after the success
                                   // toast; anything else shows the photo failure message.
                                   if(200 == info.statusCode){
                                       if (dialog!=null){
                                           dialog.cancel();
                                           Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_succ), 1000).show();
                                           AppActivityManager.getAppActivityManager().finishActivity(getActivity());
                                       }
                                   } else {
                                       dialog.cancel();
                                       Toast.makeText(getActivity(), getResources().getString(R.string.service_pic_loading_fail), 1000).show();
                                   }
                               }
                           }, null);
               }
                    }
                });

            }

            @Override
            public void onFailure(IOException ioException) {
                // Transport failure of the report post. It is logged, then the spinner is closed
                // on the UI thread if the fragment is still added.
                L.e(TAG,"ioException= "+ioException.toString());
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

    private void initListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: a 60-character remark shows 140 - 60 = 80 in green with commit enabled.
                // Clearing the field shows 140 in dark grey and disables commit.
                if (TextUtils.isEmpty(s)){
                    tvCommit.setEnabled(false);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.unopen_commit_bac));
                    tvInputNum.setText(inputNum+"");
                    tvInputNum.setTextColor(Color.parseColor("#3F3F3F"));
                } else {
                    tvCommit.setEnabled(true);
                    tvCommit.setBackground(getResources().getDrawable(R.drawable.pledge_press_bg));
                    tvInputNum.setText((inputNum-s.length())+"");
                    tvInputNum.setTextColor(Color.parseColor("#A3DD30"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // Looks up every view used later; the watcher, onClick, receiveBikeNum and
        // onActivityResult all assume these fields are set. Three views get click listeners: the
        // bike-number row, the camera icon and commit.
        etInput = (EditText) rootview.findViewById(R.id.et_input);
        tvInputNum = (TextView) rootview.findViewById(R.id.tv_input_num);
        tvCommit = (TextView) rootview.findViewById(R.id.tv_commit);
        scrollViola = (ScrollView) rootview.findViewById(R.id.scroll_viola);
        relaBikeNum = (RelativeLayout) rootview.findViewById(R.id.rela_bikenum_get);
        tvBikeNum = (TextView) rootview.findViewById(R.id.tv_bikenum);
        tvRescan = (TextView) rootview.findViewById(R.id.tv_rescan);
        tvScan = (TextView) rootview.findViewById(R.id.tv_scan);
        viewViola = rootview.findViewById(R.id.view_viola);
        ivCame = (ImageView) rootview.findViewById(R.id.iv_came);
        relaBikeNum.setOnClickListener(this);
        ivCame.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * 该方法主要是判断软键盘的弹出及收起
     * @param main  稳定的view
     * @param scroll 随软键盘的弹出而移动的view
     */
    public void addLayoutListener(final View main, final View scroll) {
        // Treats a gap of more than 100 pixels between the root height and the visible frame
        // bottom as the soft keyboard being open. Example: root 2340 and frame bottom 1500 give
        // 840, so the scroll view moves down by 2500 to keep the remark visible. Otherwise it
        // returns to the top.
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        if (main.getRootView().getHeight() - rect.bottom > 100) {
                            scrollViola.scrollTo(0, 2500);
                        } else {
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBikeNum(BikeNumber bikeNumber){
        tvScan.setVisibility(View.GONE);
        tvRescan.setVisibility(View.VISIBLE);
        tvBikeNum.setVisibility(View.VISIBLE);
        tvBikeNum.setText(bikeNumber.getBikeNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rela_bikenum_get:
                // The scanner is started without asking for a result; the number returns through
                // receiveBikeNum.
                Intent intent = new Intent(getActivity(),CaptureActivity.class);
                intent.putExtra("SelfServiceActivity",true);
                startActivity(intent);
                break;
            case R.id.iv_came:
                /**
                 * 选择一张图片，可拍照
                 */
                Intent picI = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // Requests at most one image with the camera offered. The result comes back to
                // onActivityResult under GET_IMAGE_PATH.
                picI.putExtra("show_camera", true);
                picI.putExtra("max_select_count", 1);
                picI.putExtra("select_count_mode", 0);
                startActivityForResult(picI,GET_IMAGE_PATH);
                break;
            case R.id.tv_commit:
                // Despite its name, this call only validates and starts the bike lookup. The token
                // itself comes later in the report response handled by picUnloading.
                getQiNiuToken();
                break;
        }



    }

    private void getQiNiuToken() {

        // Checks run in order: login, a scanned bike number, then a chosen photo. The first one
        // missing shows a toast, and nothing is sent.
        userNum = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("save_user_num", null);
        if (TextUtils.isEmpty(userNum)){
            Toast.makeText(getActivity(), getResources().getString(R.string.servers_not_login), 0).show();
        }else {
            bikeNum = tvBikeNum.getText().toString();
            if (TextUtils.isEmpty(bikeNum)){
                Toast.makeText(getActivity(), getResources().getString(R.string.service_bikenum_input), 0).show();
            } else if(TextUtils.isEmpty(picPath)){
                Toast.makeText(getActivity(), getResources().getString(R.string.service_no_pic), 0).show();
            } else {
                String addre = "https://203.0.113.10:9443/sharingbike/v1.0/bikemanage/bike?bikeNo="+tvBikeNum.getText().toString();
                HttpUtil.sendOkHttpGet(addre,new HttpRequestCallback() {
                    @Override
                    public void onResponse(Response response) throws IOException {
                        String responsString = response.body().string();
                        int responsCode = response.code();
                        L.e(TAG,""+responsString);
                        L.e(TAG,""+responsCode);
                        // A 200 with a non-empty body means the bike exists; an empty body or any
                        // other status is reported as unknown.
                        if (responsCode==200){
                            if (TextUtils.isEmpty(responsString)){
                                handler.sendEmptyMessage(BIKENOTEXIST);
                            } else {
                                handler.sendEmptyMessage(BIKEEXIST);
                            }
                        }else {
                            handler.sendEmptyMessage(BIKENOTEXIST);
                        }
                    }

                    @Override
                    public void onFailure(IOException ioException) {
                        // A failed lookup is only logged; no spinner is open yet, so nothing needs
                        // closing.
                        L.e(TAG,""+ioException.toString());
                    }
                });
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a RESULT_OK return for GET_IMAGE_PATH, so a cancelled picker leaves picPath
        // and the preview unchanged. Because max_select_count was 1, the first entry of
        // select_result is the chosen image. Glide loads it into the camera icon as a preview.
        Activity mActivity = getActivity();
        if (resultCode == mActivity.RESULT_OK) {
            switch (requestCode) {
                case GET_IMAGE_PATH:
                    List<String> path = data.getStringArrayListExtra("select_result");
                    picPath =path.get(0);
                    Glide.with(this).load(picPath).into(ivCame);
                    L.i(TAG, "picPath= " + picPath);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
