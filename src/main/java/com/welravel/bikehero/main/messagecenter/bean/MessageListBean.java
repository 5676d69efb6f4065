/*
 * Carries one page of system messages: a success flag, an error code and description, the total
 * page count, and this page's rows as ContentBean objects. The status fields have getters only,
 * while totalPages and content can also be set. A current page number below totalPages means more
 * pages follow.
 */
package com.welravel.bikehero.main.messagecenter.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.Date;
import java.util.List;

/**
 * One page of the system messages.
 */
public class MessageListBean extends BaseBean {
    /**
     * success has no setter and defaults to false, so a response that never sets it reads as a
     * failure.
     */
    private boolean success;
    private String error;
    private String error_description;
    /**
     * totalPages defaults to 0 when unset. With a current page of 1, the test page < totalPages is
     * then false, so no further page appears to exist.
     */
    private int totalPages;
    /**
     * content stays null until it is set, so readers must handle a null list as well as an empty
     * one.
     */
    private List<ContentBean> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One message row. bizId is a long, wider than the int id, so it can hold values above
     * 2147483647.
     */
    public static class ContentBean {
        private int id;
        private int type;
        private long bizId;
        private String title;
        private String content;
        /**
         * sendTime is a mutable java.util.Date returned as the same reference, so changing the
         * returned Date changes this row too.
         */
        private Date sendTime;
        private String cover;
        /**
         * param1 to param5 are five loose string slots that this class gives no fixed meaning;
         * each is null until set.
         */
        private String param1;
        private String param2;
        private String param3;
        private String param4;
        private String param5;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getBizId() {
            return bizId;
        }

        public void setBizId(long bizId) {
            this.bizId = bizId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Date getSendTime() {
            return sendTime;
        }

        public void setSendTime(Date sendTime) {
            this.sendTime = sendTime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public String getParam2() {
            return param2;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public String getParam3() {
            return param3;
        }

        public void setParam3(String param3) {
            this.param3 = param3;
        }

        public String getParam4() {
            return param4;
        }

        public void setParam4(String param4) {
            this.param4 = param4;
        }

        public String getParam5() {
            return param5;
        }

        public void setParam5(String param5) {
            this.param5 = param5;
        }
    }

    /**
     * isSuccess and getSuccess read the same field, so they always agree.
     */
    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * error and error_description have no setters, so code outside this class can only read them.
     */
    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
