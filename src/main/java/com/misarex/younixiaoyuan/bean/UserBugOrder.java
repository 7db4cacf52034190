/*
 * Holds one shop order read from JSON by Gson: the outer class carries order-level values, list
 * holds ListBean entries, and each entry carries one GoodsBean for its product. Gson fills fields
 * by matching JSON keys to field names, so a field's name, not its getter, decides which key it
 * reads, and keys with no matching field are ignored. Nothing here computes or checks values;
 * every getter returns its stored field and every setter overwrites it. Keys absent from the JSON
 * leave numbers at zero and objects and lists null, apart from why.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.util.List;

public class UserBugOrder {
    /**
     * Read from the top-level userID key only; ListBean has its own userID filled from keys inside
     * each list entry, and no code here keeps the two in step.
     */
    private int  userID;        //会员账号
    private int  couponID;      //优惠券编号
    /**
     * The spelling shopingOrderID is also the JSON key Gson matches, so correcting the field name
     * would stop the value being read.
     */
    private int  shopingOrderID;    //购物订单编号
    private String  shopName;   //店铺名称
    private String  deliveryWay;    //配送方式
    /**
     * Kept as a String, so the code keeps its exact text, including leading zeros when the JSON
     * sends it quoted.
     */
    private String  deliveryCode;    //验证码
    private String  showPayWay;    //显示支付方式
    private String  address;        //收货地址
    /**
     * A long, unlike distributionTime and zitiTime, which are Strings; a fractional JSON number
     * here, such as 1.5, makes Gson throw rather than round.
     */
    private long  deliveryTime;       //送达时间
    private String  orderNo;        //订单号
    /**
     * An int flag rather than a boolean: the JSON must carry a number here, since a true or false
     * value makes Gson throw, and a missing key leaves 0.
     */
    private int  isDelete;        //是否已删除
    private String  profile;        //简介
    private String  mobile;        //手机号
    /**
     * Stored as a double, so arithmetic on it follows binary floating point, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004 rather than 0.3.
     */
    private double allMoney;        //总金额
    private double  deliveryFee;    //运费
    private long  createTime;        //创建时间
    private String payStatus;       //支付时间状态
    private String payWay;       //支付方式
    private String receivStatus;        //收货时间状态
    /**
     * Not derived from allMoney, deliveryFee, couponMoney or vipMoney; each holds whatever its own
     * key supplies and this class computes none from the others.
     */
    private double orderMoney;
    private String orderStatus;  //订单状态

    /**
     * Starts as an empty string, so when the JSON has no why key getWhy returns "" where the other
     * String fields would return null.
     */
    private String why = "";

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }
    public int getCouponID() {
        return couponID;
    }
    public void setCouponID(int couponID) {
        this.couponID = couponID;
    }

    public double getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(double vipMoney) {
        this.vipMoney = vipMoney;
    }

    /**
     * Declared after its accessors; neither Java nor Gson depends on declaration order, so moving
     * it changes nothing in parsing.
     */
    private double vipMoney;
    public String getZitiTime() {
        return zitiTime;
    }

    public void setZitiTime(String zitiTime) {
        this.zitiTime = zitiTime;
    }

    /**
     * Kept as a String, so Gson accepts either a quoted value or a bare number here and passes the
     * text through unparsed.
     */
    private String zitiTime;
    public String getShowPayWay() {
        return showPayWay;
    }

    public void setShowPayWay(String showPayWay) {
        this.showPayWay = showPayWay;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;
    private String distributionTime;       //配送时间
    private String message;       //客户留言
    private String introductionToThe;       //系统介绍
    public String getIntroductionToThe() {
        return introductionToThe;
    }
    public void setIntroductionToThe(String introductionToThe) {
        this.introductionToThe = introductionToThe;
    }

    /**
     * An int while the other amounts are doubles: a JSON value of 12 or 12.0 is read as 12, but
     * 12.5 makes Gson throw instead of truncating.
     */
    private int  orderOldMoney;    //订单原始金额

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * Not derived from orderStatus, payStatus or receivStatus; it is read from its own key as
     * given.
     */
    private String statusType;       //显示状态
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    public int getShopingOrderID() {
        return shopingOrderID;
    }

    public void setShopingOrderID(int shopingOrderID) {
        this.shopingOrderID = shopingOrderID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * Order-level int flag, read separately from the per-entry isVipOrder in ListBean.
     */
    private int  isBuyVip;        //是否购买Vip

    public int getIsBuyVip() {
        return isBuyVip;
    }

    public void setIsBuyVip(int isBuyVip) {
        this.isBuyVip = isBuyVip;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    private long  modifyTime;

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }




    public String getDistributionTime() {
        return distributionTime;
    }

    public void setDistributionTime(String distributionTime) {
        this.distributionTime = distributionTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getOrderOldMoney() {
        return orderOldMoney;
    }

    public void setOrderOldMoney(int orderOldMoney) {
        this.orderOldMoney = orderOldMoney;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSchoolShopID() {
        return schoolShopID;
    }

    public void setSchoolShopID(int schoolShopID) {
        this.schoolShopID = schoolShopID;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    /**
     * The field is literally named getIntegral, so its accessors become getGetIntegral and
     * setGetIntegral while the JSON key Gson reads stays getIntegral.
     */
    public int getGetIntegral() {
        return getIntegral;
    }

    public void setGetIntegral(int getIntegral) {
        this.getIntegral = getIntegral;
    }

    public int getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(int schoolID) {
        this.schoolID = schoolID;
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

    /**
     * Separate from mobile: each is filled only from its own JSON key, so one may be set while the
     * other stays null.
     */
    private String phone;
    private int schoolShopID;
    private double couponMoney;
    private int getIntegral;
    private int schoolID;

    /**
     * status, orderStatus, payStatus, receivStatus and statusType are five separate keys; setting
     * one never changes another.
     */
    private String status;
    /**
     * Gson uses the declared element type to build ListBean objects; an empty JSON array gives an
     * empty list, but a missing key leaves the field null, so loops over getList need a null
     * check.
     */
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of list, static so Gson can build it without an enclosing UserBugOrder. Its
     * userID, shopingOrderID, allMoney, schoolID, schoolShopID, createTime, modifyTime and
     * isDelete come only from keys inside the entry and are distinct from the outer fields of the
     * same names.
     */
    public static class ListBean {
        private long createTime;
        private int isDelete;
        /**
         * Parsed as GoodsBean from the nested goods object; it stays null when an entry has no
         * goods key, so chained calls such as getGoods().getGoodsName() need a null check first.
         */
        private GoodsBean goods;
        private int entityID;
        private int isDiscount;

        /**
         * Returns whatever Gson().fromJson yields for this string and ListBean.class. No null or format
         * check is done here.
         */
        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public double getOldMoney() {
            return oldMoney;
        }

        public void setOldMoney(double oldMoney) {
            this.oldMoney = oldMoney;
        }

        public int getIsVipOrder() {
            return isVipOrder;
        }

        public void setIsVipOrder(int isVipOrder) {
            this.isVipOrder = isVipOrder;
        }

        /**
         * A double, whereas the outer orderOldMoney is an int, so a fractional amount such as 12.5
         * parses here without error.
         */
        private double oldMoney;
        /**
         * Per-entry int flag, independent of the outer isBuyVip.
         */
        private int isVipOrder;
        public int getGoodsID() {
            return goodsID;
        }
        public void setGoodsID(int goodsID) {
            this.goodsID = goodsID;
        }

        private int goodsID;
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

        public int getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }

        public int getShopingOrderID() {
            return shopingOrderID;
        }

        public void setShopingOrderID(int shopingOrderID) {
            this.shopingOrderID = shopingOrderID;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        private int shopingOrderID;
        private int userID;

        public double getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(double allMoney) {
            this.allMoney = allMoney;
        }

        private double allMoney;
        public int getGoodsCount() {
            return goodsCount;
        }
        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }
        /**
         * Read as given; allMoney for the entry is not computed from goodsCount and the goods
         * prices in this class.
         */
        private int goodsCount;
        public long getModifyTime() {
            return modifyTime;
        }
        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }
        private long modifyTime;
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
        private int schoolShopID;
        public int getSchoolID() {
            return schoolID;
        }
        public void setSchoolID(int schoolID) {
            this.schoolID = schoolID;
        }
        private int schoolID;

        /**
         * Product record inside one list entry. Its isDelete, isDiscount, entityID, createTime and
         * modifyTime come from keys inside the goods object and are separate from the ListBean
         * fields sharing those names.
         */
        public static class GoodsBean {
            private String goodsImg;
            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }
            private int isRecommend;
            /**
             * saleMoney, membersMoney, wholesaleMoney and discountMoney are independent doubles;
             * this class chooses none of them as the price, leaving that to the caller.
             */
            private double saleMoney;
            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }
            private int salesNumber;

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

            private int isDelete;
            private double membersMoney;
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
            private double wholesaleMoney;
            /**
             * An int, while discountMoney is a double and isDiscount a separate int flag; none is
             * derived from another here.
             */
            private int discount;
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

            private int entityID;

            private String remark;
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

            private double discountMoney;
            private int isDiscount;
            public int getInventoryNumber() {
                return inventoryNumber;
            }

            public void setInventoryNumber(int inventoryNumber) {
                this.inventoryNumber = inventoryNumber;
            }

            /**
             * inventoryNumber, leastCount and warningCount are plain ints with no comparison among
             * them in this class.
             */
            private int inventoryNumber;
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

            private String unit;
            private String unitRemark;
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

            private long modifyTime;
            private long createTime;
            public int getLeastCount() {
                return leastCount;
            }

            public void setLeastCount(int leastCount) {
                this.leastCount = leastCount;
            }

            private int leastCount;
            private String goodsCodeImg;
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

            private int rank;
            private int warningCount;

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

            private String goodsName;
            private int categoryID;
            private int isHot;

            /**
             * Parses one goods object on its own, the same way Gson fills goods during a full
             * order read; a new Gson is made per call and malformed JSON makes fromJson throw
             * JsonSyntaxException.
             */
            public static GoodsBean objectFromData(String str) {

                return new Gson().fromJson(str, GoodsBean.class);
            }
        }
    }
}
