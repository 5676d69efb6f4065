/*
 * Carries professions in groups: each ItemsBean is a named group with a select flag and its own
 * list of JobListBean entries, each made of an id and a name. The usual success flag and error
 * fields come with them.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Professions by group; select is only the choice on screen.
 */
public class JobBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * items stays null until set, so a null check is needed before looping over the groups.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String name;
        /**
         * select defaults to false, so every group starts out unselected until setSelect is
         * called.
         */
        private boolean select;
        /**
         * jobList stays null until set, so a group may have no job list at all, which differs from
         * an empty one.
         */
        private List<JobListBean> jobList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        public void setJobList(List<JobListBean> jobList) {
            this.jobList = jobList;
        }

        /**
         * One profession. id is a long and reads 0 when it is not set.
         */
        public static class JobListBean {
            private long id;
            private String name;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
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
