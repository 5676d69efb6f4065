package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.WebViewActivity;
import com.welravel.bikehero.main.mycredit.activity.AppealCreditActivity;
import com.welravel.bikehero.main.mycredit.activity.AppealDetailActivity;
import com.welravel.bikehero.main.mycredit.activity.AreaActivity;
import com.welravel.bikehero.main.mycredit.activity.CityActivity;
import com.welravel.bikehero.main.mycredit.activity.CreditListActivity;
import com.welravel.bikehero.main.mycredit.activity.MyCreditActivity;
import com.welravel.bikehero.main.mycredit.activity.OccupationChooseActivity;
import com.welravel.bikehero.main.mycredit.activity.SelectVillageActivity;
import com.welravel.bikehero.main.mycredit.fragment.IdentificationFragment;
import com.welravel.bikehero.main.mycredit.fragment.IntegralFragment;
import com.welravel.bikehero.main.mycredit.fragment.PrivilegeFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/** The member's credit: score, history and appeals; credit identity; points and privileges. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    /**
     * Set before each test; AppDriver.server() also resets the process-wide statics, so each test
     * begins as after a fresh process start.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    /** Signs in and opens the credit screen from the drawer's credit row. */
    private MyCreditActivity openCredit(String mobile) throws Exception {
        AppDriver.signIn(mobile);
        MainActivity main = AppDriver.start(MainActivity.class);
        // Lets the main screen's start-up requests answer before the drawer row is clicked.
        AppDriver.run(1500);
        // Drains the queue of requested screens, so the lookup below sees only what the credit
        // row's click asks for.
        AppDriver.opened(MainActivity.class);
        main.findViewById(R.id.vip_ll).performClick();
        // Starting the activity with the queued intent keeps any extras the main screen put on it.
        MyCreditActivity credit = AppDriver.start(MyCreditActivity.class, AppDriver.opened(MyCreditActivity.class));
        AppDriver.run(1000);
        return credit;
    }

    /** A picture in the device's gallery, as the image picker finds it. */
    static void galleryPicture(String name) throws Exception {
        // A directory on Robolectric's emulated external storage; mkdirs is needed because it may
        // not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2080c0);
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Picks the first gallery picture in the picker the screen opened, and hands it back. */
    static void pickPicture(Activity screen) throws Exception {
        // The screen opened the picker with startActivityForResult; the shadow keeps that request,
        // so its intent can start the picker and later carry the answer back.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        ImageSelectorActivity picker = AppDriver.start(ImageSelectorActivity.class, request.intent);
        // The picker lists the gallery in a ListView, found depth-first; clicking position 0
        // selects the first picture, so galleryPicture must have run first.
        ListView images = findList(picker.getWindow().getDecorView());
        images.performItemClick(images.getChildAt(0), 0, 0);
        // Confirms with the button that shows the platform's OK text; AppDriver.click climbs to a
        // clickable parent when the text view itself is not clickable.
        AppDriver.click(picker.getWindow().getDecorView(), picker.getString(android.R.string.ok));
        // Delivers the picker's result intent to the screen as its onActivityResult, keyed by the
        // original request.
        Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
    }

    private static ListView findList(android.view.View view) {
        return find(view, ListView.class);
    }

    /** The first view of that class under root. */
    static <T extends android.view.View> T find(android.view.View view, Class<T> cls) {
        // Depth-first and pre-order: the root itself wins if it matches, then children in index
        // order; null when nothing under root is of that class.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView.Adapter<?> rows(Activity screen) {
        // The list view found by id wraps a RecyclerView, so the first RecyclerView under it is
        // searched for; its adapter's count is the number of rows loaded.
        return find(screen.findViewById(R.id.rv_creditlist), RecyclerView.class).getAdapter();
    }

    @Test
    public void creditScoreItsExplanationAndTheHistoryByTabAndPage() throws Exception {
        AppDriver.signIn("13800000901");
        // A balance of 10 lets the unlock go through; locking the bike afterwards ends the ride.
        server.setBalance("13800000901", 10);
        AppDriver.unlockByCode("10000001");
        server.lockBike("10000001");
        MyCreditActivity credit = openCredit("13800000901");
        // The ride's record adds its point to the seed's 100.
        assertEquals("101.0", ((TextView) credit.findViewById(R.id.credit_count)).getText().toString());

        credit.findViewById(R.id.head_right_text).performClick();
        // Only the extra handed to the web screen is checked; the page itself is not loaded.
        assertEquals("api/guide_detail_app?id=23", AppDriver.opened(WebViewActivity.class).getStringExtra("weburl"));

        credit.findViewById(R.id.credit_histroy).performClick();
        CreditListActivity history = AppDriver.start(CreditListActivity.class, AppDriver.opened(CreditListActivity.class));
        AppDriver.run(1000);
        // The first page holds 10 rows; loadMore asks for the next page, which adds 3, so 10 + 3 =
        // 13.
        assertEquals(10, rows(history).getItemCount());
        ((PullLoadMoreRecyclerView) history.findViewById(R.id.rv_creditlist)).loadMore();
        AppDriver.run(1000);
        assertEquals(13, rows(history).getItemCount());

        // Switching to the minus tab replaces the list with its 2 rows rather than appending,
        // which the last check confirms by a text no longer shown.
        history.findViewById(R.id.tv_listminus).performClick();
        AppDriver.run(1000);
        assertEquals(2, rows(history).getItemCount());
        assertTrue(AppDriver.texts(history).contains("违规停车"));
        assertTrue(AppDriver.texts(history).contains("-5 points"));
        assertFalse(AppDriver.texts(history).contains("文明骑行"));
    }

    @Test
    public void appealADeductionWithAPhotoThenReadTheAppeal() throws Exception {
        galleryPicture("appeal.png");
        MyCreditActivity credit = openCredit("13800000902");
        // This row opens the same history screen as the one used in the previous test.
        credit.findViewById(R.id.rl_into).performClick();
        CreditListActivity history = AppDriver.start(CreditListActivity.class, AppDriver.opened(CreditListActivity.class));
        AppDriver.run(1000);
        history.findViewById(R.id.tv_listminus).performClick();
        AppDriver.run(1000);
        // Scrolled to the end of the short last page: there is no next page to ask for.
        ((PullLoadMoreRecyclerView) history.findViewById(R.id.rv_creditlist)).loadMore();
        AppDriver.run(1000);
        // Clicks the first view showing the appeal label, which is the first deduction row in view
        // order.
        AppDriver.click(history.getWindow().getDecorView(), history.getString(R.string.creadit_appeal));
        // The history screen starts the appeal for a result; the request is kept so the result can
        // be returned to it below.
        ShadowActivity.IntentForResult toAppeal = Shadows.shadowOf(history).getNextStartedActivityForResult();
        AppealCreditActivity appeal = AppDriver.start(AppealCreditActivity.class, toAppeal.intent);

        ((EditText) appeal.findViewById(R.id.edt_desc)).setText("我停在了停车点内");
        RecyclerView photos = appeal.findViewById(R.id.my_receycleview);
        // Lets the photo list lay out, so child 0 exists before it is clicked.
        AppDriver.run(200);
        photos.getChildAt(0).performClick();
        pickPicture(appeal);
        appeal.findViewById(R.id.complete).performClick();
        // Long enough for both the picture upload and the appeal's commit, which follow one
        // another.
        AppDriver.run(3500);

        assertTrue(appeal.isFinishing());
        assertNotNull(server.find("api/fs/upload"));
        // The request body is the failure message, so a failed run shows what was actually sent.
        assertTrue(server.find("api/member/commit_appeal").body, server.find("api/member/commit_appeal").body.contains("imgurl1"));
        // Returns RESULT_OK to the history screen as the finished appeal screen would, with no
        // data.
        Shadows.shadowOf(history).receiveResult(toAppeal.intent, Activity.RESULT_OK, null);
        AppDriver.run(1000);
        // The minus tab's rows are asked again and stay.
        assertEquals(2, rows(history).getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.empty_view).getVisibility());

        // The row's label now reads as under appeal; clicking it opens the detail, which must show
        // the description typed above.
        AppDriver.click(history.getWindow().getDecorView(), history.getString(R.string.creadit_appealing));
        AppealDetailActivity detail = AppDriver.start(AppealDetailActivity.class, AppDriver.opened(AppealDetailActivity.class));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).toString().contains("我停在了停车点内"));
    }

    /**
     * The identity, points and privilege lists are fragments that no screen of the program hosts
     * yet: a plain host activity shows them here.
     */
    static FragmentActivity host(Fragment fragment) {
        // A bare FragmentActivity, built and taken through its lifecycle up to resumed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously into the content view, so its view exists when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment's first requests answer before the caller reads it.
        AppDriver.run(1000);
        return host;
    }

    @Test
    public void chooseTheCommunityFromTheCurrentCityAndTheProfessionBothSaved() throws Exception {
        AppDriver.signIn("13800000903");
        FragmentActivity identity = host(new IdentificationFragment());
        // Clicks the row by its visible label; AppDriver.click walks up to its clickable parent.
        AppDriver.click(identity.getWindow().getDecorView(), "所在小区");
        SelectVillageActivity village = AppDriver.start(SelectVillageActivity.class, AppDriver.opened(SelectVillageActivity.class));
        village.findViewById(R.id.rl_select).performClick();
        CityActivity city = AppDriver.start(CityActivity.class, AppDriver.opened(CityActivity.class));
        // Lets the city screen fill in the current location and its city list.
        AppDriver.run(1500);
        TextView current = city.findViewById(R.id.tv_location);
        assertEquals("北京市", current.getText().toString());
        current.performClick();
        AppDriver.run(1000);
        // Choosing the current city starts the area screen for a result.
        ShadowActivity.IntentForResult toArea = Shadows.shadowOf(city).getNextStartedActivityForResult();
        AreaActivity area = AppDriver.start(AreaActivity.class, toArea.intent);
        AppDriver.run(1000);
        AppDriver.click(area.getWindow().getDecorView(), "西城区");
        // Picking a district, then typing a search term, each need a run for their requests to
        // answer.
        AppDriver.run(1000);
        ((EditText) area.findViewById(R.id.et_serch_village)).setText("大栅栏");
        AppDriver.run(1000);
        AppDriver.click(area.findViewById(R.id.rv_serch_village), "大栅栏社区");
        // Hands the area screen's result back with result code 622; the city screen then finishes.
        Shadows.shadowOf(city).receiveResult(toArea.intent, 622, Shadows.shadowOf(area).getResultIntent());
        assertTrue(city.isFinishing());
        // The village screen beneath now shows city, district and community joined by hyphens.
        assertEquals("北京市-西城区-大栅栏社区", ((TextView) village.findViewById(R.id.tv_village_message)).getText().toString());
        village.findViewById(R.id.tv_save).performClick();
        AppDriver.run(1000);
        assertTrue(village.isFinishing());

        // The profession is chosen by clicking its text; the screen finishes once the choice is
        // taken.
        AppDriver.click(identity.getWindow().getDecorView(), "职业信息");
        OccupationChooseActivity jobs = AppDriver.start(OccupationChooseActivity.class, AppDriver.opened(OccupationChooseActivity.class));
        AppDriver.run(1000);
        AppDriver.click(jobs.getWindow().getDecorView(), "产品经理");
        AppDriver.run(1000);
        assertTrue(jobs.isFinishing());

        // A new fragment instance shows both choices, so they outlived the screens that made them.
        FragmentActivity again = host(new IdentificationFragment());
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).containsAll(java.util.Arrays.asList("大栅栏社区", "产品经理")));
    }

    @Test
    public void pointsHistoryByPageAndThePrivileges() throws Exception {
        AppDriver.signIn("13800000904");
        // The fragment is kept so its view can be searched after hosting.
        IntegralFragment points = new IntegralFragment();
        host(points);
        RecyclerView list = find(points.getView(), RecyclerView.class);
        // The first page holds 10 rows; loadMore adds a second page of 2, so 10 + 2 = 12.
        assertEquals(10, list.getAdapter().getItemCount());
        find(points.getView(), PullLoadMoreRecyclerView.class).loadMore();
        AppDriver.run(1000);
        assertEquals(12, list.getAdapter().getItemCount());

        FragmentActivity privileges = host(new PrivilegeFragment());
        assertTrue(AppDriver.texts(privileges).toString(), AppDriver.texts(privileges).contains("免押金骑行"));
    }
}
