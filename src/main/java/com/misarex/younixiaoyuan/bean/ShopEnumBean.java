/*
 * Holds a shop's business hours and a list of distribution time choices.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ShopEnumBean {

    private BusinessTimeBean businessTime;
    private List<DistributionTimeBean> distributionTime;

    public BusinessTimeBean getBusinessTime() {
        return businessTime;
    }

    public List<DistributionTimeBean> getDistributionTime() {
        return distributionTime;
    }

    /**
     * Both hours are strings, so comparing openTimeHour with closeTimeHour needs parsing first.
     */
    public static class BusinessTimeBean {

        private String openTimeHour;
        private String closeTimeHour;

        public String getOpenTimeHour() {
            return openTimeHour;
        }

        public String getCloseTimeHour() {
            return closeTimeHour;
        }
    }

    /**
     * A key and value string pair; the list keeps entries in the order they arrive.
     */
    public static class DistributionTimeBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
