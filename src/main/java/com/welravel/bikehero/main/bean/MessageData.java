/*
 * Holds one home-list message: whether it is image text, its send time, title, cover and content,
 * all passed through plain accessors.
 */
package com.welravel.bikehero.main.bean;

import java.util.Date;

/**
 * One message of the home message list.
 */
public class MessageData {
    /**
     * Defaults to false when the value is unset.
     */
    private boolean imageText;
    /**
     * The getter returns the stored Date itself, and Date is mutable, so a caller that changes it
     * changes this message's time.
     */
    private Date sendTime;
    private String title;
    private String cover;
    private String content;

    public boolean getImageText() {
        return imageText;
    }

    public void setImageText(boolean imageText) {
        this.imageText = imageText;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
