/*
 * Wrapper of the company-card list reply: success and the two error fields describe the call, and
 * items holds one AccompanyListData per card, with its id and name.
 */
package com.welravel.bikehero.main.bindcard;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The member's company cards.
 */
public class AccompanyListBean extends BaseBean {
    /**
     * No setter, so only direct field writes fill it.
     */
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null when never set; getItems returns this list itself.
     */
    private List<AccompanyListData> items;

    public List<AccompanyListData> getItems() {
        return items;
    }

    public void setItems(List<AccompanyListData> items) {
        this.items = items;
    }

    public static class AccompanyListData {
        private long id;
        private String cardName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }
    }

    /**
     * isSuccess and getSuccess both read the same field, so either name works.
     */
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
