/*
 * Collects a written description of a lock that will not open, checks the chosen bike number with
 * the server, and then posts a fault report for it. The bike number arrives as an EventBus
 * BikeNumber event after the user scans it in CaptureActivity. Tapping commit reads the logged-in
 * user from default shared preferences and sends a GET lookup. The network callback hands its
 * verdict to a Handler, which either toasts that the bike is unknown or calls picUnloading to post
 * the JSON report. Every step reads view fields, so onCreateView must have run first.
 */
package com.evdetra.bike.fragment;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.entity.BikeNumber;
import com.evdetra.bike.entity.FaultReport;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.L;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnableOpenLockFragment extends Fragment implements View.OnClickListener{

    private View rootview;
    private EditText etInput;
    private TextView tvInputNum;
    private TextView tvCommit;
    private RelativeLayout relaRoot;
    private ScrollView scrollRoot;
    private View viewRoot;
    private RelativeLayout relaBikeNum;
    private TextView tvScan;
    private TextView tvRescan;
    private TextView tvBikeNum;
    /**
     * Read from the preference key save_user_num on each commit tap; picUnloading sends it as the
     * report's user, so it is only meaningful after setUnableOpen passed its login check.
     */
    private String userNum;
    private ProgressDialog dialog;
    public final String TAG= UnableOpenLockFragment.class.getCanonicalName();
    private int inputNum =140;
    /**
     * Fault codes sent with the report. onClick clears it before each lookup and picUnloading adds
     * code 9, so a submission carries 9 rather than codes left over from earlier taps.
     */
    private List<Integer> list = new ArrayList<>();

    /**
     * Handler message ids, not HTTP statuses, even though 200 matches the OK code.
     */
    private final int BIKEEXIST = 200;
    private final int BIKENOTEXIST = 201;

    /**
     * Handler() with no argument binds to the looper of the thread that constructs the fragment.
     * The OkHttp callback in setUnableOpen posts its result here instead of touching views or
     * showing dialogs from its own thread.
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
        rootview = inflater.inflate(R.layout.fragment_unable_open_lock,null);
        // Paired with the unregister in onDestroyView, so events are delivered only while the
        // views that receiveBikeNum writes into exist.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        // Must follow initView, which assigns scrollRoot and viewRoot.
        addLayoutListener(scrollRoot,viewRoot);
        return rootview;
    }

    /**
     * 提交故障报告
     */
    protected void picUnloading() {
        // Runs from the Handler once the bike lookup succeeded. The spinner cannot be cancelled,
        // so the user cannot resubmit while the post is in flight; only the callbacks below close
        // it.
        final Gson gson = new Gson();
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/maintenance/faultreport/record";
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.service_info_loading));
        dialog.show();
        list.add(9);
        FaultReport faultReport = new FaultReport();
        faultReport.setBikeNo(tvBikeNum.getText().toString());
        faultReport.setUser(userNum);
        faultReport.setDescription(etInput.getText().toString());
        faultReport.setFaults(list);
        String content = gson.toJson(faultReport);
        HttpUtil.sendOkHttpPost2(address, null, content,new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread before switching threads. The code is
                // final so the Runnable can capture it.
                String responsString = response.body().string();
                final int responsCode = response.code();
                L.e(TAG,responsString);
                L.e(TAG, responsCode + "");
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the Runnable because the fragment can be removed
                        // between posting and running, and getResources throws when it is not
                        // attached.
                        if (!isAdded()) return;
                        // Any status other than 200 counts as failure. On 200 the hosting activity
                        // is closed through AppActivityManager after the success toast.
                        if (responsCode!=200) {
                            dialog.cancel();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_fail), 1000).show();
                        } else {
                            dialog.cancel();
                            Toast.makeText(getActivity(), getResources().getString(R.string.service_info_loading_succ), 1000).show();
                            AppActivityManager.getAppActivityManager().finishActivity(getActivity());
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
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
                L.e(TAG,"length=  "+s.length());
                // Commit is enabled only while text is present. Example: with 25 characters typed
                // the counter shows 140 - 25 = 115 in green; once the field is emptied it returns
                // to 140 in dark grey and commit is disabled.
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
        etInput = (EditText) rootview.findViewById(R.id.et_input);
        tvInputNum = (TextView) rootview.findViewById(R.id.tv_input_num);
        tvCommit = (TextView) rootview.findViewById(R.id.tv_commit);
        relaBikeNum = (RelativeLayout) rootview.findViewById(R.id.rela_bikenum);
        scrollRoot = (ScrollView) rootview.findViewById(R.id.scroll_root);
        viewRoot = rootview.findViewById(R.id.view_root);
        tvScan = (TextView) rootview.findViewById(R.id.tv_scan);
        tvBikeNum = (TextView) rootview.findViewById(R.id.tv_bikenum);
        tvRescan = (TextView) rootview.findViewById(R.id.tv_rescan);
        relaBikeNum.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * 该方法主要是判断软键盘的弹出及收起
     * @param main  稳定的view
     * @param scroll 随软键盘的弹出而移动的view
     */
    public void addLayoutListener(final View main, final View scroll) {
        // Fires after every layout pass. The visible window frame shrinks when the soft keyboard
        // opens, so a gap of more than 100 pixels between the root height and the frame bottom
        // counts as keyboard shown. Example: with root 1920 and frame bottom 1100 the gap is 820,
        // so the scroll view moves down by 2500 to keep the input visible. With the keyboard
        // closed the gap is near zero and it scrolls back to the top.
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        if (main.getRootView().getHeight() - rect.bottom > 100) {
                            scrollRoot.scrollTo(0, 2500);
                            L.e(TAG,"out");
                        } else {
                            main.scrollTo(0, 0);
                            L.e(TAG,"in");
                        }
                    }
                });


    }

    @Override
    public void onClick(View v) {
        // The scanner is started without asking for a result. The number is filled in by
        // receiveBikeNum when a BikeNumber event is posted.
        switch (v.getId()){
            case R.id.rela_bikenum:
                Intent intent = new Intent(getActivity(),CaptureActivity.class);
                intent.putExtra("SelfServiceActivity",true);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                list.clear();
                setUnableOpen();
                break;
        }
    }

    /**
     * 此处判断用户是否已登录，车辆是否存在
     */

    private void setUnableOpen() {
        Gson gson = new Gson();
        // Checks run in order, login first and then a scanned bike number. If either is missing, a
        // toast is shown and nothing is sent.
        userNum = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("save_user_num", null);
        if (TextUtils.isEmpty(userNum)){
            Toast.makeText(getActivity(), getResources().getString(R.string.servers_not_login), 1000).show();
        }else if(TextUtils.isEmpty(tvBikeNum.getText().toString())){
            Toast.makeText(getActivity(), getResources().getString(R.string.service_bikenum_input), 1000).show();
        }else {
            String addre = "https://203.0.113.10:9443/sharingbike/v1.0/bikemanage/bike?bikeNo="+tvBikeNum.getText().toString();
            HttpUtil.sendOkHttpGet(addre,new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    String responsString = response.body().string();
                    int responsCode = response.code();
                    L.e(TAG,""+responsString);
                    L.e(TAG,""+responsCode);
                    // A 200 with an empty body means the bike is unknown, and any other status is
                    // treated the same way. Only a 200 with content leads to the report.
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
                    // A failed lookup is only logged. No dialog is open at this stage, so nothing
                    // needs closing.
                    L.e(TAG,""+ioException.toString());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBikeNum(BikeNumber bikeNumber){
        tvScan.setVisibility(View.GONE);
        tvRescan.setVisibility(View.VISIBLE);
        tvBikeNum.setVisibility(View.VISIBLE);
        tvBikeNum.setText(bikeNumber.getBikeNum());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
