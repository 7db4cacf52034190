/*
 * Holds the parsed form of one shop-page JSON reply: the shop's own record, its categories with
 * their goods, a cart with its goods, a list of coupons, and a vipType string. Gson fills the tree
 * by matching each JSON key to the field of the same name, case-sensitively, and recurses into the
 * nested static classes through the declared field and List element types. Keys absent from the
 * JSON leave fields at null, 0, 0.0 or false, and unknown keys are ignored. The outer class has no
 * parse helper, but each nested class has a static objectFromData that parses a JSON string into
 * that one type with a fresh Gson. GoodsBean also extends the adapter library's SectionEntity and
 * implements Cloneable, so one goods record can be shown as a list row and copied.
 */
package com.misarex.younixiaoyuan.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;

import java.util.List;

/**
 * Root of the tree, with no logic of its own. Unlike its nested classes it has no objectFromData,
 * so the caller parses the whole reply with its own Gson call and ShopPageBean.class.
 */
public class ShopPageBean {

    /**
     * Filled from the "schoolShop" key. It is null when the reply lacks that key, so callers
     * reading shop fields through it must expect null.
     */
    private SchoolShopBean schoolShop;
    /**
     * Kept as raw text from the reply; nothing in this class parses or checks it.
     */
    private String vipType;
    /**
     * Keeps the JSON array order, one entry per category, each carrying its own goods list.
     */
    private List<ShopPageBean.ListCategoryBean> listCategory;
    private List<BaseCouponListBean> baseCouponList;
    /**
     * The key nests twice: {"shopCart":{"shopCart":{"entityID":"c1"},"goodsList":[...]}} gives
     * getShopCart().getShopCart().getEntityID() equal to "c1", and the goods sit at
     * getShopCart().getGoodsList().
     */
    private ShopCartBeanX shopCart;

    public ShopCartBeanX getShopCart() {
        return shopCart;
    }

