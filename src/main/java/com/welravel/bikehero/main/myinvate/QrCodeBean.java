/*
 * Holds the parsed reply of the invite QR request: a success flag, an error code with its
 * description, and a QrCodeData item. MyInvatePresenter checks the flag and passes the item to
 * MyInvateActivity.initQrCode, which builds the code image from qrUrl. QrCodeDialog shows the two
 * message strings. All members are plain getters and setters with no checks.
 */
package com.welravel.bikehero.main.myinvate;

import com.welravel.bikehero.api.BaseBean;

public class QrCodeBean extends BaseBean {

    private QrCodeData item;
    private String error;
    private String error_description;
    /**
     * Defaults to false, so a reply that lacks it takes the presenter's error path.
     */
    private boolean success;

    public QrCodeData getItem() {
        return item;
    }

    public void setItem(QrCodeData item) {
        this.item = item;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declared as an inner, non-static class, so an instance is tied to an enclosing QrCodeBean.
     */
    public class QrCodeData {

        /**
         * Shown in the dialog's first text line; minMessage fills the second.
         */
        private String maxMessage;
        /**
         * Path appended to a fixed host in initQrCode to form the encoded QR content.
         */
        private String qrUrl;
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int flag;
        private String minMessage;
        private String helpUrl;
        private String programPage;
        private String imageUrl;

        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getMinMessage() {
            return minMessage;
        }

        public void setMinMessage(String minMessage) {
            this.minMessage = minMessage;
        }

        public String getMaxMessage() {
            return maxMessage;
        }

        public void setMaxMessage(String maxMessage) {
            this.maxMessage = maxMessage;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
        }

        public String getProgramPage() {
            return programPage;
        }

        public void setProgramPage(String programPage) {
            this.programPage = programPage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
