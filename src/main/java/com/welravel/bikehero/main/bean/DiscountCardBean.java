/*
 * Discount card response: a BaseBean subclass that carries its own error, error_description and
 * success fields plus one DiscountCardData item. Callers check isSuccess, then read the card
 * details from getItem. The nested DiscountCardData is static, so it can be built and passed
 * without an outer bean. It implements Serializable directly.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

import java.io.Serializable;

public class DiscountCardBean extends BaseBean{
    /**
     * Starts null, so getItem returns null until setItem is called.
     */
    private DiscountCardData item;
    private String error;
    private String error_description;
    /**
     * Defaults to false, so a bean whose success was never set reports failure.
     */
    private boolean success;

    public DiscountCardData getItem() {
        return item;
    }

    public void setItem(DiscountCardData item) {
        this.item = item;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Being static, instances need no enclosing DiscountCardBean. Its Serializable marker is
     * declared here on the nested class itself.
     */
    public static class DiscountCardData implements Serializable{
        private String code;
        /**
         * useType is an int code that defaults to 0, and its values are not interpreted in this
         * class.
         */
        private int useType;
        /**
         * amount is a double with no range check: zero, negative and fractional values are all
         * stored as given.
         */
        private double amount;
        /**
         * These three flags default to false when not set.
         */
        private boolean operation;
        private boolean validCode;
        private boolean timeCode;
        /**
         * The three text fields (cardContext, outmodedContext, tripContent) start null and are
         * only stored and returned here.
         */
        private String cardContext;
        private String outmodedContext;
        private String tripContent;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTripContent() {
            return tripContent;
        }

        public void setTripContent(String tripContent) {
            this.tripContent = tripContent;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public boolean isOperation() {
            return operation;
        }

        public void setOperation(boolean operation) {
            this.operation = operation;
        }

        public boolean isValidCode() {
            return validCode;
        }

        public void setValidCode(boolean validCode) {
            this.validCode = validCode;
        }

        public boolean isTimeCode() {
            return timeCode;
        }

        public void setTimeCode(boolean timeCode) {
            this.timeCode = timeCode;
        }

        public String getCardContext() {
            return cardContext;
        }

        public void setCardContext(String cardContext) {
            this.cardContext = cardContext;
        }

        public String getOutmodedContext() {
            return outmodedContext;
        }

        public void setOutmodedContext(String outmodedContext) {
            this.outmodedContext = outmodedContext;
        }
    }


}
