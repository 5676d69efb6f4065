/*
 * Holds one deserialized page of campaigns: the paging count, the campaign entries and the
 * server's success and error fields, all behind plain getters and setters with no logic.
 */
package com.welravel.bikehero.main.campaign;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * One page of campaigns (pages start at 0).
 */
public class CampaignListBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Defaults to 0 when the response carries no value, since it is a primitive int.
     */
    private int totalPages;
    /**
     * Stays null, not empty, when the response carries no content.
     */
    private List<CampaignListData> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<CampaignListData> getContent() {
        return content;
    }

    public void setContent(List<CampaignListData> content) {
        this.content = content;
    }

    public static class CampaignListData {
        /**
         * The boxed Long fields here may be null, unlike the primitives of the outer class.
         */
        private Long id;
        private String activityName;
        /**
         * Kept as the raw number received; no conversion happens in this class.
         */
        private Long activityBeginTime;
        private String imageUrl;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public Long getActivityBeginTime() {
            return activityBeginTime;
        }

        public void setActivityBeginTime(Long activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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