    public void setShopCart(ShopCartBeanX shopCart) {
        this.shopCart = shopCart;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public SchoolShopBean getSchoolShop() {
        return schoolShop;
    }

    public void setSchoolShop(SchoolShopBean schoolShop) {
        this.schoolShop = schoolShop;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing categories through it
     * changes this bean's data.
     */
    public List<ListCategoryBean> getListCategory() {
        return listCategory;
    }

    public void setListCategory(List<ListCategoryBean> listCategory) {
        this.listCategory = listCategory;
    }

    public List<BaseCouponListBean> getBaseCouponList() {
        return baseCouponList;
    }

    public void setBaseCouponList(List<BaseCouponListBean> baseCouponList) {
        this.baseCouponList = baseCouponList;
    }

    /**
     * Shop record. Every field but sendMoney is a String, so JSON values such as rank, deposit,
     * distribFee or the open and close times arrive as text and callers must parse them
     * themselves.
     */
    public static class SchoolShopBean {

        private String entityID;
        private String schoolID;
        private String shopName;
        private String address;
        /**
         * The only float here. A JSON value of 12.5 reads as 12.5f, and a missing key leaves 0.0f
         * rather than null, so absence and a real zero look the same.
         */
        private float sendMoney;
        private String invite;
        private String shopType;
        private String isHot;
        private String createTime;
        private String remark;
        private String deposit;
        private String openType;
        private String shopStatus;
        private String closeTime;
        private String openTime;
        private String notice;
        private String rank;
        private String shopLogo;
        private String distributionTime;
        private String distribFee;
        private String isPay;
        private String runType;
        /**
         * Typed element class, so each JSON object in the array becomes an AdminListBean.
         */
        private List<AdminListBean> adminList;
        /**
         * Wildcard element type gives Gson no class to map to, so elements come back as Gson's
         * generic values: maps for objects, lists for arrays, Strings, Booleans and numbers as
         * Double, not as goods beans.
         */
        private List<?> goodsList;
        /**
         * Same wildcard typing as goodsList, with the same generic elements.
         */
        private List<?> warnGoodsList;

        /**
         * Creates a new Gson on each call. A null argument yields null, and malformed JSON makes
         * Gson throw its JsonSyntaxException. Only SchoolShopBean fields and its AdminListBean
         * list are filled.
         */
        public static SchoolShopBean objectFromData(String str) {
            return new Gson().fromJson(str, SchoolShopBean.class);
        }

        public String getRunType() {
            return runType;
        }

        public void setRunType(String runType) {
            this.runType = runType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getEntityID() {
            return entityID;
        }

        public void setEntityID(String entityID) {
            this.entityID = entityID;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public float getSendMoney() {
            return sendMoney;
        }

        public void setSendMoney(float sendMoney) {
            this.sendMoney = sendMoney;
        }

        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getDistribFee() {
            return distribFee;
        }

        public void setDistribFee(String distribFee) {
            this.distribFee = distribFee;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getDistributionTime() {
            return distributionTime;
        }

        public void setDistributionTime(String distributionTime) {
            this.distributionTime = distributionTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSchoolID() {
            return schoolID;
        }

        public void setSchoolID(String schoolID) {
            this.schoolID = schoolID;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public List<?> getWarnGoodsList() {
            return warnGoodsList;
        }

        public void setWarnGoodsList(List<?> warnGoodsList) {
            this.warnGoodsList = warnGoodsList;
        }

        /**
         * Returns the live list, so edits through it change the shop record.
         */
        public List<AdminListBean> getAdminList() {
            return adminList;
        }

        public void setAdminList(List<AdminListBean> adminList) {
            this.adminList = adminList;
        }

        public List<?> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<?> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One admin entry of the shop, made of two plain Strings with no format checks.
         */
        public static class AdminListBean {

            private String name;
            private String phone;

            /**
             * Parses one admin object; {"name":"a","phone":"b"} gives getName() "a" and getPhone()
             * "b", while a missing key leaves that field null.
             */
            public static AdminListBean objectFromData(String str) {
                return new Gson().fromJson(str, AdminListBean.class);
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One category paired with the goods listed under it, taken from the "uniCategory" and
     * "schoolShopGoodsList" keys of one array element.
     */
    public static class ListCategoryBean {

        private UniCategoryBean uniCategory;
        /**
         * Each element wraps one GoodsBean together with its activity strings, so goods are
         * reached as getSchoolShopGoodsList().get(i).getGoods().
         */
        private List<SchoolShopGoodsListBean> schoolShopGoodsList;

        /**
         * Parses one category object with its goods array in a single Gson pass, building the
         * nested wrappers and GoodsBean objects.
         */
        public static ListCategoryBean objectFromData(String str) {
            return new Gson().fromJson(str, ListCategoryBean.class);
        }

        public UniCategoryBean getUniCategory() {
            return uniCategory;
        }

        public void setUniCategory(UniCategoryBean uniCategory) {
            this.uniCategory = uniCategory;
        }

        public List<SchoolShopGoodsListBean> getSchoolShopGoodsList() {
            return schoolShopGoodsList;
        }

        public void setSchoolShopGoodsList(List<SchoolShopGoodsListBean> schoolShopGoodsList) {
            this.schoolShopGoodsList = schoolShopGoodsList;
        }

        /**
         * Category header record. rank is text, so ordering by it as a String puts "10" before
         * "9"; convert to a number first when numeric order is needed.
         */
        public static class UniCategoryBean {

            private String entityID;
            private String shopID;
            private String categoryName;
            private String rank;
            private String createTime;

            /**
             * Parses a lone category header; goods are not part of this type.
             */
            public static UniCategoryBean objectFromData(String str) {
                return new Gson().fromJson(str, UniCategoryBean.class);
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getEntityID() {
                return entityID;
            }

            public void setEntityID(String entityID) {
                this.entityID = entityID;
            }

            public String getShopID() {
                return shopID;
            }

            public void setShopID(String shopID) {
                this.shopID = shopID;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
        }

        /**
         * Wrapper that holds one goods record under the "goods" key next to an "activityList"
         * array of strings.
         */
        public static class SchoolShopGoodsListBean {

            private GoodsBean goods;

            /**
             * Null, not an empty list, when the key is absent, so callers iterating it must test
             * for null first.
             */
            private List<String> activityList;

            /**
             * Parses one wrapper; its inner goods object is built as a GoodsBean by the same call.
             */
            public static SchoolShopGoodsListBean objectFromData(String str) {
                return new Gson().fromJson(str, SchoolShopGoodsListBean.class);
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public List<String> getActivityList() {
                return activityList;
            }

            public void setActivityList(List<String> activityList) {
                this.activityList = activityList;
            }

            /**
             * Goods record that is also a section entity for the adapter library. Besides the JSON
             * fields it carries key, value, num, isVip and discountMoney, which are plain mutable
             * values set by matching JSON keys or through their setters, and it can be copied with
             * clone.
             */
            public static class GoodsBean extends SectionEntity<GoodsBean> implements Cloneable {
                private String entityID;
                private String shopID;
                private String goodsName;
                private String goodsImg;

                /**
                 * The only int among the goods data fields; a missing key leaves 0.
                 */
                private int leastCount;

                private String goodsCodeImg;
                private String categoryID;
                private String remark;
                private String isDiscount;
                private String goodsCount;
                private String unit;
                private String unitRemark;
                private String modifyTime;
                private String createTime;
                private String sellCount;
                private String rank;
                private String warningCount;
                private String isHot;
                private String monthSellCount;
                private String isDelete;
                /**
                 * Prices are doubles, so sums show binary rounding, e.g. 0.1 + 0.2 gives
                 * 0.30000000000000004; rounding for display or totals is left to callers.
                 */
                private double saleMoney;
                private double membersMoney;
                private double wholesaleMoney;
                /**
                 * discount is text while the prices are doubles, so it has to be parsed before any
                 * arithmetic with them.
                 */
                private String discount;
                /**
                 * The JSON key must be spelled "taglist" in lower case to fill this list;
                 * otherwise it stays null.
                 */
                private List<String> taglist;

                /**
                 * key and value default to 0 and change only through their setters or a matching
                 * JSON key.
                 */
                private int key;
                private int value;
                /**
                 * Public as well as wrapped by getNum and setNum, so other code may write it
                 * directly. Gson builds GoodsBean without running a constructor or field
                 * initializers, since there is no no-argument constructor, yet num still starts at
                 * 0 because that is the int default.
                 */
                public int num = 0;

                /**
                 * Constructor for rows built by hand, passing the header flag and text to
                 * SectionEntity. Objects made by Gson skip it, so no header flag or text is passed
                 * in for them.
                 */
                public GoodsBean(boolean isHeader, String header) {
                    super(isHeader, header);
                }

                /**
                 * Starts false. Because the field is named isVip, Gson fills it only from a JSON
                 * key spelled "isVip".
                 */
                private boolean isVip;

                public boolean isVip() {
                    return isVip;
                }

                public void setVip(boolean vip) {
                    isVip = vip;
                }

                public int getLeastCount() {
                    return leastCount;
                }

                public void setLeastCount(int leastCount) {
                    this.leastCount = leastCount;
                }

                public List<String> getTaglist() {
                    return taglist;
                }

                public void setTaglist(List<String> taglist) {
                    this.taglist = taglist;
                }


                public int getKey() {
                    return key;
                }

                public void setKey(int key) {
                    this.key = key;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                /**
                 * Declared among the accessors; Gson maps by name, so its position does not
                 * matter. Defaults to 0.0.
                 */
                private double discountMoney;

                public double getDiscountMoney() {
                    return discountMoney;
                }

                public void setDiscountMoney(double discountMoney) {
                    this.discountMoney = discountMoney;
                }

                /**
                 * Parses one goods object into a GoodsBean created without its constructor, so
                 * SectionEntity header data is not set by this path.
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

                public double getSaleMoney() {
                    return saleMoney;
                }

                public void setSaleMoney(double saleMoney) {
                    this.saleMoney = saleMoney;
                }

                public String getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(String isDelete) {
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

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getEntityID() {
                    return entityID;
                }

                public void setEntityID(String entityID) {
                    this.entityID = entityID;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getIsDiscount() {
                    return isDiscount;
                }

                public void setIsDiscount(String isDiscount) {
                    this.isDiscount = isDiscount;
                }

                public String getGoodsCount() {
                    return goodsCount;
                }

                public void setGoodsCount(String goodsCount) {
                    this.goodsCount = goodsCount;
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

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getSellCount() {
                    return sellCount;
                }

                public void setSellCount(String sellCount) {
                    this.sellCount = sellCount;
                }

                public String getGoodsCodeImg() {
                    return goodsCodeImg;
                }

                public void setGoodsCodeImg(String goodsCodeImg) {
                    this.goodsCodeImg = goodsCodeImg;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public String getShopID() {
                    return shopID;
                }

                public void setShopID(String shopID) {
                    this.shopID = shopID;
                }

                public String getWarningCount() {
                    return warningCount;
                }

                public void setWarningCount(String warningCount) {
                    this.warningCount = warningCount;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getCategoryID() {
                    return categoryID;
                }

                public void setCategoryID(String categoryID) {
                    this.categoryID = categoryID;
                }

                public String getIsHot() {
                    return isHot;
                }

                public void setIsHot(String isHot) {
                    this.isHot = isHot;
                }

                public String getMonthSellCount() {
                    return monthSellCount;
                }

                public void setMonthSellCount(String monthSellCount) {
                    this.monthSellCount = monthSellCount;
                }

                /**
                 * Copies this goods record through super.clone; afterwards setting num on the
                 * copy, e.g. from 0 to 2, leaves the original's num at 0. Implementing Cloneable
                 * is what lets the call succeed for this class.
                 */
                @Override
                public GoodsBean clone() {
                    // Starts as null, so the method returns null if the catch branch runs.
                    GoodsBean stu = null;
                    try {
                        // The cast holds because clone keeps the runtime class, GoodsBean.
                        stu = (GoodsBean) super.clone();
                    } catch (CloneNotSupportedException e) {
                        // Only prints the stack trace; execution then falls through to return the
                        // null value.
                        e.printStackTrace();
                    }
                    return stu;
                }
            }
        }
    }

    /**
     * Cart part of the reply: a cart header holding only an entity id, plus the goods in the cart
     * with their counts.
     */
    public static class ShopCartBeanX {

        private ShopCartBean shopCart;
        /**
         * Each element pairs one cart goods record with its count.
         */
        private List<GoodsListBean> goodsList;

        /**
         * Parses the inner cart object, the one found under the outer "shopCart" key of the reply.
         */
        public static ShopCartBeanX objectFromData(String str) {
            return new Gson().fromJson(str, ShopCartBeanX.class);
        }

        public ShopCartBean getShopCart() {
            return shopCart;
        }

        public void setShopCart(ShopCartBean shopCart) {
            this.shopCart = shopCart;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Maps only entityID; any other keys in the cart header object are ignored by Gson.
         */
        public static class ShopCartBean {

            private String entityID;

            public static ShopCartBean objectFromData(String str) {
                return new Gson().fromJson(str, ShopCartBean.class);
            }

            public String getEntityID() {
                return entityID;
            }

            public void setEntityID(String entityID) {
                this.entityID = entityID;
            }
        }

        /**
         * One cart line: a goods record under "schoolShopGoods" and its count under "shopCount".
         */
        public static class GoodsListBean {

            private SchoolShopGoodsBean schoolShopGoods;
            /**
             * The count is text, e.g. "3"; Integer.parseInt("3") gives 3, but parsing throws on
             * null or non-numeric text, so callers must guard before converting.
             */
            private String shopCount;

            public static GoodsListBean objectFromData(String str) {
                return new Gson().fromJson(str, GoodsListBean.class);
            }

            public String getShopCount() {
                return shopCount;
            }

            public void setShopCount(String shopCount) {
                this.shopCount = shopCount;
            }

            public SchoolShopGoodsBean getSchoolShopGoods() {
                return schoolShopGoods;
            }

            public void setSchoolShopGoods(SchoolShopGoodsBean schoolShopGoods) {
                this.schoolShopGoods = schoolShopGoods;
            }

            /**
             * Cart-side goods record with the same JSON fields as GoodsBean minus leastCount and
             * taglist, and without the extra mutable values, section support or clone. The two
             * classes are unrelated, so a cast between them fails and data must be copied field by
             * field.
             */
            public static class SchoolShopGoodsBean {

                private String entityID;
                private String shopID;
                private String goodsName;
                private String goodsImg;
                private String goodsCodeImg;
                private String categoryID;
                private String remark;
                private String isDiscount;
                private String goodsCount;
                private String unit;
                private String unitRemark;
                private String modifyTime;
                private String createTime;
                private String sellCount;
                private String rank;
                private String warningCount;
                private String isHot;
                private String monthSellCount;
                private String isDelete;
                private String discount;
                /**
                 * Prices use doubles, matching GoodsBean, so values copied between the two classes
                 * keep their type.
                 */
                private double saleMoney;
                private double membersMoney;
                private double wholesaleMoney;

                /**
                 * Unlike GoodsBean, this class has the default no-argument constructor, so Gson
                 * creates instances through it before filling the fields.
                 */
                public static SchoolShopGoodsBean objectFromData(String str) {
                    return new Gson().fromJson(str, SchoolShopGoodsBean.class);
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public double getSaleMoney() {
                    return saleMoney;
                }

                public void setSaleMoney(double saleMoney) {
                    this.saleMoney = saleMoney;
                }

                public String getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(String isDelete) {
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

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getEntityID() {
                    return entityID;
                }

                public void setEntityID(String entityID) {
                    this.entityID = entityID;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getIsDiscount() {
                    return isDiscount;
                }

                public void setIsDiscount(String isDiscount) {
                    this.isDiscount = isDiscount;
                }

                public String getGoodsCount() {
                    return goodsCount;
                }

                public void setGoodsCount(String goodsCount) {
                    this.goodsCount = goodsCount;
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

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getSellCount() {
                    return sellCount;
                }

                public void setSellCount(String sellCount) {
                    this.sellCount = sellCount;
                }

                public String getGoodsCodeImg() {
                    return goodsCodeImg;
                }

                public void setGoodsCodeImg(String goodsCodeImg) {
                    this.goodsCodeImg = goodsCodeImg;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public String getShopID() {
                    return shopID;
                }

                public void setShopID(String shopID) {
                    this.shopID = shopID;
                }

                public String getWarningCount() {
                    return warningCount;
                }

                public void setWarningCount(String warningCount) {
                    this.warningCount = warningCount;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getCategoryID() {
                    return categoryID;
                }

                public void setCategoryID(String categoryID) {
                    this.categoryID = categoryID;
                }

                public String getIsHot() {
                    return isHot;
                }

                public void setIsHot(String isHot) {
                    this.isHot = isHot;
                }

                public String getMonthSellCount() {
                    return monthSellCount;
                }

                public void setMonthSellCount(String monthSellCount) {
                    this.monthSellCount = monthSellCount;
                }
            }
        }
    }

    /**
     * Coupon entry. Every field is text, including money, minMoney, count and giveCount, so
     * comparing an amount with minMoney first needs parsing, e.g. Double.parseDouble("20") gives
     * 20.0.
     */
    public static class BaseCouponListBean {

        /**
         * Declared ahead of the accessors while the other fields come after them; Gson maps by
         * name, so declaration order changes nothing.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCouponLimit() {
            return couponLimit;
        }

        public void setCouponLimit(String couponLimit) {
            this.couponLimit = couponLimit;
        }

        public String getEntityID() {
            return entityID;
        }

        public void setEntityID(String entityID) {
            this.entityID = entityID;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDraw() {
            return draw;
        }

        public void setDraw(String draw) {
            this.draw = draw;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getGiveCount() {
            return giveCount;
        }

        public void setGiveCount(String giveCount) {
            this.giveCount = giveCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the live list; null when the coupon JSON has no "useWeekList" key.
         */
        public List<UseWeekListBean> getUseWeekList() {
            return useWeekList;
        }

        public void setUseWeekList(List<UseWeekListBean> useWeekList) {
            this.useWeekList = useWeekList;
        }

        /**
         * Fields declared after their accessors; Java and Gson are both indifferent to declaration
         * order.
         */
        private String couponLimit;
        private String entityID;
        private String remark;
        private String draw;
        private String title;
        private String type;
        private String userID;
        private String activityCode;
        private String money;
        private String couponType;
        private String minMoney;
        private String activityType;
        private String giveCount;
        private String status;
        /**
         * Each element holds one week value and its use status, both kept as text.
         */
        private List<UseWeekListBean> useWeekList;

        /**
         * Parses one coupon object together with its week list in a single Gson pass.
         */
        public static BaseCouponListBean objectFromData(String str) {
            return new Gson().fromJson(str, BaseCouponListBean.class);
        }

        /**
         * Pair of week and useStatus strings, stored exactly as the JSON gives them.
         */
        public static class UseWeekListBean {

            private String week;
            private String useStatus;

            /**
             * Parses one week entry; a missing key leaves that String null.
             */
            public static UseWeekListBean objectFromData(String str) {
                return new Gson().fromJson(str, UseWeekListBean.class);
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(String useStatus) {
                this.useStatus = useStatus;
            }
        }
    }
}
