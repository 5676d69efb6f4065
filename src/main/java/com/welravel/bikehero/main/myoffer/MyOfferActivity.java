/*
 * Lists the member's coupons in a ListView and loads the next page when the user scrolls to the
 * bottom. onCreate requests page 1. onScroll requests pageNo + 1 while pageNo < totalPages.
 * setData appends each page's rows to the shared dataList, updates the page counters and shows the
 * empty view when there are no rows. isLoading is set before each request and cleared in
 * hideLoading, which stops duplicate requests.
 */
package com.welravel.bikehero.main.myoffer;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.myoffer.adapter.MyOfferAdapter;
import com.welravel.bikehero.main.myoffer.bean.MyOfferBean;
import com.welravel.bikehero.main.myoffer.bean.MyOfferData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;

/**
 * The member's coupons, a page of PAGE_SIZE at a time (pages start at 1); scrolling to the end
 * loads the next page while there is one.
 */
public class MyOfferActivity extends MvpActivity<MyOfferPresenter, IMyOfferView> implements IMyOfferView {
    private static final int PAGE_SIZE = 10;

    private MyOfferPresenter mPresenter;
    private ListView mListView;
    private View mEmptyView;
    private MyOfferAdapter mAdapter;
    private List<MyOfferData> dataList = new ArrayList<>();
    /**
     * Highest page already shown. It only moves forward in setData, not when a request is sent.
     */
    private int pageNo = 1;
    private int totalPages = 1;
    /**
     * Blocks new requests while one is in flight, because onScroll fires many times while the list
     * sits at its end.
     */
    private boolean isLoading;

    @Override
    protected MyOfferPresenter CreatePresenter() {
        // Stores the presenter as well as returning it, since this class calls it directly through
        // mPresenter.
        return mPresenter = new MyOfferPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer);
        initView();
        // Set before the first request so that a scroll event during the initial load cannot also
        // ask for a page.
        isLoading = true;
        mPresenter.getMyOffer(pageNo, PAGE_SIZE);
    }

    private void initView() {
        ((TextView) findViewById(R.id.head_title)).setText(R.string.title_my_offer);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // Reports the click to the Sensors analytics helper after the screen has been
                // asked to close.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mListView = (ListView) findViewById(R.id.listview_id);
        mEmptyView = findViewById(R.id.empty_view);
        // The adapter gets dataList itself, and setData appends to that same list before notifying
        // the adapter.
        mAdapter = new MyOfferAdapter(this, dataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 keeps an empty list from counting as scrolled to the end. For
                // example, with 10 rows, first visible row 6 and 4 rows visible, 6 + 4 >= 10 and a
                // load starts if pageNo < totalPages.
                if (!isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && pageNo < totalPages) {
                    isLoading = true;
                    // Asks for the next page without changing pageNo, which moves only when
                    // setData receives the rows.
                    mPresenter.getMyOffer(pageNo + 1, PAGE_SIZE);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Lets the next scroll to the end trigger a request again.
        isLoading = false;
    }

    public void setData(MyOfferBean bean) {
        // rows already shown mean this answers the page after pageNo
        if (!dataList.isEmpty()) {
            // Example with totalPages 3: the first reply leaves pageNo at 1, the next makes it 2
            // and then 3. After that 3 < 3 fails and loading stops. If page 1 was empty, pageNo
            // stays 1 and totalItemCount > 0 prevents any further load.
            pageNo++;
        }
        // Takes totalPages from every reply, so the latest page's count is the one used.
        totalPages = bean.getTotalPages();
        // A null content is skipped, so the page counters still update and the list stays as it
        // was.
        if (bean.getContent() != null) {
            dataList.addAll(bean.getContent());
        }
        mAdapter.notifyDataSetChanged();
        // The empty view shows only when no page has added any row.
        mEmptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
