package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of a file upload: the address of the stored file.
 */
public class UpLoadImgBean extends BaseBean {
    private UpLoadImgData item;

    public UpLoadImgData getItem() {
        return item;
    }

    public void setItem(UpLoadImgData item) {
        this.item = item;
    }

    public static class UpLoadImgData {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
