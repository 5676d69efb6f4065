/*
 * Shows the invite QR code in a translucent AlertDialog: two message lines from QrCodeData and the
 * pre-rendered bitmap as an image background. A long press on the code area saves that area
 * through MyUtils.saveQrCode under the given name and toasts the outcome. The close button is
 * exposed so the caller can attach its own dismiss handler after show().
 */
package com.welravel.bikehero.main.myinvate;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.MyUtils;

import vc.thinker.tools.b.ToastUtils;

public class QrCodeDialog extends AlertDialog {
    private Activity activity;
    private String name;
    private QrCodeBean.QrCodeData data;
    private Bitmap bitmap;
    private ImageView close;
    private RelativeLayout rlQrCode;

    public QrCodeDialog(Activity activity, QrCodeBean.QrCodeData data,Bitmap bitmap,String name) {
        // TranslucentTheme is passed to the AlertDialog constructor, so the dialog is drawn with
        // that style.
        super(activity, R.style.TranslucentTheme);
        this.data=data;
        this.activity = activity;
        this.bitmap=bitmap;
        this.name=name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        initView();
    }

    /**
     * Runs from onCreate, so data must already be non-null when the dialog is first shown.
     */
    private void initView() {
        TextView des1= (TextView) findViewById(R.id.qrcode_des1);
        TextView des2= (TextView) findViewById(R.id.qrcode_des2);
        ImageView iv_qrcode= (ImageView) findViewById(R.id.iv_qrcode);
        close= (ImageView) findViewById(R.id.iv_qrcodeclose);
        rlQrCode= (RelativeLayout) findViewById(R.id.rl_qrcode);
        des1.setText(data.getMaxMessage());
        des2.setText(data.getMinMessage());
        // The bitmap is set as the image view's background rather than its image source.
        iv_qrcode.setBackground(new BitmapDrawable(bitmap));
        // 长按保存二维码
        rlQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Saves the whole RelativeLayout, text included, not just the bitmap.
                if(MyUtils.saveQrCode(activity,rlQrCode,name)){
                    ToastUtils.show(activity, activity.getString(R.string.toast_save_success));
                }else {
                    ToastUtils.show(activity, activity.getString(R.string.toast_save_failed));
                }

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

    }
    /**
     * Null until onCreate has run, which happens on the first show().
     */
    public ImageView getCloseView(){
        return close;
    }
}
