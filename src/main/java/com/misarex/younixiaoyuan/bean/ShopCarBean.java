package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;

/**
 * One line of the restock cart. StockWarehouseActivity only keeps a list of these; the cart's
 * contents live in its selectedGoods map.
 */
public class ShopCarBean implements Serializable {
}
