/*
 * Builds the cost page and, each time its view is created, fetches the price list. The reply comes
 * back on OkHttp's thread; on a 200 answer the work moves to the UI thread. There the first price
 * entry fills the member and non-member lines, each as a per-half-hour price converted from fen to
 * yuan.
 */
package com.evdetra.bike.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUrl;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

/**
 * Self-service "cost question": the ride prices per half hour, for members and for other users,
 * as the server's bike price list gives them.
 */
public class CostFragment extends Fragment {
    private static final String TAG = "CostFragment";
    private TextView tvVipDirections;
    private TextView tvNoVipDirections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container, so the layout params of the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_cost, null);
        tvVipDirections = (TextView) view.findViewById(R.id.vip_directions);
        tvNoVipDirections = (TextView) view.findViewById(R.id.vip_no_directions);
        HttpUtil.sendOkHttpGet(HttpUrl.BIKE_REICE, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read before the status check, because string() can be read only once
                // and must be read on this background thread.
                final String string = response.body().string();
                final int code = response.code();
                // A non-200 answer, or a fragment that is no longer attached to an activity, ends
                // here silently, and the two lines keep their layout text.
                if (code != 200 || getActivity() == null) {
                    return;
                }
                // Views may be changed only on the UI thread, so the update is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment can detach between the post and the run; without this
                        // check, getString would throw.
                        if (!isAdded()) return;
                        try {
                            // Only the first entry of the data array is used.
                            JSONObject price = new JSONObject(string).getJSONArray("data").getJSONObject(0);
                            // The price is in fen, e.g. "150" / 100 gives 1.5, shown as "1.5元"
                            // because a double prints without trailing zeros.
                            tvVipDirections.setText(getString(R.string.vip_reding_instructions) + (Double.parseDouble(price.getString("vipPriceHalfHour")) / 100) + "元");
                            tvNoVipDirections.setText(getString(R.string.vip_notreding_instructions) + (Double.parseDouble(price.getString("priceHalfHour")) / 100) + "元");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                // Network failures are only logged, and the texts stay as the layout set them.
                L.e(TAG, "ioException= " + ioException);
            }
        });
        return view;
    }
}
