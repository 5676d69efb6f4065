/*
 * Binds a PersonFragment to its inflated layout. The constructor looks up each required view by id
 * in the source view, casts it to the declared type and stores it in the fragment's field. It also
 * attaches a debouncing click listener to thirteen of these views, and every listener forwards to
 * the fragment's single onViewClicked method. Each clickable view is also kept in a view-numbered
 * field of this binding so that unbind can later detach its listener. unbind reverses all of this
 * once: it drops the target, nulls every bound field on the fragment and clears each stored
 * listener.
 */
package com.welravel.bikehero.main.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * which uses null to mark the binding as already cleared.
   */
  private PersonFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener. The other view-numbered fields below
   * do the same job for the other clickable views.
   */
  private View view2131165524;

  private View view2131165532;

  private View view2131165912;

  private View view2131165357;

  private View view2131165534;

  private View view2131165527;

  private View view2131165530;

  private View view2131165533;

  private View view2131165529;

  private View view2131165526;

  private View view2131165525;

  private View view2131165528;

  private View view2131165439;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // Views that also need a listener are found untyped first. The untyped view goes into the
    // binding's own field for unbind, and castView supplies the typed reference for the fragment.
    view = Utils.findRequiredView(source, R.id.my_aboutus, "field 'mMyAboutus' and method 'onViewClicked'");
    target.mMyAboutus = Utils.castView(view, R.id.my_aboutus, "field 'mMyAboutus'", RelativeLayout.class);
    view2131165524 = view;
    // The anonymous listener captures target, which is why unbind must detach it. Because all
    // thirteen listeners call the same onViewClicked, the fragment can tell the clicked view apart
    // only through the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: one lookup, a typed field on the fragment, a stored view, and a
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_set, "field 'mMySet' and method 'onViewClicked'");
    target.mMySet = Utils.castView(view, R.id.my_set, "field 'mMySet'", RelativeLayout.class);
    view2131165532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a single typed lookup and no listener, so unbind only nulls their
    // fragment fields.
    target.mMessageTipsIcon = Utils.findRequiredViewAsType(source, R.id.message_tips_icon, "field 'mMessageTipsIcon'", ImageView.class);
    target.mIconMy = Utils.findRequiredViewAsType(source, R.id.icon_my, "field 'mIconMy'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mVipText = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'mVipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_ll, "field 'mVipLl' and method 'onViewClicked'");
    target.mVipLl = Utils.castView(view, R.id.vip_ll, "field 'mVipLl'", LinearLayout.class);
    view2131165912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_modify, "field 'mHeadModify' and method 'onViewClicked'");
    target.mHeadModify = Utils.castView(view, R.id.head_modify, "field 'mHeadModify'", RelativeLayout.class);
    view2131165357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage2'", ImageView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_vip, "field 'mMyVip' and method 'onViewClicked'");
    target.mMyVip = Utils.castView(view, R.id.my_vip, "field 'mMyVip'", RelativeLayout.class);
    view2131165534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mImage3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_box, "field 'mMyBox' and method 'onViewClicked'");
    target.mMyBox = Utils.castView(view, R.id.my_box, "field 'mMyBox'", RelativeLayout.class);
    view2131165527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'mImage4'", ImageView.class);
    target.ivVipicon = Utils.findRequiredViewAsType(source, R.id.iv_vipicon, "field 'ivVipicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_offer, "field 'mMyOffer' and method 'onViewClicked'");
    target.mMyOffer = Utils.castView(view, R.id.my_offer, "field 'mMyOffer'", RelativeLayout.class);
    view2131165530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_stroke, "field 'mMyStroke' and method 'onViewClicked'");
    target.mMyStroke = Utils.castView(view, R.id.my_stroke, "field 'mMyStroke'", RelativeLayout.class);
    view2131165533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'mImage6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_invate, "field 'mMyInvate' and method 'onViewClicked'");
    target.mMyInvate = Utils.castView(view, R.id.my_invate, "field 'mMyInvate'", RelativeLayout.class);
    view2131165529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity, "field 'mMyActivity' and method 'onViewClicked'");
    target.mMyActivity = Utils.castView(view, R.id.my_activity, "field 'mMyActivity'", RelativeLayout.class);
    view2131165526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_accompany, "field 'mMyAccompany' and method 'onViewClicked'");
    target.mMyAccompany = Utils.castView(view, R.id.my_accompany, "field 'mMyAccompany'", RelativeLayout.class);
    view2131165525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'mImage7'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_guide, "field 'mMyGuide' and method 'onViewClicked'");
    target.mMyGuide = Utils.castView(view, R.id.my_guide, "field 'mMyGuide'", RelativeLayout.class);
    view2131165528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound without listeners, like the other display-only views.
    target.mWalletCount = Utils.findRequiredViewAsType(source, R.id.wallet_count, "field 'mWalletCount'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // This view is bound only for its click. The fragment has no field for it, so unbind clears
    // its listener but has nothing to null on the target.
    view = Utils.findRequiredView(source, R.id.iv_tofixname, "method 'onViewClicked'");
    view2131165439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Any subclass that overrides this must call super, or the fields and listeners below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the steps below can still reach
    // the fragment.
    PersonFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views of a layout that may be
    // destroyed while the fragment itself lives on.
    target.mMyAboutus = null;
    target.mMySet = null;
    target.mMessageTipsIcon = null;
    target.mIconMy = null;
    target.mUserName = null;
    target.mVipText = null;
    target.mVipLl = null;
    target.mHeadModify = null;
    target.mImage2 = null;
    target.mTextView3 = null;
    target.mMyVip = null;
    target.mImage3 = null;
    target.mMyBox = null;
    target.mImage4 = null;
    target.ivVipicon = null;
    target.mMyOffer = null;
    target.mImage1 = null;
    target.mMyStroke = null;
    target.mImage6 = null;
    target.mMyInvate = null;
    target.mMyActivity = null;
    target.mMyAccompany = null;
    target.mImage7 = null;
    target.mTextView = null;
    target.mMyGuide = null;
    target.mWalletCount = null;
    target.rightText = null;

    // Each listener holds the fragment, so a view that outlives this binding would otherwise keep
    // the fragment reachable. The binding then drops its own reference to the view.
    view2131165524.setOnClickListener(null);
    view2131165524 = null;
    view2131165532.setOnClickListener(null);
    view2131165532 = null;
    view2131165912.setOnClickListener(null);
    view2131165912 = null;
    view2131165357.setOnClickListener(null);
    view2131165357 = null;
    view2131165534.setOnClickListener(null);
    view2131165534 = null;
    view2131165527.setOnClickListener(null);
    view2131165527 = null;
    view2131165530.setOnClickListener(null);
    view2131165530 = null;
    view2131165533.setOnClickListener(null);
    view2131165533 = null;
    view2131165529.setOnClickListener(null);
    view2131165529 = null;
    view2131165526.setOnClickListener(null);
    view2131165526 = null;
    view2131165525.setOnClickListener(null);
    view2131165525 = null;
    view2131165528.setOnClickListener(null);
    view2131165528 = null;
    view2131165439.setOnClickListener(null);
    view2131165439 = null;
  }
}
