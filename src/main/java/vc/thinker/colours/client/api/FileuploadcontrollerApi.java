package vc.thinker.colours.client.api;

import c.a.k;
import c.a.m;
import c.a.o;

import com.c.a.y;
import com.welravel.bikehero.main.bean.UpLoadImgBean;

import rx.Observable;

public interface FileuploadcontrollerApi {

  /**
   * 图片上传
   */
  @k
  @m(a = "api/fs/upload")
  Observable<UpLoadImgBean> uploadFileV2UsingPOST(@o(a = "fileType") String fileType, @o(a = "file\"; filename=\"file\"") y file);
}
