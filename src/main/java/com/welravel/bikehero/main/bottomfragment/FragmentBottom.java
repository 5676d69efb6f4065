package com.welravel.bikehero.main.bottomfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.config.DialogController;
import com.welravel.bikehero.main.IMainView;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.tools.b.SpUtils;

/**
 * Bottom bar of the map home: scan to ride, back to my location, refresh, the bike-size filter,
 * and the prompt shown while Bluetooth is off. Its host must implement IMainView.
 */
public class FragmentBottom extends Fragment implements View.OnClickListener {
    private LinearLayout mLayoutControls;
    private TextView mTvBluetooth;
    private ImageView mIvRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom, container, false);
        mLayoutControls = view.findViewById(R.id.layout_bottom_controls);
        mTvBluetooth = view.findViewById(R.id.tv_bluetooth);
        mIvRefresh = view.findViewById(R.id.iv_refresh);
        mTvBluetooth.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
        view.findViewById(R.id.iv_location).setOnClickListener(this);
        view.findViewById(R.id.iv_menu).setOnClickListener(this);
        view.findViewById(R.id.tv_scan).setOnClickListener(this);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                scan();
                break;
            case R.id.iv_location:
                ((IMainView) getActivity()).restartLocation();
                break;
            case R.id.iv_refresh:
                setRefreshStart();
                break;
            case R.id.iv_menu:
                ((IMainView) getActivity()).onMenuClick();
                break;
            case R.id.tv_bluetooth:
                ((IMainView) getActivity()).blueToothClick();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Scan to ride: an unbound user goes to phone binding, an uncertified one to the identity
     * check, an open sign-up step to that step. The first scan shows the return-bike tip, which
     * opens the scanner when closed; later scans open it at once.
     */
    private void scan() {
        if (TextUtils.isEmpty(SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND"))) {
            ActivityController.startBindPhone(getActivity());
            return;
        }
        MemberItemBean personData = MyUtils.getPersonData();
        if (personData == null || !personData.isCertify()) {
            ActivityController.startIdentid(getActivity());
            return;
        }
        if (MyUtils.checkStep(getActivity())) {
            // Every sign-up step is done.
            MyApplication.setIsIdenty(4);
            if (SpUtils.getBoolean(getActivity(), "isFirst", true)) {
                SpUtils.put(getActivity(), "isFirst", true);
                DialogController.showScanDialog(getActivity(), true);
            } else {
                ActivityController.startScan(getActivity());
            }
        }
    }

    /** Shows the Bluetooth-off prompt (true) or hides it. */
    public void setBlueVisibility(boolean show) {
        mTvBluetooth.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Hides the controls: the member has as many trips open as allowed. */
    public void setMyGone() {
        mLayoutControls.setVisibility(View.GONE);
    }

    public void setMyVisiable() {
        mLayoutControls.setVisibility(View.VISIBLE);
    }

    /** Turns the refresh icon once and reloads bikes and parking points around the map centre. */
    public void setRefreshStart() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        mIvRefresh.startAnimation(animation);
        ((IMainView) getActivity()).refreshAll();
    }
}
