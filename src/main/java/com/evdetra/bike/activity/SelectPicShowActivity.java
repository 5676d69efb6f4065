/*
 * Lets the user crop a chosen picture and upload it as their avatar. onCreate shows the image
 * whose URI arrives in the "Clip" extra, and the commit button writes the cropped bitmap to a PNG
 * file. updateUserPortrait then POSTs to the portrait endpoint to get an upload token and hands
 * the file to UploadManager. When that upload reports status 200, it closes the screen and posts a
 * ModifyHeadProtrait event. headFile and dialog are fields because the click handler sets them and
 * the asynchronous callbacks read them later, so the file must be written before
 * updateUserPortrait is called.
 */
package com.evdetra.bike.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.clip.ClipImageView;
import com.evdetra.bike.entity.ModifyHeadProtrait;
import com.evdetra.bike.entity.QiNiuPicUrl;
import com.evdetra.bike.entity.QiNiuToken;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectPicShowActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SelectPicShowActivity.class.getSimpleName();
    private ClipImageView imageView;
    private Button btnCommit;
    /**
     * Set on each commit click and read again in the upload callback, both for the upload itself
     * and for the local path sent in the event.
     */
    private File headFile;
    private ImageView ivBack;
    /**
     * A new dialog is created for each upload, and every callback outcome cancels it.
     */
    private ProgressDialog dialog;
    /**
     * Built once per activity from HttpUtil's shared configuration and reused for every commit.
     */
    private UploadManager uploadManager = new UploadManager(HttpUtil.qiniuConfiguration());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        AppUtil.setColor(this,this.getResources().getColor(R.color.system_title_bg));
        initView();
        initGetIntent();
    }

    private void initView() {
        imageView = findViewById(R.id.clip_iv);
        btnCommit = findViewById(R.id.btn_commit);
        ivBack = findViewById(R.id.iv_personal_info_back);
        ivBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    private void initGetIntent() {
        Intent intent = getIntent();
        if (intent != null){
            // Expects the "Clip" extra to hold the picture's URI as a string, which the crop view
            // then loads.
            Uri uri = Uri.parse(intent.getStringExtra("Clip"));
            imageView.setImageURI(uri);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_personal_info_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.btn_commit:
                // clip() returns a bitmap of the region the user framed in the crop view.
                Bitmap bitmap = imageView.clip();
                // A fixed file name in the app root directory, so each commit replaces the
                // previous crop; SettingActivity deletes this same path on logout.
                headFile = new File(FileUtils.getRootFile(BikeApplication.getContext()),"headPicClip.PNG");
                if (headFile.exists()){
                    headFile.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(headFile);
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // If the file can't be written, the method returns before any network request,
                    // so no token is requested for a missing file.
                    Toast.makeText(SelectPicShowActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(SelectPicShowActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs only after the PNG has been written and closed, because the upload callback
                // reads headFile from disk.
                updateUserPortrait();
                break;
        }
    }

    private void updateUserPortrait() {
        dialog= new ProgressDialog(SelectPicShowActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user can't dismiss it while a request is in flight; only the
        // callbacks close it.
        dialog.setCancelable(false);
        dialog.setMessage("正在上传头像");
        dialog.show();
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(SelectPicShowActivity.this);
        String subToken = mPreferences.getString("encryption_str", null);
        String userNum = mPreferences.getString("save_user_num", null);

        String mCreateRandom = StringUtil.createRandom(false, 10);
        String mUnion = MobileInfoUtil.getMobileInfoAll(SelectPicShowActivity.this);
        // The token source joins the stored token, user number, device info and a 10-character
        // random string with '&', for example "tok&1001&info&Ab3dE5fG7h".
        String mSource = subToken + "&" + userNum + "&" + mUnion + "&" + mCreateRandom;
        String mDestine = "";
        try {
            // URL-encoding turns each '&' into %26, so the four parts stay inside the single Token
            // query value instead of splitting into separate parameters.
            mDestine = URLEncoder.encode(mSource, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The user number goes into the path, and the encoded source is the Token query value; if
        // encoding failed, Token is sent empty.
        String httpAddress = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/user/" + userNum + "/portrait?Token=" + mDestine;
        // The form body is empty, since everything the request needs is in the URL.
        RequestBody body = new FormBody.Builder()
                .build();
        HttpUtil.sendOkHttpPost(httpAddress, body, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read to a string here, on the callback thread, because an OkHttp
                // body can be consumed only once and must not be read on the UI thread.
                final String string = response.body().string();
                int responseCode = response.code();
                L.v("Select", "string length= " + string.length());
                // Parsing, the dialog and toasts all happen on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QiNiuToken qiNiuToken = null;
                        try {
                            // Malformed JSON is caught, which leaves qiNiuToken null and falls
                            // into the failure branch below.
                            qiNiuToken = new Gson().fromJson(string, QiNiuToken.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A non-2xx status, an unparsable body or a missing token all lead to the
                        // same failure toast, and no upload starts.
                        if (!response.isSuccessful() || qiNiuToken == null || qiNiuToken.getToken() == null) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            Toast.makeText(SelectPicShowActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Uploads the PNG under the key "headProtrait.png" with the server-issued
                        // token; the trailing null passes no upload options.
                        uploadManager.put(headFile, "headProtrait.png", qiNiuToken.getToken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // The response body is parsed only to log the returned URL; it
                                // plays no part in deciding success.
                                if (info.response != null) {
                                    String resp = info.response.toString();
                                    QiNiuPicUrl niuPicUrl = new Gson().fromJson(resp, QiNiuPicUrl.class);
                                    L.e(TAG, "niuPicUrl= " + niuPicUrl.getUrl() + resp);
                                }
                                // Only status 200 counts as success; any other code, including
                                // network errors, shows the failure toast.
                                if (200 == info.statusCode) {
                                    if (dialog != null) {
                                        L.e(TAG, "dialog.status= " + dialog.isShowing());
                                        dialog.cancel();
                                        Toast.makeText(SelectPicShowActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                        AppActivityManager.getAppActivityManager().finishActivity(SelectPicShowActivity.this);
                                        //头像上传成功，通知更新本地头像
                                        EventBus.getDefault().post(new ModifyHeadProtrait(true,headFile.getAbsolutePath()));
                                    }
                                } else {
                                    if (dialog != null) {
                                        dialog.cancel();
                                    }
                                    Toast.makeText(SelectPicShowActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, null);
                    }
                });

            }

            @Override
            public void onFailure(IOException ioException) {
                // A transport failure such as a timeout lands here; it closes the dialog and
                // toasts, and the file is left in place.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        L.e(TAG, "ioException= " + ioException.toString());
                        L.e(TAG, "dialog.status= " + dialog.isShowing());
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        Toast.makeText(SelectPicShowActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

}
