/*
 * Wrapper of an upload reply: success and the two error fields describe the call, and item holds
 * the stored file's address in UpLoadImgData.url.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of a file upload: the address of the stored file.
 */
public class UpLoadImgBean extends BaseBean {
    /**
     * This flag and the error fields have no setter, so they are filled only by code that writes
     * fields directly; otherwise they stay false and null.
     */
    private boolean success;
    private String error;
    private String error_description;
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

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
