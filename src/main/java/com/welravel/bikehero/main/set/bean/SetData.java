/*
 * One guide entry with an id and a title, both null until set; UserGuideActivity builds the page
 * address from the id and uses the title as the web view's heading.
 */
package com.welravel.bikehero.main.set.bean;

/**
 * One page of the user guide.
 */
public class SetData {
    private Long id;
    private String title;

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
}
