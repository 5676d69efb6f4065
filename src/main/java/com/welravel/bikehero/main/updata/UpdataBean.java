/*
 * Describes the newest app version for the update flow: whether the update must be taken, a note
 * to show, and a list of markets, each named by its package and flagged lastMarket. All fields are
 * plain values filled from a reply, and marketList is null when the reply has none.
 */
package com.welravel.bikehero.main.updata;

import java.util.List;

/**
 * The newest version: forced or not, its notes and the markets that have it.
 */
public class UpdataBean {
    private boolean forced_updating;
    private String remark;
    private List<Market> marketList;

    public boolean isForced_updating() {
        return forced_updating;
    }

    public void setForced_updating(boolean forced_updating) {
        this.forced_updating = forced_updating;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Market> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<Market> marketList) {
        this.marketList = marketList;
    }

    public static class Market {
        /**
         * The package name of a store app, in the same form that MyUtils.getInstalledMarketPkgs
         * returns and MyUtils.startMarket takes.
         */
        private String marketPackage;
        private boolean lastMarket;

        public String getMarketPackage() {
            return marketPackage;
        }

        public void setMarketPackage(String marketPackage) {
            this.marketPackage = marketPackage;
        }

        public boolean isLastMarket() {
            return lastMarket;
        }

        public void setLastMarket(boolean lastMarket) {
            this.lastMarket = lastMarket;
        }
    }
}
