/*
 * Shows a menu of six rows that each start another screen. History and query open their own
 * activities; login, pay, credit and return all open OtherActivity, passing a string extra under
 * the key "OtherFragment" that names which entry was tapped. The fragment holds no state beyond
 * its views.
 */
package com.evdetra.bike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdetra.bike.activity.OtherActivity;
import com.evdetra.bike.activity.OtherHistoryActivity;
import com.evdetra.bike.activity.OtherServiceprogressActivity;
import com.evdetra.bike.hero.R;

public class OtherFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout relaHistory, relaLogin, relaPay, relaCredit, relaReturn, relaQuery ;
    private View rootview ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_other, null) ;
        initView();
        return rootview ;
    }

    /**
     * Looks up the six rows and routes every tap to onClick.
     */
    private void initView() {
        relaHistory = (RelativeLayout) rootview.findViewById(R.id.rela_history);
        relaLogin = (RelativeLayout) rootview.findViewById(R.id.rela_login);
        relaPay = (RelativeLayout) rootview.findViewById(R.id.rela_pay);
        relaCredit = (RelativeLayout) rootview.findViewById(R.id.rela_credit);
        relaReturn = (RelativeLayout) rootview.findViewById(R.id.rela_return);
        relaQuery = (RelativeLayout) rootview.findViewById(R.id.rela_query);

        relaHistory.setOnClickListener(this);
        relaLogin.setOnClickListener(this);
        relaPay.setOnClickListener(this);
        relaCredit.setOnClickListener(this);
        relaReturn.setOnClickListener(this);
        relaQuery.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built on every tap but used only by the four branches that open OtherActivity.
        Intent intent = new Intent(getActivity(),OtherActivity.class);
        switch (view.getId()) {
            // History opens its own activity, so no extra is passed.
            case R.id.rela_history:
                startActivity(new Intent(getActivity(),OtherHistoryActivity.class));
                break;
            case R.id.rela_login:
                // The extra value tells OtherActivity which entry was chosen, here "Login".
                intent.putExtra("OtherFragment", "Login");
                startActivity(intent);
                break;
            case R.id.rela_pay:
                intent.putExtra("OtherFragment", "Pay");
                startActivity(intent);
                break;
            case R.id.rela_credit:
                intent.putExtra("OtherFragment", "Credit");
                startActivity(intent);
                break;
            case R.id.rela_return:
                intent.putExtra("OtherFragment", "Return");
                startActivity(intent);
                break;
            case R.id.rela_query:
                // Service progress also has its own activity and takes no extra.
                startActivity(new Intent(getActivity(),OtherServiceprogressActivity.class));
                break;
            default:
                break;
        }
    }
}
