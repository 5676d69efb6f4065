/*
 * Shows a coupon screen: a list filled with two fixed DiscountCoupon entries, and a promotion-code
 * field with a button. onCreate wires the views first and then hands the list to a
 * DiscountCouponAdapter. The field's text watcher enables the button only while the field has
 * text. A click either reveals the field or echoes the typed code in a toast.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.evdetra.bike.adapter.DiscountCouponAdapter;
import com.evdetra.bike.entity.DiscountCoupon;
import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponActivity extends BaseActivity implements View.OnClickListener{

    private Button btnPromotionCode;
    private EditText etPromotionCode;
    private ListView discountCouponListview;
    /**
     * The list is built once in onCreate, and the adapter gets this same list object.
     */
    private List<DiscountCoupon> discountCouponList;
    private DiscountCouponAdapter adapter;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);
        AppUtil.setColor(this ,getResources().getColor(R.color.system_title_bg));
        initView();


//        数据创建

        discountCouponList = new ArrayList<>();
        // Each coupon is built from four strings, the third a decimal amount. The data is fixed in
        // code, not fetched.
        DiscountCoupon discountCoupon1 = new DiscountCoupon("\u951f\u65a4\u62f7\u6ce8\u951f\u65a4\u62f7\u951f\u77eb\u4f19\u62f7\u951f\u811a\u4f19\u62f7\u5238","\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u6ce8\u951f\u65a4\u62f7\u951f\u77eb\u4f19\u62f7\u951f\u9636\u8fbe\u62f7\u4f7f\u951f\u65a4\u62f7","0.3" ,"2017-2-23");
        DiscountCoupon discountCoupon2 = new DiscountCoupon("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5238","\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f71.5\u5143\u951f\u65a4\u62f7\u951f\u65a4\u62f7","0.5" ,"2017-2-26");

        // The order of adding is the order passed to the adapter.
        discountCouponList.add(discountCoupon1);
        discountCouponList.add(discountCoupon2);

//        数据填充

        adapter = new DiscountCouponAdapter(this , discountCouponList);
        // discountCouponListview exists at this point only because initView ran earlier in
        // onCreate.
        discountCouponListview.setAdapter(adapter);

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_discount_coupon_back);
        ivBack.setOnClickListener(this);

        btnPromotionCode = (Button) findViewById(R.id.btn_promotion_code);
        etPromotionCode = (EditText) findViewById(R.id.et_promotion_code);
        discountCouponListview = (ListView) findViewById(R.id.discount_coupon_listview);

        btnPromotionCode.setOnClickListener(this);
        // Only afterTextChanged acts. It re-checks the length after every edit.
        etPromotionCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables the button, and any text enables it. Because this runs
                // only on edits, the button keeps whatever state was last set until the text
                // changes.
                if(s.length() == 0){
                    btnPromotionCode.setEnabled(false);
                }else {
                    btnPromotionCode.setEnabled(true);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_discount_coupon_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.btn_promotion_code:

                // If the field is already shown, or merely invisible, the click echoes the entered
                // code in a toast. Only when it is GONE does the click reveal it.
                if(etPromotionCode.getVisibility() != View.GONE){
                    Toast.makeText(this, "\u951f\u7ed3\u4ea4\u951f\u63ed\u4f19\u62f7\u951f\u65a4\u62f7="+ etPromotionCode.getText().toString(), Toast.LENGTH_SHORT).show();
                }else {
                    etPromotionCode.setVisibility(View.VISIBLE);
                    // The button stays disabled after the reveal until the user types, when the
                    // text watcher enables it again.
                    btnPromotionCode.setEnabled(false);
                }
                break;
        }

    }

}
