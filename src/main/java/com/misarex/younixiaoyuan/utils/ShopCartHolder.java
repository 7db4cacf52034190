/*
 * Carries picked goods between screens as one serializable object, with one map for shop goods and
 * another for warehouse goods, each filled by a setter and read back by the matching getter.
 */
package com.misarex.younixiaoyuan.utils;

import com.misarex.younixiaoyuan.bean.ShopPageBean;
import com.misarex.younixiaoyuan.bean.UniWarehouseListBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The cart handed to PlaceOrderActivity in the intent's extras: the goods picked in a shop
 * (ShopDetailActivity, under "KEY1") or in the stock warehouse (StockWarehouseActivity, under
 * "KEY"), each keyed by its row in the screen's list, in the order they were picked.
 */
public class ShopCartHolder implements Serializable {

    /**
     * Starts as an empty LinkedHashMap, so iteration follows insertion order until a setter puts
     * the caller's map in its place.
     */
    private HashMap<Integer, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> shopGoodsItems =
            new LinkedHashMap<>();
    private HashMap<Integer, UniWarehouseListBean> warehouseItems = new LinkedHashMap<>();

    /**
     * Keeps the caller's map itself, so later changes to that map show up here; the pick order
     * survives only if that map keeps insertion order.
     */
    public void setGoods(HashMap<Integer, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> goods) {
        shopGoodsItems = goods;
    }

    public HashMap<Integer, ShopPageBean.ListCategoryBean.SchoolShopGoodsListBean.GoodsBean> getShopGoodsItems() {
        return shopGoodsItems;
    }

    public void setGoodsMap(HashMap<Integer, UniWarehouseListBean> goods) {
        warehouseItems = goods;
    }

    public HashMap<Integer, UniWarehouseListBean> getWarehouseItems() {
        return warehouseItems;
    }
}
