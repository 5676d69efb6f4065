package com.welravel.bikehero.main.member;

import com.welravel.bikehero.api.BaseBean;

/**
 * A text of the system copy (lines split by CR LF).
 */
public class SystemDesBean extends BaseBean {
    private SystemDesData item;

    public SystemDesData getItem() {
        return item;
    }

    public void setItem(SystemDesData item) {
        this.item = item;
    }

    public static class SystemDesData {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
