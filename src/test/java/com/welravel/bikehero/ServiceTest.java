/*
 * Drives three customer-service flows against the backend server that AppDriver returns: the help
 * centre reached from the map home, a violation report with text and a gallery photo, and
 * force-finishing an open ride with a reason and a camera photo. Each test signs in its own mobile
 * number so the riders' server state does not overlap. It then clicks views, advances the
 * program's clock with AppDriver.run and checks both the requests the server recorded and what the
 * screens show. A screen the program asks for is built from the intent it started, so each step
 * needs the click before it to have opened that screen.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.WebViewActivity;
import com.welravel.bikehero.main.autopayment.activity.AutoPaymentActivity;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.main.feedback.CustomerServiceActivity;
import com.welravel.bikehero.main.feedback.FeedBackActivity;
import com.welravel.bikehero.main.feedback.FeedBackChooseActivity;
import com.welravel.bikehero.main.feedback.ForceFinshActivity;
import com.welravel.bikehero.main.toplayout.TopMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.BackendServer;

/** The customer-service centre, feedback, and ending a ride whose lock won't close. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Set before each test by setUp; the tests read the requests it recorded through find(path),
     * and the ride test sets a balance on it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    @Test
    public void questionsByListExpandATypeOpenAQuestionAndCallTheHotline() throws Exception {
        AppDriver.signIn("13800000921");
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(1500);
        AppDriver.opened(MainActivity.class);
        main.findViewById(R.id.my_aboutus).performClick();
        // The about-us entry only records an intent; passing that intent to AppDriver.start is
        // what builds the help centre screen.
        CustomerServiceActivity service = AppDriver.start(CustomerServiceActivity.class, AppDriver.opened(CustomerServiceActivity.class));
        AppDriver.run(1000);
        List<String> texts = AppDriver.texts(service);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("如何开锁", "计费问题", "如何计费")));
        // Before expanding, the question list of the type holds a single row, and the coupon
        // question is not among the texts until the arrow is clicked.
        assertEquals(1, ((RecyclerView) service.findViewById(R.id.rv_qhow)).getAdapter().getItemCount());
        assertTrue(!texts.contains("优惠券如何使用"));

        // The arrow asks the server for the rest of that type's questions; the request must carry
        // typeId 10, and the coupon question then appears.
        service.findViewById(R.id.iv_qtarraw).performClick();
        AppDriver.run(1000);
        assertEquals("10", server.find("api/question/more_question").param("typeId"));
        assertTrue(AppDriver.texts(service).contains("优惠券如何使用"));

        // Clicking a question by its text opens the web view on that question's page, with id 11
        // for this one.
        AppDriver.click(service.getWindow().getDecorView(), "如何计费");
        assertEquals("api/question/questionView?id=11", AppDriver.opened(WebViewActivity.class).getStringExtra("weburl"));
        service.findViewById(R.id.rl_con400).performClick();
        // getNextStartedActivity removes and returns the next recorded start; the hotline row must
        // have started a dial intent for the contact number.
        assertEquals("tel:4000000000", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void reportAViolationWithTextAndAPhoto() throws Exception {
        CreditTest.galleryPicture("violation.png");
        AppDriver.signIn("13800000922");
        // Nothing in the program opens the feedback chooser yet: it is started as the host would.
        FeedBackChooseActivity choose = AppDriver.start(FeedBackChooseActivity.class);
        choose.findViewById(R.id.iv_report).performClick();
        FeedBackActivity feedback = AppDriver.start(FeedBackActivity.class, AppDriver.opened(FeedBackActivity.class));
        AppDriver.run(1000);
        // The report form loads its reasons with type 5; the reason clicked next must be among
        // them.
        assertEquals("5", server.find("api/member/feedback_type_list").param("type"));
        AppDriver.click(feedback.getWindow().getDecorView(), "私自上锁");
        ((EditText) feedback.findViewById(R.id.content_id)).setText("车被锁在小区门口");
        ((RecyclerView) feedback.findViewById(R.id.my_receycleview)).getChildAt(0).performClick();
        // The photo row holds three: the picker may add that many.
        assertEquals(3, Shadows.shadowOf(feedback).peekNextStartedActivityForResult().intent
                .getIntExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_NUM, 0));
        CreditTest.pickPicture(feedback);
        feedback.findViewById(R.id.complete).performClick();
        // Three seconds of program time let the submission reach the server before its body is
        // read.
        AppDriver.run(3000);

        String body = server.find("api/member/feedback").body;
        // The body is JSON: the clicked reason must arrive as typeId 52, together with the photo's
        // imgUrl1 field and the typed text, and the screen finishes after submitting.
        assertTrue(body, body.contains("\"typeId\":\"52\"") && body.contains("imgUrl1") && body.contains("车被锁在小区门口"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void forceFinishARideWithAReasonAndAPhoto() throws Exception {
        AppDriver.signIn("13800000923");
        // The balance is set before the bike is unlocked; the later settlement and the payment
        // screen run against this account.
        server.setBalance("13800000923", 10);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        AppDriver.unlockByCode("10000002");
        // Makes the map home fetch the ride just opened; afterwards the top fragment's ridingList
        // holds that trip at index 0.
        main.onRefreshTripData();
        AppDriver.run(1500);
        AppDriver.opened(MainActivity.class);

        // TopMainFragment.startForceFinishActivity has no caller yet: the ride panel's trip is handed to it here.
        TopMainFragment top = (TopMainFragment) main.getFragmentManager().findFragmentById(R.id.top_layout);
        // ridingList and startForceFinishActivity are private, so both are reached by reflection
        // with setAccessible.
        Field riding = TopMainFragment.class.getDeclaredField("ridingList");
        riding.setAccessible(true);
        TripandReserveBean.ItemBean.TripBOListBean trip = ((List<TripandReserveBean.ItemBean.TripBOListBean>) riding.get(top)).get(0);
        Method start = TopMainFragment.class.getDeclaredMethod("startForceFinishActivity", TripandReserveBean.ItemBean.TripBOListBean.class);
        start.setAccessible(true);
        start.invoke(top, trip);
        // The fragment starts the screen for a result through main; the recorded intent is kept to
        // hand the result back to main at the end.
        ShadowActivity.IntentForResult toForce = Shadows.shadowOf(main).getNextStartedActivityForResult();
        ForceFinshActivity force = AppDriver.start(ForceFinshActivity.class, toForce.intent);
        AppDriver.run(1000);
        // The force-finish screen loads its reasons with type 2, unlike the report form's type 5.
        assertEquals("2", server.find("api/member/feedback_type_list").param("type"));
        AppDriver.click(force.getWindow().getDecorView(), "车辆损坏");

        // The camera is a device: its stand-in answers the capture request with a picture.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        force.findViewById(R.id.picture_id).performClick();
        ShadowActivity.IntentForResult capture;
        // getNextStartedActivityForResult removes each entry it returns, so the loop drops any
        // earlier requests from the photo cell until it reaches the image-capture one.
        do {
            capture = Shadows.shadowOf(force).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // An OK result with an empty intent completes the capture; the closeSettlement body must
        // later carry imgUrl1.
        Shadows.shadowOf(force).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        AppDriver.run(1000);
        force.findViewById(R.id.complete).performClick();
        AppDriver.run(1500);

        String body = server.find("api/member/closeSettlement").body;
        // The clicked reason is sent as typeId 2, along with the photo field.
        assertTrue(body, body.contains("\"typeId\":\"2\"") && body.contains("imgUrl1"));
        // After the settlement the server must hold the trip at status 50.
        assertEquals(50, server.tripStatus(trip.getId()));
        // Six seconds of program time pass before the payment screen is expected to have been
        // opened.
        AppDriver.run(6000);
        assertNotNull(AppDriver.opened(AutoPaymentActivity.class));
        // 10000002 is no fixed-point bike: the screen closes and the map home says the trip ended.
        assertTrue(force.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(force).getResultCode());
        // Hands main the OK result the force screen set, so main's result handling shows the
        // toast.
        Shadows.shadowOf(main).receiveResult(toForce.intent, Activity.RESULT_OK, null);
        assertEquals("Trip ended", ShadowToast.getTextOfLatestToast());
    }
}
