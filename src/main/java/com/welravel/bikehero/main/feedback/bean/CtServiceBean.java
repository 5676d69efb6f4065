/*
 * Holds the customer service page reply: an outcome flag with error texts, and one item whose
 * three lists give hot questions, common questions grouped under types, and riding guides.
 */
package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Customer service questions: hot ones, common ones by type, and how to ride.
 */
public class CtServiceBean extends BaseBean {
    /**
     * Has no setter, and isSuccess and getSuccess both return it, so either accessor name gives
     * the same value.
     */
    private boolean success;
    private String error;
    /**
     * Underscored name kept as is; getError_description exposes it under the same spelling.
     */
    private String error_description;
    /**
     * May be null, for example on a failed reply; getItem returns it unchecked.
     */
    private CtServiceData item;

    public CtServiceData getItem() {
        return item;
    }

    public void setItem(CtServiceData item) {
        this.item = item;
    }

    /**
     * Hot questions and riding guides are flat lists of CTServiceDes, while common questions add
     * one more level: each CTServiceType carries its own questionList of CTServiceDes.
     */
    public static class CtServiceData {
        private List<CTServiceDes> hotQuestionList;
        private List<CTServiceType> commonQuestionList;
        private List<CTServiceDes> playBikeList;

        public List<CTServiceDes> getHotQuestionList() {
            return hotQuestionList;
        }

        public void setHotQuestionList(List<CTServiceDes> hotQuestionList) {
            this.hotQuestionList = hotQuestionList;
        }

        public List<CTServiceType> getCommonQuestionList() {
            return commonQuestionList;
        }

        public void setCommonQuestionList(List<CTServiceType> commonQuestionList) {
            this.commonQuestionList = commonQuestionList;
        }

        public List<CTServiceDes> getPlayBikeList() {
            return playBikeList;
        }

        public void setPlayBikeList(List<CTServiceDes> playBikeList) {
            this.playBikeList = playBikeList;
        }
    }

    /**
     * Shared entry type: CTServiceType.questionList and CtServiceMoreBean.items both use it, so
     * changing its fields changes all three lists.
     */
    public static class CTServiceDes {
        /**
         * Boxed Long, so a missing id reads as null rather than 0.
         */
        private Long id;
        private String title;
        private String imageUrl;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * A question type: its name and logo head a group, and questionList holds the questions shown
     * under it.
     */
    public static class CTServiceType {
        private Long id;
        private String name;
        private String logo;
        private List<CTServiceDes> questionList;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<CTServiceDes> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<CTServiceDes> questionList) {
            this.questionList = questionList;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Second accessor for the same flag, so code can use either isSuccess or getSuccess.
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
