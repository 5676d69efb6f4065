/*
 * Data holder extending BaseBean that carries an order serial, an Alipay signature string and a
 * WeiXinItemBean; each field starts null and changes only through its setter, which stores the
 * value with no check.
 */
package com.welravel.bikehero.main.member.bean;

import com.welravel.bikehero.api.BaseBean;

public class BuyCardItemBean extends BaseBean {

    private String alipaPpaySignature = null;//alipayPayment 支付宝充值的签名
    private String sn = null;//订单Sn
    /**
     * Stays null until setWeiXinPaymet runs, and the getter hands back the same object.
     */
    private WeiXinItemBean weiXinPaymet = null;

    public WeiXinItemBean getWeiXinPaymet() {
        return weiXinPaymet;
    }

    public void setWeiXinPaymet(WeiXinItemBean weiXinPaymet) {
        this.weiXinPaymet = weiXinPaymet;
    }

    public String getAlipaPpaySignature() {
        return alipaPpaySignature;
    }

    public void setAlipaPpaySignature(String alipaPpaySignature) {
        this.alipaPpaySignature = alipaPpaySignature;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
