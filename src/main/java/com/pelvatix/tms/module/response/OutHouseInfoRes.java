/*
 * Pairs a total, held as a string, with a list of entries. Each entry links a demand name to an
 * array of goods names. Both classes are plain holders with getters and setters only.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

public class OutHouseInfoRes {

    /**
     * demandSum : 4
     * info : [{"demandName":"...","goodNames":["..."]}]
     */

    private String demandSum;
    private List<OutHouseInfo> info;

    public String getDemandSum() {
        return demandSum;
    }

    public void setDemandSum(String demandSum) {
        this.demandSum = demandSum;
    }

    public List<OutHouseInfo> getInfo() {
        return info;
    }

    public void setInfo(List<OutHouseInfo> info) {
        this.info = info;
    }

    public static class OutHouseInfo {

        private String demandName;
        /**
         * getGoodNames returns this array itself, so edits to its elements change this object. It
         * is null if never set.
         */
        private String[] goodNames;

        public String getDemandName() {
            return demandName;
        }

        public void setDemandName(String demandName) {
            this.demandName = demandName;
        }

        public String[] getGoodNames() {
            return goodNames;
        }

        public void setGoodNames(String[] goodNames) {
            this.goodNames = goodNames;
        }
    }


}
