/*
 * Holds a record made of header values and a list of ListBean rows, where each row holds one
 * GoodsBean. The three classes are plain fields with getters and setters, with no logic linking
 * one field to another. All three implement Serializable, so the whole tree can be passed on as
 * one serialized object. Each nested class can parse a single JSON object of its own type through
 * Gson in objectFromData. There, each JSON key fills only the field of the same name in that
 * class, so entityID, createTime and receivStatus at different levels never share a value. The
 * outer class has no parse method of its own.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Every field type is a primitive, a String, a List or a Serializable nested class, so default
 * Java serialization covers the whole tree. This holds only if the List stored in list is itself
 * serializable; the ArrayList that Gson builds for a JSON array is.
 */
public class ShopStockDetailsBean implements Serializable {
    private String no;
    private String shopName;
    private String addre;
    /**
     * money is a double, so a value such as 0.1 is held only approximately, and sums built from it
     * can drift in the last digits.
     */
    private double money;
    private String payWay;
    /**
     * createTime and payTime are long, so values past the int range fit. Either one stays 0 when
     * it is never set.
     */
    private long createTime;
    private long payTime;
    /**
     * payStatus, receivStatus and dealStatus are free strings. Nothing in this class checks them
     * against a fixed set of values.
     */
    private String payStatus;
    private String receivStatus;
    private String username;
    private String mobile;
    /**
     * entityID here is independent of the entityID inside each ListBean and each GoodsBean.
     */
    private int entityID;
    private String dealStatus;
    /**
     * list stays null, not empty, when no rows are set, so callers must check it before iterating.
     */
    private List<ListBean> list;
    /**
     * showPayWay is a separate field from payWay. No setter links the two, so changing one leaves
     * the other as it was.
     */
    private String showPayWay;

    public String getShowPayWay() {
        return showPayWay;
    }

