/*
 * Wraps one exchange entry in goodsConvert next to the texts xyCount, yqCount, xyMsg and a
 * gotoUrl. The counts are Strings, so comparing them needs parsing, and every field stays null or
 * 0 unless filled reflectively.
 */
package com.misarex.younixiaoyuan.bean;

public class GoodsConvertBean {

    private GoodsConvertBeanX goodsConvert;
    private String xyCount;
    private String yqCount;
    private String xyMsg;
    private String gotoUrl;

    public GoodsConvertBeanX getGoodsConvert() {
        return goodsConvert;
    }

    public String getXyCount() {
        return xyCount;
    }

    public String getYqCount() {
        return yqCount;
    }

    public String getXyMsg() {
        return xyMsg;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    /**
     * Its endTime and entityID are numbers, unlike the text status, freight and orderNo.
     */
    public static class GoodsConvertBeanX {

        private String status;
        private String freight;
        private String orderNo;
        private long endTime;
        private int entityID;

        public String getStatus() {
            return status;
        }

        public String getFreight() {
            return freight;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getEntityID() {
            return entityID;
        }
    }
}
