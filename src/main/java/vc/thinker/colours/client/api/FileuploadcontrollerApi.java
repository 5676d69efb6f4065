/*
 * Retrofit multipart upload with a fileType part and a file part whose part name also carries a
 * filename, so the body is sent as a file field.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.RequestBody;
import com.welravel.bikehero.main.bean.UpLoadImgBean;

import rx.Observable;

public interface FileuploadcontrollerApi {

  /**
   * 图片上传
   */
  @Multipart
  @POST("api/fs/upload")
  Observable<UpLoadImgBean> uploadFileV2UsingPOST(@Part("fileType") String fileType, @Part("file\"; filename=\"file\"") RequestBody file);
}
