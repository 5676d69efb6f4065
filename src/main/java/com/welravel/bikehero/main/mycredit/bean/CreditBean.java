/*
 * Carries the member's credit summary in item, alongside the success flag and error fields.
 * CreditData holds the total score, a rank text, an integer change in score, and a list of text
 * tips on raising the score.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The member's credit score.
 */
public class CreditBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * item stays null until set, so reading its fields needs a null check first.
     */
    private CreditData item;

    public CreditData getItem() {
        return item;
    }

    public void setItem(CreditData item) {
        this.item = item;
    }

    public static class CreditData {
        /**
         * sum is a double and can hold fractional scores; changeIntegral is an int, so the two
         * keep different precision.
         */
        private double sum;
        private String rankExplain;
        private int changeIntegral;
        /**
         * A List<String>, the same type ExplainAdapter.setData takes. It is null until set, and
         * that method must not receive null.
         */
        private List<String> improveCreditScore;

        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public String getRankExplain() {
            return rankExplain;
        }

        public void setRankExplain(String rankExplain) {
            this.rankExplain = rankExplain;
        }

        public int getChangeIntegral() {
            return changeIntegral;
        }

        public void setChangeIntegral(int changeIntegral) {
            this.changeIntegral = changeIntegral;
        }

        public List<String> getImproveCreditScore() {
            return improveCreditScore;
        }

        public void setImproveCreditScore(List<String> improveCreditScore) {
            this.improveCreditScore = improveCreditScore;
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
