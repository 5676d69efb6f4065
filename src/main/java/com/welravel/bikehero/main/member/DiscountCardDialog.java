/*
 * Shows a discount card offer and, when its button is tapped, opens the VIP purchase screen with
 * that offer attached. On create it inflates the layout, binds the three views through
 * ButterKnife, then picks the description text, its colour and the button label from three flags
 * on the card data: operation, time code and valid code. The time code and valid code flags also
 * pick the analytics event the button sends. Before opening the VIP screen it copies the promo
 * code into the card data. It finishes the current activity first when that activity is a
 * RechartMemberActivity.
 */
package com.welravel.bikehero.main.member;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DiscountCardDialog extends AlertDialog implements View.OnClickListener
{
    private Context context;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_bttext)
    TextView mTvBttext;
    @BindView(R.id.tv_scard_des)
    TextView mTvScardDes;

    /**
     * Read for flags and texts, then handed to the VIP screen; it must be non-null by onCreate,
     * since initData dereferences it at once.
     */
    private DiscountCardBean.DiscountCardData data;

    /**
     * Written into the card data only when the button is tapped, not at construction.
     */
    private String  code;

    public DiscountCardDialog(Context context, DiscountCardBean.DiscountCardData data, String code)
    {
        super(context, R.style.TranslucentTheme);
        this.context = context;
        this.data = data;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_card);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // initData would otherwise find the bound fields still null.
        ButterKnife.bind(this);

        initData();

    }

    /**
     * Three outcomes. If not operable, the trip content is shown in grey and the button is hidden.
     * If operable with both time code and valid code, the card content is shown dark with the
     * get-now label and event 130 is sent. Any other operable case shows the outmoded content in
     * grey with the see-other label.
     */
    private void initData()
    {
        if (!data.isOperation())
        {
            //不可领取，过期
            setData(data.getTripContent(), R.color.color_a0a0a0, R.string.see_other);
            // Only this branch hides the button; its see-other label is still set but never shown.
            mTvBttext.setVisibility(View.GONE);
        }
        else
        {
            if (data.isTimeCode())
            {
                //可领取
                if (data.isValidCode())
                {
                    // Sent as soon as the dialog shows in this state, and sent again from onClick
                    // if the button is tapped.
                    SensorsUtils.buttonClick("130", "cika_promo_code_get");
                    setData(data.getCardContext(), R.color.color_3a3a3a, R.string.getnow);
                }
                else
                {
                    setData(data.getOutmodedContext(), R.color.color_a0a0a0, R.string.see_other);
                }
            }
            else
            {
                //可领取,但已经过期
                setData(data.getOutmodedContext(), R.color.color_a0a0a0, R.string.see_other);
            }
        }
        // Listeners are attached in every branch, including when the button is gone; a gone view
        // takes no clicks.
        mTvBttext.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    /**
     * The String parameter named context shadows the field, so the resources lookup must go
     * through this.context.
     */
    private void setData(String context, int textcolor, int btstring)
    {
        mTvScardDes.setText(context);
        mTvScardDes.setTextColor(this.context.getResources().getColor(textcolor));
        mTvBttext.setText(btstring);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_close:
                dismiss();
                break;

            // The isOperation flag is not checked here, because the button is hidden in that case.
            case R.id.tv_bttext:
                //打开会员页面

                if (data.isTimeCode())
                {
                    if (data.isValidCode())
                    {
                        SensorsUtils.buttonClick("130", "cika_promo_code_get");
                    }
                    else
                    {
                        SensorsUtils.buttonClick("131", "look_other_preferential");
                    }
                }
                else
                {
                    SensorsUtils.buttonClick("131", "look_other_preferential");
                }

                // Stored before the card data is handed to the VIP screen, so the next screen
                // receives the code with it.
                data.setCode(code);
                if(MyApplication.getInstance().getCurrentActivity() instanceof RechartMemberActivity)
                {
                    MyApplication.getInstance().getCurrentActivity().finish();
                }
                ActivityController.startMyVip(context,data);
                dismiss();
                break;
        }
        // Runs after every click, including ids not matched by the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
