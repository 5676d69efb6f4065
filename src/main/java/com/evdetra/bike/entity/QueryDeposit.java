/*
 * Holds deposit figures: the total, the remaining amount and the days used, each a boxed Integer.
 */
package com.evdetra.bike.entity;

public class QueryDeposit {
    /**
     * Boxed, so each figure is null rather than 0 when not supplied, and toString prints null for
     * it.
     */
    private Integer depTotal;

    public Integer getDepTotal() {
        return depTotal;
    }

    public void setDepTotal(Integer depTotal) {
        this.depTotal = depTotal;
    }

    private Integer depRemain;

    public Integer getDepRemain() {
        return depRemain;
    }

    public void setDepRemain(Integer depRemain) {
        this.depRemain = depRemain;
    }

    private Integer usedDays;//使用天数

    public Integer getUsedDays() {
        return usedDays;
    }

    public void setUsedDays(Integer usedDays) {
        this.usedDays = usedDays;
    }

    @Override
    public String toString() {
        return "QueryDeposit [depTotal=" + depTotal + ", depRemain=" + depRemain + ", usedDays=" + usedDays + "]";
    }
}
