package io.talredex.data.entity.goods;

import io.talredex.data.entity.esmart.GoodsSearch;

/**
 * 云商城搜索 - 商品
 */
public class YunStoreGoods extends GoodsSearch {

}
