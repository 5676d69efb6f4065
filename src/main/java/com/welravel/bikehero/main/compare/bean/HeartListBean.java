/*
 * Plain holder filled from the likers response: the common success and error fields and a list of
 * ItemsBean entries, with no logic of its own.
 */
package com.welravel.bikehero.main.compare.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The riders who liked the member's ride.
 */
public class HeartListBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null, not empty, when the response has no items.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * Boxed, so it may be null when the response omits it.
         */
        private Long id;
        /**
         * Defaults to false when the response omits it.
         */
        private boolean praise;
        /**
         * Kept as received; this class does not build or check the path.
         */
        private String headImgPath;
        private String nickName;
        /**
         * Kept as the text received; it is not parsed here.
         */
        private String createTime;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public String getHeadImgPath() {
            return headImgPath;
        }

        public void setHeadImgPath(String headImgPath) {
            this.headImgPath = headImgPath;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same flag as isSuccess.
     */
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
