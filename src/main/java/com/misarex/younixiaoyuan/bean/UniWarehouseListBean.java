/*
 * Holds either one goods item or one section header for a sectioned list adapter built on
 * SectionEntity, using plain fields and accessors with no logic. Every instance is made through
 * the (boolean, String) constructor, which hands isHeader and header to SectionEntity. The goods
 * fields then stay at 0, 0.0 or null until their setters fill them. num, key and value sit beside
 * the goods fields and change only through their own accessors or, for num, by direct assignment.
 */
package com.misarex.younixiaoyuan.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Uses itself as SectionEntity's type argument. Since only the header constructor is offered, the
 * goods data lives in this object's own fields rather than in a separate wrapped object.
 */
public class UniWarehouseListBean extends SectionEntity<UniWarehouseListBean> {
    /**
     * num is public and starts at 0, the same as the int default. Code can change it either
     * through setNum or by direct assignment, and both paths write this one field.
     */
    public int num = 0;
    private String goodsImg;
    private int isRecommend;
    private double saleMoney;
    private int salesNumber;
    /**
     * isDelete, isRecommend, isDiscount and isHot are ints, so callers compare them as numbers.
     */
    private int isDelete;
    private double membersMoney;
    private double wholesaleMoney;
    private int discount;
    private int entityID;
    private String remark;
    private int isDiscount;
    /**
     * inventoryNumber, leastCount and warningCount are independent ints, and nothing here compares
     * them.
     */
    private int inventoryNumber;
    private String unit;
    private String unitRemark;
    private long modifyTime;
    private long createTime;
    private int leastCount;
    private String goodsCodeImg;
    private int rank;
    private int warningCount;
    private String goodsName;
    private int categoryID;
    private int isHot;
    /**
     * makeMoney is a double stored beside saleMoney, membersMoney and wholesaleMoney. None of the
     * four is computed from another in this class.
     */
    private double makeMoney;


    /**
     * key and value are plain ints kept apart from the goods fields. They are 0 until their
     * setters run.
     */
    private int key;
    private int value;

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

    /**
     * This is the only constructor, so there is no no-arg form, and every item, header or row,
     * must supply isHeader and header. A row that is not a header is made by passing false. All
     * fields declared here start at 0, 0.0 or null.
     */
    public UniWarehouseListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getMakeMoney() {
        return makeMoney;
    }

    public void setMakeMoney(double makeMoney) {
        this.makeMoney = makeMoney;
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
