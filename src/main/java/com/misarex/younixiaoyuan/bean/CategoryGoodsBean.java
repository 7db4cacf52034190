/*
 * One page of goods in a category: pagebean carries the page count and goodsList the entries. Each
 * GoodsListBean is Serializable, so a whole entry can be passed or stored as one object, while the
 * outer bean and PagebeanBean are not.
 */
package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryGoodsBean {

    private PagebeanBean pagebean;
    private List<GoodsListBean> goodsList;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    /**
     * Serializable needs every non-transient field to be serializable too; the Strings, the int
     * and imgList's String elements are, so this holds while imgList is a serializable List. With
     * no serialVersionUID declared, the JVM derives one from the class shape, so adding or
     * removing a field makes earlier serialized copies unreadable.
     */
    public static class GoodsListBean implements Serializable {

        private String entityId;
        private String name;
        private String img;
        private List<String> imgList;
        private String type;
        private String goodsType;
        private int integral;
        private String money;
        private String freight;
        private String store;
        private String depict;
        private String useLimitMsg;

        public String getEntityId() {
            return entityId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public String getType() {
            return type;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public int getIntegral() {
            return integral;
        }

        public String getMoney() {
            return money;
        }

        public String getFreight() {
            return freight;
        }

        public String getStore() {
            return store;
        }

        public String getDepict() {
            return depict;
        }

        public String getUseLimitMsg() {
            return useLimitMsg;
        }
    }
}
