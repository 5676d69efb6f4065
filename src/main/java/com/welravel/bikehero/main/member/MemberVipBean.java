/*
 * Holds a member VIP response: a success flag, an error code and description, and one data item.
 * The item describes the member's VIP state: whether cards can be bought, the end time, the
 * remaining count, int status and type codes, an image URL, the cards on offer and a list of
 * titled text blocks. Both nested classes are inner, not static, so each instance is tied to an
 * enclosing MemberVipBean.
 */
package com.welravel.bikehero.main.member;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.bean.MemberVipCardBean;

import java.util.ArrayList;
import java.util.List;

public class MemberVipBean extends BaseBean
{

    /**
     * Null unless set, so getItem returns null for a bean that carried no item.
     */
    private MemberVipData item;
    private String        error;
    private String        error_description;
    /**
     * Defaults to false, so a bean whose flag was never set reads as failed.
     */
    private boolean       success;

    public MemberVipData getItem()
    {
        return item;
    }

    public void setItem(MemberVipData item)
    {
        this.item = item;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public String getError_description()
    {
        return error_description;
    }

    public void setError_description(String error_description)
    {
        this.error_description = error_description;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }


    public class MemberVipData
    {
        /**
         * Defaults to false until set.
         */
        private boolean              canByCard;
        /**
         * Starts as an empty string, so getEndTime returns non-null unless setEndTime stores null.
         */
        private String               endTime         = "";
        /**
         * The count and the two int codes default to 0, and their values are not interpreted in
         * this class.
         */
        private int                  surplusNum;
        private int                  status;
        private int                  vipType;
        private String               imgUrl;
        /**
         * Both lists start empty, so the getters return a non-null list unless a setter stores
         * null.
         */
        private List<MemberVipCardBean> vipCardList     = new ArrayList<>();
        private List<MemberVipText> sysCopyWriterList = new ArrayList<>();

        public String getImgUrl()
        {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl)
        {
            this.imgUrl = imgUrl;
        }

        public List<MemberVipText> getSysCopyWriterList()
        {
            // Returns the stored list itself, so changes made by the caller alter this object.
            return sysCopyWriterList;
        }

        public void setSysCopyWriterList(List<MemberVipText> sysCopyWriterList)
        {
            // Replaces the reference with the caller's list; the list is not copied.
            this.sysCopyWriterList = sysCopyWriterList;
        }

        public boolean isCanByCard()
        {
            return canByCard;
        }

        public void setCanByCard(boolean canByCard)
        {
            this.canByCard = canByCard;
        }

        public int getStatus()
        {
            return status;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public int getSurplusNum()
        {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum)
        {
            this.surplusNum = surplusNum;
        }

        public int getVipType()
        {
            return vipType;
        }

        public void setVipType(int vipType)
        {
            this.vipType = vipType;
        }

        public String getEndTime()
        {
            return endTime;
        }

        public void setEndTime(String endTime)
        {
            this.endTime = endTime;
        }

        public List<MemberVipCardBean> getVipCardList()
        {
            return vipCardList;
        }

        public void setVipCardList(List<MemberVipCardBean> vipCardList)
        {
            this.vipCardList = vipCardList;
        }

    }

    /**
     * One titled text block, a short title plus its content; both fields are null until set.
     */
    public class MemberVipText
    {
        private String content;
        private String titleMin;

        public String getContent()
        {
            return content;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public String getTitleMin()
        {
            return titleMin;
        }

        public void setTitleMin(String titleMin)
        {
            this.titleMin = titleMin;
        }
    }

}