    public void setShowPayWay(String showPayWay) {
        this.showPayWay = showPayWay;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getEntityID() {
        return entityID;
    }

    public void setEntityID(int entityID) {
        this.entityID = entityID;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getAddre() {
        return addre;
    }

    public void setAddre(String addre) {
        this.addre = addre;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getReceivStatus() {
        return receivStatus;
    }

    public void setReceivStatus(String receivStatus) {
        this.receivStatus = receivStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it needs no enclosing ShopStockDetailsBean and can be created on its own by Gson
     * or by objectFromData. Its entityID, createTime and receivStatus are separate from the outer
     * fields of the same names.
     */
    public static class ListBean implements Serializable {
        private int uniWarehouseCount;
        /**
         * unitMoney and allMoney are both stored exactly as given. Nothing here computes allMoney
         * from unitMoney and a count, so the two can disagree.
         */
        private double unitMoney;
        /**
         * isDelete is kept as an int, so Gson fills it only from a JSON number and rejects a JSON
         * true or false for it.
         */
        private int isDelete;
        /**
         * goods is null when the source JSON has no goods object for this row.
         */
        private GoodsBean goods;
        private int entityID;
        private int userID;
        private double allMoney;
        private int schoolShopStockLogID;
        private int uniWarehouseID;
        /**
         * modifyTime and createTime are long, and each stays 0 when the source has no such key.
         */
        private long modifyTime;
        private long createTime;
        private int schoolShopID;
        private int rank;
        private String receivStatus;

        /**
         * Builds a ListBean from str by calling fromJson on a fresh Gson. Passing ListBean.class fixes the
         * result type, so no cast is needed. A new Gson is created on every call.
         */
        public static ListBean objectFromData(String str) {

            // Keys in str that match no field are skipped, and fields with no key keep 0, 0.0 or
            // null. A nested goods object is parsed into GoodsBean by the same call.
            return new Gson().fromJson(str, ListBean.class);
        }

        public int getUniWarehouseCount() {
            return uniWarehouseCount;
        }

        public void setUniWarehouseCount(int uniWarehouseCount) {
            this.uniWarehouseCount = uniWarehouseCount;
        }

        public double getUnitMoney() {
            return unitMoney;
        }

        public void setUnitMoney(double unitMoney) {
            this.unitMoney = unitMoney;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public int getEntityID() {
            return entityID;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public double getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(double allMoney) {
            this.allMoney = allMoney;
        }

        public int getSchoolShopStockLogID() {
            return schoolShopStockLogID;
        }

        public void setSchoolShopStockLogID(int schoolShopStockLogID) {
            this.schoolShopStockLogID = schoolShopStockLogID;
        }

        public int getUniWarehouseID() {
            return uniWarehouseID;
        }

        public void setUniWarehouseID(int uniWarehouseID) {
            this.uniWarehouseID = uniWarehouseID;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getSchoolShopID() {
            return schoolShopID;
        }

        public void setSchoolShopID(int schoolShopID) {
            this.schoolShopID = schoolShopID;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getReceivStatus() {
            return receivStatus;
        }

        public void setReceivStatus(String receivStatus) {
            this.receivStatus = receivStatus;
        }

        /**
         * Static and Serializable like ListBean, so a ListBean that holds one serializes it along
         * with itself. It repeats isDelete, entityID, rank, createTime and modifyTime with values
         * of its own.
         */
        public static class GoodsBean implements Serializable {
            private String goodsImg;
            /**
             * isRecommend, isHot, isDelete and isDiscount are ints, not booleans, so they must be
             * compared as numbers. A JSON true or false will not parse into them.
             */
            private int isRecommend;
            /**
             * saleMoney, membersMoney, wholesaleMoney and discountMoney are separate doubles. None
             * of them is derived from another here.
             */
            private double saleMoney;
            private int isHot;
            private int salesNumber;
            private int isDelete;
            private double membersMoney;
            private double wholesaleMoney;
            /**
             * discount is an int while discountMoney is a double. Neither is computed from the
             * other or from saleMoney in this class.
             */
            private int discount;
            private int entityID;
            private String remark;
            private double discountMoney;
            private int isDiscount;
            /**
             * inventoryNumber, leastCount and warningCount are independent ints, and no code here
             * compares them with each other.
             */
            private int inventoryNumber;
            private String unit;
            private String unitRemark;
            private long modifyTime;
            private int leastCount;
            private long createTime;
            private String goodsCodeImg;
            private int rank;
            private int warningCount;
            private String goodsName;
            private int categoryID;

            /**
             * Parses str as one goods object with a new Gson on each call. A null str gives null,
             * and malformed JSON makes Gson throw JsonSyntaxException. Keys with no matching field
             * are ignored.
             */
            public static GoodsBean objectFromData(String str) {

                return new Gson().fromJson(str, GoodsBean.class);
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public double getSaleMoney() {
                return saleMoney;
            }

            public void setSaleMoney(double saleMoney) {
                this.saleMoney = saleMoney;
            }

            public int getSalesNumber() {
                return salesNumber;
            }

            public void setSalesNumber(int salesNumber) {
                this.salesNumber = salesNumber;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public double getMembersMoney() {
                return membersMoney;
            }

            public void setMembersMoney(double membersMoney) {
                this.membersMoney = membersMoney;
            }

            public double getWholesaleMoney() {
                return wholesaleMoney;
            }

            public void setWholesaleMoney(double wholesaleMoney) {
                this.wholesaleMoney = wholesaleMoney;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getEntityID() {
                return entityID;
            }

            public void setEntityID(int entityID) {
                this.entityID = entityID;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public double getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(double discountMoney) {
                this.discountMoney = discountMoney;
            }

            public int getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(int isDiscount) {
                this.isDiscount = isDiscount;
            }

            public int getInventoryNumber() {
                return inventoryNumber;
            }

            public void setInventoryNumber(int inventoryNumber) {
                this.inventoryNumber = inventoryNumber;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnitRemark() {
                return unitRemark;
            }

            public void setUnitRemark(String unitRemark) {
                this.unitRemark = unitRemark;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getLeastCount() {
                return leastCount;
            }

            public void setLeastCount(int leastCount) {
                this.leastCount = leastCount;
            }

            public String getGoodsCodeImg() {
                return goodsCodeImg;
            }

            public void setGoodsCodeImg(String goodsCodeImg) {
                this.goodsCodeImg = goodsCodeImg;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getWarningCount() {
                return warningCount;
            }

            public void setWarningCount(int warningCount) {
                this.warningCount = warningCount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getCategoryID() {
                return categoryID;
            }

            public void setCategoryID(int categoryID) {
                this.categoryID = categoryID;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }
        }
    }
}
