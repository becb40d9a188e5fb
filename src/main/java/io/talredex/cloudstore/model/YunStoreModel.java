/*
 * Turns server endpoints into methods that each return an RxJava Observable for one HTTP call.
 * Each method asks the shared ClientNetworkApi singleton for a proxy of one service interface,
 * bound to a base address from ApiHelper, and calls one method on it. Along the way it turns
 * numeric arguments into strings and fills in fixed values such as page sizes. Most calls put the
 * access token from AccessTokenDao first; the send-code, area and registration calls send none.
 * The class holds no fields, so its methods share no state and the class itself sets no call
 * order.
 */
package io.talredex.cloudstore.model;

import io.talredex.data.DateUtils;
import io.talredex.data.RegisterResult;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.AccountDetail;
import io.talredex.data.entity.Area;
import io.talredex.data.entity.CmbResult;
import io.talredex.data.entity.DistributionShareList;
import io.talredex.data.entity.Info;
import io.talredex.data.entity.MemberBuyChaAddress;
import io.talredex.data.entity.MemberBuyStep1;
import io.talredex.data.entity.MemberBuyStep2;
import io.talredex.data.entity.OperationResult;
import io.talredex.data.entity.OrderDetail;
import io.talredex.data.entity.PromotionSeasonal;
import io.talredex.data.entity.RegisterSendCode;
import io.talredex.data.entity.ShareMyCommission;
import io.talredex.data.entity.ShareMyShare;
import io.talredex.data.entity.ShareOnlyClassList;
import io.talredex.data.entity.ShareOnlyDistributionGoods;
import io.talredex.data.entity.activity.ActList;
import io.talredex.data.entity.activity.ActivityExpenseResult;
import io.talredex.data.entity.activity.ActivityState;
import io.talredex.data.entity.activity.VerificationHistory;
import io.talredex.data.entity.ad.ActivityGoodsList;
import io.talredex.data.entity.ad.VerificationDetail;
import io.talredex.data.entity.ad.YunStoreAd;
import io.talredex.data.entity.alipay.PayResult;
import io.talredex.data.entity.baofoo.BindBankList;
import io.talredex.data.entity.baofoo.BindBankStep2;
import io.talredex.data.entity.baofoo.BindBinkStep1;
import io.talredex.data.entity.baofoo.CheckPay;
import io.talredex.data.entity.distore.MoudleList;
import io.talredex.data.entity.distore.ShortcutModule;
import io.talredex.data.entity.distore.UpdateLicenseResult;
import io.talredex.data.entity.distore.VistorFrLink;
import io.talredex.data.entity.distribution.SpCodeList;
import io.talredex.data.entity.esmart.BalanceDetail;
import io.talredex.data.entity.esmart.CommodityCategoryList;
import io.talredex.data.entity.esmart.CommoditySearch;
import io.talredex.data.entity.esmart.ConsumeList;
import io.talredex.data.entity.esmart.GoodsSearch;
import io.talredex.data.entity.esmart.MemberManagerDetail;
import io.talredex.data.entity.esmart.MemberManagerList;
import io.talredex.data.entity.esmart.MembershipPoint;
import io.talredex.data.entity.esmart.MembershipPointQuery;
import io.talredex.data.entity.esmart.OrderManagerDetail;
import io.talredex.data.entity.esmart.OrderManagerList;
import io.talredex.data.entity.esmart.PromotionClearance;
import io.talredex.data.entity.esmart.PromotionDiscovery;
import io.talredex.data.entity.esmart.PromotionGoodsList;
import io.talredex.data.entity.esmart.PromotionList;
import io.talredex.data.entity.esmart.PromotionRules;
import io.talredex.data.entity.esmart.PromotionStatus;
import io.talredex.data.entity.esmart.PromotionValidScope;
import io.talredex.data.entity.esmart.ShopBrandList;
import io.talredex.data.entity.esmart.StorageManagerList;
import io.talredex.data.entity.esmart.TimesCardList;
import io.talredex.data.entity.finance.AccountInfo;
import io.talredex.data.entity.finance.CashInfo;
import io.talredex.data.entity.finance.CashList;
import io.talredex.data.entity.finance.CheckBank;
import io.talredex.data.entity.finance.CommisionInfo;
import io.talredex.data.entity.goods.EditGoodsQuantityResult;
import io.talredex.data.entity.goods.GoodsClasses;
import io.talredex.data.entity.goods.GoodsCommission;
import io.talredex.data.entity.goods.GoodsDetail;
import io.talredex.data.entity.goods.LiveGoods;
import io.talredex.data.entity.goods.OrderList;
import io.talredex.data.entity.goods.OrderTypes;
import io.talredex.data.entity.goods.SaleBrandCateGory;
import io.talredex.data.entity.goods.SubClasses;
import io.talredex.data.entity.goods.TypeCoupon;
import io.talredex.data.entity.goods.YunStoreCartList;
import io.talredex.data.entity.goods.YunStoreGoods;
import io.talredex.data.entity.goods.YunStoreRecGoodsList;
import io.talredex.data.entity.goods.YunStoreRelatedSellers;
import io.talredex.data.entity.goods.YunstoreShopSummary;
import io.talredex.data.entity.live.CreateLiveResult;
import io.talredex.data.entity.live.LiveDetail;
import io.talredex.data.entity.live.LiveList;
import io.talredex.data.entity.live.LiveSharePoster;
import io.talredex.data.entity.member.PredepositAmount;
import io.talredex.data.entity.member.PredepositLogs;
import io.talredex.data.entity.shop.BatchResult;
import io.talredex.data.entity.shop.BuyCalculateOrderAmount;
import io.talredex.data.entity.shop.Coupon;
import io.talredex.data.entity.shop.CouponDrawList;
import io.talredex.data.entity.shop.DistributionTimeNode;
import io.talredex.data.entity.shop.GoodsDistributionOption;
import io.talredex.data.entity.shop.NorthSouthGoods;
import io.talredex.data.entity.shop.OnShoreList;
import io.talredex.data.entity.shop.PayVoucherList;
import io.talredex.data.entity.shop.Promotionpush;
import io.talredex.data.entity.shop.RecommendTabList;
import io.talredex.data.entity.shop.SceneSales;
import io.talredex.data.entity.shop.ShopSorting;
import io.talredex.data.entity.shop.VoucherPaymentCode;
import io.talredex.data.entity.wx.WxPayResult;
import io.talredex.network.http.ApiHelper;
import io.talredex.network.http.ClientNetworkApi;
import io.talredex.network.retrofitinterface.MemberBasic;
import io.talredex.network.retrofitinterface.YunStoreDistribution;
import io.talredex.network.retrofitinterface.YunStoreEsmart;
import io.talredex.network.retrofitinterface.YunStoreExpense;
import io.talredex.network.retrofitinterface.YunStoreFeedBack;
import io.talredex.network.retrofitinterface.YunStoreFinance;
import io.talredex.network.retrofitinterface.YunStoreMember;
import io.talredex.network.retrofitinterface.YunStorePayment;
import io.talredex.network.retrofitinterface.YunStoreRegister;
import io.talredex.network.retrofitinterface.YunStoreShop;
import io.talredex.network.retrofitinterface.YunstoreArea;
import io.talredex.network.retrofitinterface.YunstoreDistore;
import io.talredex.network.retrofitinterface.YunstoreMarketing;
import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * No fields and no constructor logic, so every instance behaves the same. Each method calls
 * createApi again on every call, and whether the proxy is reused is decided inside
 * ClientNetworkApi. The token is also read again on every call.
 */
public class YunStoreModel {


    /**
     *     * 获取推荐广广告
     *     * @param adType       广告类型  register（注册页）  home(窝店首页)  tab(窝店首页)   distore_category(分类页)
     *     * @param namePosition 广告位置  多种逗号分割
     *     * @return
     *    
     */
    public Observable<YunStoreAd> getYunStoreAd(String adType, String namePosition) {
        // Names the ad service interface by its fully qualified name because the imported
        // YunStoreAd is the entity type returned here; the two classes share a simple name. The
        // token is read when this method runs, not when the Observable is subscribed, so an
        // Observable built before a login or logout keeps the token of that moment.
        return ClientNetworkApi.getInstance().createApi(io.talredex.network.retrofitinterface.YunStoreAd.class, ApiHelper.getYunStoreAd())
                .getYunStoreAd(AccessTokenDao.getToken(), adType, namePosition);
    }

    /**
     * 获取推荐分类商品
     *
     * @param pageIndex 页码
     * @param order     排序方式
     * @param desc      升序 降序
     * @param pageSize  分页
     * @return
     */
    public Observable<YunStoreRecGoodsList> getRecGoodsList(int pageIndex, String order, String desc, int pageSize) {
        // Page index and page size are sent as decimal text: page 2 with size 20 go out as "2" and
        // "20". order and desc pass through unchanged, including empty or null values, since
        // nothing here checks them.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getRecGoodsList(AccessTokenDao.getToken(), String.valueOf(pageIndex), order, desc, String.valueOf(pageSize));

    }



    /**
     * 获取推荐分类商品
     *
     * @param pageIndex 页码
     * @param order     排序方式
     * @param desc      升序 降序
     * @param pageSize  分页
     * @return
     */
    public Observable<YunStoreRecGoodsList> getRecGoodsListHaveAvd(int pageIndex, String order, String desc, int pageSize,String adType,String adId) {
        // Same request shape as getRecGoodsList, with adType and adId appended last. It goes to
        // the separate getRecGoodsListHaveAvd method of the shop interface.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getRecGoodsListHaveAvd(AccessTokenDao.getToken(), String.valueOf(pageIndex), order, desc, String.valueOf(pageSize),adType,adId);

    }

    /**
     * 获取推荐分类商品map参数
     *
     * @param pageIndex 页码
     * @param order     排序方式
     * @param queryMap  筛选参数
     * @return
     */
    public Observable<YunStoreRecGoodsList> getRecGoodsListMapParams(int pageIndex, String order, Map<String, String> queryMap) {
        // Only the page index and order are sent as separate arguments, and no page size is added.
        // Any size or filter has to come from queryMap, which is forwarded as the caller built it.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getRecGoodsListMapParams(AccessTokenDao.getToken(), String.valueOf(pageIndex), order, queryMap);

    }


    /**
     * 获取商品分类
     *
     * @param goodId
     * @return
     */
    public Observable<GoodsClasses> getGoodsClasses(String goodId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getGoodsClasses(AccessTokenDao.getToken(), goodId);

    }


    /**
     * 获取商品分类 是否需要全部，索引排序
     *
     * @param goodId
     * @return
     */
    public Observable<GoodsClasses> getGoodsClassesHaveAll(String goodId) {
        // Differs from getGoodsClasses only by the fixed third argument "index". Callers cannot
        // pass another value through this method.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getGoodsClassesHaveAll(AccessTokenDao.getToken(), goodId, "index");

    }

    /**
     * 获取商品
     *
     * @param key      关键字
     * @param asc      升序
     * @param order    排序方式
     * @param brandId  品牌
     * @param classId  分类
     * @param shopId   商店
     * @param price    价格
     * @param page     页码
     * @param pagesize 分页
     * @param extend_1 通过属性开关过滤 '-1',// 搜索所有商品 '1',// 搜索日光的商品' '2',// 搜索逛店的商品
     * @param extend_2
     * @return
     */
    public Observable<YunStoreGoods> getGoodsList(String key, String asc, String order, String brandId, String classId, String shopId, String price, int page, int pagesize, String extend_1, String extend_2) {
        // Arguments are reordered on the way out. shopId moves from sixth place in this signature
        // to third in the interface call, right after asc, so callers must follow this method's
        // order, not the interface's. page and pagesize become text, so 1 and 20 give "1" and
        // "20".
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getGoodsList(AccessTokenDao.getToken(), key, asc, shopId, order, brandId, classId, price, String.valueOf(page), String.valueOf(pagesize), extend_1, extend_2);

    }


    /**
     * 获取商品  requestBody提交
     *
     * @param pageIndex 页码
     * @param classId   分类
     * @param queryMap  筛选参数
     * @return
     */
    public Observable<YunStoreGoods> getGoodsListMapParams(int pageIndex, String classId, Map<String, String> queryMap) {
        // classId comes before the page index in the interface call, although this method takes
        // the page first. queryMap carries the remaining filters unchanged.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getGoodsListParams(AccessTokenDao.getToken(), classId, String.valueOf(pageIndex), queryMap);

    }


    /**
     * Asks for the cart of one shop and forwards shopId without checking it, so an empty or null
     * id reaches the interface as is.
     */
    public Observable<YunStoreCartList> getStoreCart(String shopId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getCartList(AccessTokenDao.getToken(), shopId);

    }

    /**
     * Takes the buyer-side order list by tab and keyword. page becomes text, so 3 gives "3", and
     * no page size is sent.
     */
    public Observable<OrderList> getOrderList(String tab, String key, int page) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getOrderList(AccessTokenDao.getToken(), tab, key, String.valueOf(page));

    }


    /**
     * Calls getOrderStates, passing only the keyword after the token, and returns the OrderTypes
     * result.
     */
    public Observable<OrderTypes> getOrderStatus(String key) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .getOrderStates(AccessTokenDao.getToken(), key);

    }


    /**
     * The method is named orderCancle but calls the interface method orderCancel. The
     * OperationResult is passed on without being inspected, so a refused cancellation reaches the
     * caller as data, not as an error raised here.
     */
    public Observable<OperationResult> orderCancle(String orderId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .orderCancel(AccessTokenDao.getToken(), orderId);

    }

    /**
     * Sends only the order id to orderRecive. As with orderCancle, the returned OperationResult is
     * not inspected in this layer.
     */
    public Observable<OperationResult> orderRecive(String orderId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .orderRecive(AccessTokenDao.getToken(), orderId);

    }


    /**
     * Fetches one order's detail by id through the shop interface, unlike getOrderManagerDetail,
     * which uses the esmart interface.
     */
    public Observable<OrderDetail> orderDetail(String orderId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .orderDetail(AccessTokenDao.getToken(), orderId);

    }

    /**
     * 添加购物车
     *
     * @param goodId
     * @param quantity
     * @return
     */
    public Observable<OperationResult> cartAdd(String goodId, int quantity) {
        // The interface method is spelled cartAad. quantity becomes text with no range check here,
        // so 0 or -3 goes out as "0" or "-3".
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartAad(AccessTokenDao.getToken(), goodId, String.valueOf(quantity));

    }

    /**
     * 清空购物车
     *
     * @param shopId 清空指定商店购物车
     * @return
     */
    public Observable<OperationResult> cartClear(String shopId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartClear(AccessTokenDao.getToken(), shopId);

    }


    /**
     * Overload for goods with a specification. specId is appended as a fourth argument to the
     * cartAad overload, while the two-argument form sends no specification at all.
     */
    public Observable<OperationResult> cartAdd(String goodId, int quantity, String specId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartAad(AccessTokenDao.getToken(), goodId, String.valueOf(quantity), specId);

    }


    /**
     * 修改购物车数量
     *
     * @param cartId
     * @param quantity
     * @return
     */
    public Observable<EditGoodsQuantityResult> cartEdit(String cartId, int quantity) {
        // quantity is sent as text, so 5 becomes "5". The answer comes back as an
        // EditGoodsQuantityResult, not the OperationResult used by add and delete.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .editQuantity(AccessTokenDao.getToken(), cartId, String.valueOf(quantity));

    }



    /**
     * Same as the two-argument cartEdit, with specId added as the last argument of the
     * editQuantity overload.
     */
    public Observable<EditGoodsQuantityResult> cartEdit(String cartId, int quantity, String specId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .editQuantity(AccessTokenDao.getToken(), cartId, String.valueOf(quantity), specId);

    }


    /**
     * 删除购物车
     *
     * @param cartId 购物车id 多个用逗号分割
     * @return
     */
    public Observable<OperationResult> cartDel(String cartId) {
        // The comma-joined id list is forwarded without being split: "12,15" goes out as one
        // value, and any splitting happens outside this method.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartDel(AccessTokenDao.getToken(), cartId);

    }



    /**
     * Adds specId after the id list. When cartId holds several comma-joined ids, this single
     * specId is sent alongside all of them.
     */
    public Observable<OperationResult> cartDel(String cartId,String specId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartDel(AccessTokenDao.getToken(), cartId,specId);

    }



    /**
     * 修改购物车数量
     *
     * @param cartId
     * @param quantity
     * @return
     */
    public Observable<EditGoodsQuantityResult> cartEdit2(String cartId, int quantity) {
        // Second cart family. It calls editQuantity2 instead of editQuantity with the same
        // arguments, so choosing between cartEdit and cartEdit2 picks a different interface
        // method, not different data.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .editQuantity2(AccessTokenDao.getToken(), cartId, String.valueOf(quantity));

    }



    /**
     * Spec-aware form of cartEdit2, built the same way as the three-argument cartEdit.
     */
    public Observable<EditGoodsQuantityResult> cartEdit2(String cartId, int quantity, String specId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .editQuantity2(AccessTokenDao.getToken(), cartId, String.valueOf(quantity), specId);

    }


    /**
     * 删除购物车
     *
     * @param cartId 购物车id 多个用逗号分割
     * @return
     */
    public Observable<OperationResult> cartDel2(String cartId) {
        // Counterpart of cartDel on the cartDel2 interface method. Comma-joined ids pass through
        // unchanged.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartDel2(AccessTokenDao.getToken(), cartId);

    }



    /**
     * Spec-aware form of cartDel2. specId goes out after the id list, as in cartDel.
     */
    public Observable<OperationResult> cartDel2(String cartId,String specId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .cartDel2(AccessTokenDao.getToken(), cartId,specId);

    }




    /**
     * Sends a time value from DateUtils, taken when this method runs, and the fixed value "3".
     * Calling the method again later produces a newer time; resubscribing to the same Observable
     * does not.
     */
    public Observable<Info> getInfo() {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class,
                        ApiHelper.getYunStoreDistore())
                .getDistoreInfo(AccessTokenDao.getToken(), DateUtils.getNowTime(""), "3");

    }

    /**
     * Same request as getInfo with an extra fixed "Y" argument, routed to getDistoreInfo2.
     */
    public Observable<Info> getInfo2() {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class,
                        ApiHelper.getYunStoreDistore())
                .getDistoreInfo2(AccessTokenDao.getToken(), DateUtils.getNowTime(""), "3", "Y");

    }

    /**
     * 获取关联商家
     *
     * @return
     */
    public Observable<YunStoreRelatedSellers> getSellers() {
        // Sends only the token, so no seller or shop id is passed from this side.
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class,
                        ApiHelper.getYunStoreDistore())
                .getSellers(AccessTokenDao.getToken());

    }

    /**
     * 购买第一步
     *
     * @param addressId
     * @param shopId
     * @return
     */
    public Observable<MemberBuyStep1> getMemberBuyStep1(int addressId, String shopId) {
        // addressId is an int here, unlike most ids in this class, so it reaches the interface
        // without String conversion. shopId stays text.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .buy_step1(AccessTokenDao.getToken(), addressId, shopId);

    }


    /**
     * Sends shopId, addressId and areaId in that order, which differs from getMemberBuyStep1,
     * where addressId comes before shopId.
     */
    public Observable<MemberBuyChaAddress> changeAddress(String shopId, int addressId, int areaId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .change_address(AccessTokenDao.getToken(), shopId, addressId, areaId);

    }

    /**
     * 购买第二步
     *
     * @param addressId     地址ID
     * @param shopId        店铺ID
     * @param cartIds       购物车ID
     * @param payName       支付方式
     * @param invoiceType   发票类型  （电子发票 纸质发票  不需要发票）
     * @param invoiceTitle  发票抬头
     * @param invoiceContent 发票内容
     * @param deliveryType  配送类型
     * @param postscript    备注
     * @param couponCode    优惠券
     * @param extraParams   附加参数
     * @param shopVoucher     商店优惠券
     * @param platformVoucher  平台券id
     * @param platformVoucherId 平台券ID
     * @param pointsAmount
     * @return
     */
    public Observable<MemberBuyStep2> buyStep2
    (int addressId, String shopId, String cartIds, String payName, String invoiceType, String invoiceTitle,
     String invoiceContent, String deliveryType, String postscript, String couponCode,
     Map<String, String> extraParams, Map<String, String> shopVoucher, String platformVoucher, String platformVoucherId
            , String pointsAmount, Map<String, String> pointsParams,String predeposit,Map<String, String> predeposit_amount_params) {
        // The call order differs from this signature in two places. A fixed empty string is
        // inserted between deliveryType and postscript, and extraParams, the eleventh parameter
        // here, is passed last, after predeposit_amount_params. Adding or moving a parameter needs
        // matching edits on both sides. Two String or Map slots swapped by mistake still compile
        // and send values under the wrong names.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class,
                        ApiHelper.getYunStoreShop())
                .buy_step2(AccessTokenDao.getToken(), addressId, shopId, cartIds, payName, invoiceType, invoiceTitle, invoiceContent, deliveryType, "", postscript, couponCode, shopVoucher, platformVoucher, platformVoucherId, pointsAmount, pointsParams, predeposit,predeposit_amount_params, extraParams);

    }


    /**
     * 获取店铺活动状态
     *
     * @return
     */
    public Observable<ActivityState> getActivityState() {
        // Sends only the token to getState on the expense interface; no shop or activity id is
        // passed.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .getState(AccessTokenDao.getToken());

    }


    /**
     * 获取核销状态
     *
     * @return
     */
    public Observable<ActivityState> getVerificationState() {
        // Shares the ActivityState result type with getActivityState but calls
        // getVerificationState.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .getVerificationState(AccessTokenDao.getToken());

    }


    /**
     * 获取活动列表
     *
     * @param activityId
     * @param tab        新的 申请中 等于 稀有列表
     * @param page
     * @return
     */
    public Observable<ActList> getActivityList(String activityId, String tab, int page) {
        // Page size is fixed at "10" and sent after the page number, so callers cannot request a
        // different size.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .getList(AccessTokenDao.getToken(), activityId, tab, String.valueOf(page), "10");

    }


    /**
     * 获取活动商品
     *
     * @param activityId
     * @return
     */
    public Observable<ActivityGoodsList> getGoodsList(String activityId, String key) {
        // Overloads the shop-side getGoodsList by parameter count. This two-String form goes to
        // the expense interface; the eleven-argument form goes to the shop interface.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .getGoodsList(AccessTokenDao.getToken(), activityId, key);

    }


    /**
     * 报名参与活动
     *
     * @param activityId
     * @return
     */
    public Observable<ActivityExpenseResult> expenseActivity(String activityId, String shopId, String remark) {
        // Sends the fixed value "diy_data_sales" as the fourth argument, between shopId and
        // remark. The verification history, reapply and detail calls send the same value in other
        // positions.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .applyVerification(AccessTokenDao.getToken(), activityId, shopId, "diy_data_sales", remark);

    }


    /**
     * 店铺核销记录
     *
     * @return
     */
    public Observable<VerificationHistory> getVerificationHistory(String activityId, String shopId, int page) {
        // Sends "diy_data_sales" before the paging pair, then the page as text and a fixed size of
        // "10". Page 2 goes out as "2".
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .getVerificationHistory(AccessTokenDao.getToken(), activityId, shopId, "diy_data_sales", String.valueOf(page), "10");

    }

    /**
     * 重新申请核销
     *
     * @param activityId
     * @param shopId
     * @param remark
     * @param verificationId
     * @return
     */
    public Observable<ActivityExpenseResult> reapplyVerification(String activityId, String shopId, String remark, String verificationId) {
        // Here "diy_data_sales" comes right after the token, before activityId, unlike
        // expenseActivity. verificationId goes last.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .reapplyVerification(AccessTokenDao.getToken(), "diy_data_sales", activityId, shopId, remark, verificationId);

    }


    /**
     * 核销详情
     *
     * @param cmbId
     * @param quoteId 核销单ID
     * @return
     */
    public Observable<VerificationDetail> getVerificationDetail(String cmbId, String quoteId) {
        // cmbId and quoteId come before the fixed "diy_data_sales" value, the reverse of the
        // placement in reapplyVerification.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreExpense.class,
                        ApiHelper.getYunStoreExpense())
                .getVerificationDetail(AccessTokenDao.getToken(), cmbId, quoteId, "diy_data_sales");

    }


    /**
     * 订单管理列表查询接口
     *
     * @param tab   all 所有订单 new 新订单 其他订单
     * @param key   关键字
     * @param page  页码
     * @return
     */
    public Observable<OrderManagerList> getOrderManagerList(String tab, String key, int page) {
        // Three empty strings fill the slots between key and the page size "10", followed by the
        // page as text. This method never sets those three slots.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .orderQuery(AccessTokenDao.getToken(), tab, key, "", "", "", "10", String.valueOf(page));

    }


    /**
     * 商品查询接口
     *
     * @param key       关键字
     * @param page      分页
     * @return
     */
    public Observable<StorageManagerList> getStorageManagerList(String key, int page) {
        // Sends two empty strings before key, then the size "10" and the page, so page 4 gives
        // "4".
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .commodityQuery(AccessTokenDao.getToken(), "", "", key, "10", String.valueOf(page));

    }

    /**
     * 订单取件接口
     * 查看订单的详细信息
     *
     * @param orderId
     * @return
     */
    public Observable<OrderManagerDetail> getOrderManagerDetail(String orderId) {
        // Looks up one order by id on the esmart interface.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .orderFetch(AccessTokenDao.getToken(), orderId);

    }

    /**
     * 我的会员管理
     *
     * @param page 页码
     * @param key  模糊搜索（用户名）
     * @return
     */
    public Observable<MemberManagerList> getMemberManagerList(int page, String key) {
        // Takes page then key, but sends key, "10", then the page as text.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .memberQuery(AccessTokenDao.getToken(), key, "10", String.valueOf(page));

    }

    /**
     * 会员取件接口
     * 根据会员id查询会员详细信息
     *
     * @param memberId
     * @return
     */
    public Observable<MemberManagerDetail> getMemberDetail(String memberId) {
        // Looks up one member by id on the esmart interface.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .memberFetch(AccessTokenDao.getToken(), memberId);

    }


    /**
     * 次卡列表
     *
     * @param page 页码
     * @return
     */
    public Observable<TimesCardList> getTimesCardList(int page) {
        // Sends the fixed size "10" before the page, the reverse of getActivityList, which sends
        // the page before the size.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getTimesCardList(AccessTokenDao.getToken(), "10", String.valueOf(page));

    }

    /**
     * 修改次卡
     *
     * @param cardId
     * @param name
     * @param relation_type
     * @param total_times
     * @param price
     * @param validity_term
     * @param remark
     * @return
     */
    public Observable<OperationResult> editTimesCard(String cardId, String name, String relation_type, String total_times, String price, String validity_term, String remark) {
        // Every card field is a String, so numbers such as total_times and price must be formatted
        // by the caller. Nothing is checked or converted here.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .timesCardEdit(AccessTokenDao.getToken(), cardId, name, relation_type, total_times, price, validity_term, remark);

    }

    /**
     * 添加次卡
     *
     * @param name
     * @param relation_type
     * @param total_times
     * @param price
     * @param validity_term
     * @param remark
     * @return
     */
    public Observable<OperationResult> addTimesCard(String name, String relation_type, String total_times, String price, String validity_term, String remark) {
        // Same fields as editTimesCard without cardId, sent to timesCardAdd.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .timesCardAdd(AccessTokenDao.getToken(), name, relation_type, total_times, price, validity_term, remark);

    }


    /**
     * 删除次卡
     *
     * @param card_id
     * @return
     */
    public Observable<OperationResult> delTimesCard(String card_id) {
        // Sends only card_id and does not check the returned OperationResult.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .timesCardDel(AccessTokenDao.getToken(), card_id);

    }


    /**
     * @param key 关键字查询
     * @return
     */
    public Observable<CommoditySearch> commoditySearch(String key) {
        // Keyword-only search; no page or size is sent.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .commoditySearch(AccessTokenDao.getToken(), key);

    }


    /**
     * 消费列表
     *
     * @param key        关键字 商品 商户 规格
     * @param pageIndex  分页
     * @param start_date 开始时间
     * @param end_date   结束时间
     * @return
     */
    public Observable<ConsumeList> getConsumeList(int pageIndex, String key, String start_date, String end_date) {
        // Sends the size "10", the page, key, then the date range. The dates are forwarded as text
        // in whatever format the caller supplies.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getConsumeList(AccessTokenDao.getToken(), "10", String.valueOf(pageIndex), key, start_date, end_date);

    }

    /**
     * 会员积分
     *
     * @param key        关键字 商户 流水号 规格编号
     * @param pageIndex  分页
     * @param start_date 时间
     * @param end_date
     * @return
     */
    public Observable<MembershipPoint> getMembershipPoint(int pageIndex, String key, String start_date, String end_date) {
        // Same argument layout as getConsumeList: size, page, key, start date and end date.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getMembershipPoint(AccessTokenDao.getToken(), "10", String.valueOf(pageIndex), key, start_date, end_date);

    }


    /**
     * 会员余额
     *
     * @param key        关键字 商户  规格编号
     * @param pageIndex  分页
     * @param start_date 时间
     * @param end_date
     * @return
     */
    public Observable<BalanceDetail> getBalanceDetail(int pageIndex, String key, String start_date, String end_date) {
        // Same layout again, sent to getBalanceDetail.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getBalanceDetail(AccessTokenDao.getToken(), "10", String.valueOf(pageIndex), key, start_date, end_date);

    }


    /**
     * 积分查询接口(查询店铺内的积分)
     *
     * @param pageIndex 分页
     * @return
     */
    public Observable<MembershipPointQuery> getMembershipPointQuery(int pageIndex) {
        // Sends the size "10" then the page. This call has no key or date filter.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getMembershipPointQuery(AccessTokenDao.getToken(), "10", String.valueOf(pageIndex));

    }


    /**
     * 积分修改接口
     */
    public Observable<OperationResult> membershipPointEdit(String pointsId, String point, String type, String desc, Map<String, String> paramMap) {
        // paramMap is forwarded after the explicit fields, holding whatever entries the caller put
        // in it.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .membershipPointEdit(AccessTokenDao.getToken(), pointsId, point, type, desc, paramMap);

    }


    /**
     * 积分添加接口
     */
    public Observable<OperationResult> membershipPointAdd(String pointsId, String phone, Map<String, String> paramMap) {
        // Sends pointsId and phone as fields, with any further fields carried in paramMap.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .membershipPointAdd(AccessTokenDao.getToken(), pointsId, phone, paramMap);

    }


    /**
     * Form of membershipPointAdd with remark placed before paramMap, sent to membershipPointAdd2.
     */
    public Observable<OperationResult> membershipPointAdd2(String pointsId, String phone, String remark, Map<String, String> paramMap) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .membershipPointAdd2(AccessTokenDao.getToken(), pointsId, phone, remark,paramMap);

    }

    /**
     * 积分删除接口
     */
    public Observable<OperationResult> membershipPointDel(String pointsId) {
        // Sends only pointsId and does not check the result.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .membershipPointDel(AccessTokenDao.getToken(), pointsId);

    }

    /**
     * 获取促销状态
     *
     * @return
     */
    public Observable<PromotionStatus> getPromotionStatus() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getPromotionStatus(AccessTokenDao.getToken());
    }


    /**
     * 促销列表接口
     *
     * @param page
     * @param status 0 进行中   1 未开始   2 已过期     -1 全部
     *               store_id 店铺id
     *               lock 锁定 （0 - 开放   1 - 锁定）
     * @return
     */
    public Observable<PromotionList> getPromotionList(int page, int status) {
        // Sends the size "10", the page, two empty strings, then status as text, so -1 becomes
        // "-1". The two empty strings are the only values this method ever sends in those slots.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getPromotionList(AccessTokenDao.getToken(), "10", String.valueOf(page), "", "", String.valueOf(status));
    }


    /**
     * 促销规则接口
     *
     * @return
     */
    public Observable<PromotionRules> getPromotionRules() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getPromotionRules(AccessTokenDao.getToken());
    }


    /**
     * 促销适用范围接口
     *
     * @return
     */
    public Observable<PromotionValidScope> getPromotionValidScope() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getPromotionValidScope(AccessTokenDao.getToken());
    }

    /**
     * 获取促销商品分类接口
     *
     * @return
     */
    public Observable<CommodityCategoryList> getCategoryList() {
        // Asks for categories with the fixed argument "100", which callers cannot change.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getCategoryList(AccessTokenDao.getToken(), "100");
    }


    /**
     * 保存接口 限时 组合 打折 阶梯
     */

    public Observable<OperationResult> saveOrEdit(
            String id,
            int type,
            String name,
            String start_time,
            String end_time,
            String rule1,
            String rule2,
            String rule3,
            int scope_type,
            Map<String, String> paramMap) {
        // type and scope_type become text, so 2 gives "2". id and the three rule strings are
        // forwarded as given, and paramMap goes last.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .save(AccessTokenDao.getToken(), id, String.valueOf(type), name, start_time, end_time, rule1, rule2, rule3, String.valueOf(scope_type), paramMap);
    }


    /**
     * 适用范围列表
     */

    public Observable<PromotionGoodsList> getPromotionGoodsList(String id) {
        // Sends the promotion id alone to getPromotionGoodsList.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .getPromotionGoodsList(AccessTokenDao.getToken(), id);
    }

    /**
     * 删除促销
     */

    public Observable<OperationResult> delPromotion(String id) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreEsmart.class, ApiHelper.getYunStoreEsmart())
                .delPromotion(AccessTokenDao.getToken(), id);
    }


    /**
     * 获取当季上新
     *
     * @param shopId
     * @return
     */
    public Observable<PromotionSeasonal> getPromotionSeasonal(String shopId, String adType) {
        // Sends shopId and adType in that order after the token.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getPromotionSeasonal(AccessTokenDao.getToken(), shopId,adType);
    }

    /**
     * 获取发现好店
     *
     * @param shopId
     * @return
     */
    public Observable<PromotionDiscovery> getPromotionDiscovery(String shopId, String adType) {
        // Same shape as getPromotionSeasonal, sent to getPromotionDiscovery.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getPromotionDiscovery(AccessTokenDao.getToken(), shopId,adType);
    }


    /**
     * 获取各店铺商品
     *
     * @param pageIndex
     * @param key
     * @param beandId
     * @param classId
     * @return
     */
    public Observable<GoodsSearch> getSearchGoods(int pageIndex, String key, String beandId, String classId, String sort, String order) {
        // Forwards the page, a fixed size "10", key, the brand and class ids, then order before
        // sort. That is the reverse of this method's own parameter order.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getSearchGoods(AccessTokenDao.getToken(), String.valueOf(pageIndex)
                        , "10"
                        , key
                        , beandId
                        , classId
                        , order
                        , sort

                );
    }

    /**
     * 获取各店铺商品
     *
     * @param pageIndex
     * @param key
     * @param beandId
     * @param classId
     * @return
     */
    public Observable<GoodsSearch> getSearchGoodsHaveAvd(int pageIndex, String key, String beandId, String classId, String sort, String order, String adType, String adId) {
        // Unlike getSearchGoods, sort is sent before order here, followed by adType and adId.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getSearchGoodsHaveAvd(AccessTokenDao.getToken(), String.valueOf(pageIndex)
                        , "10"
                        , key
                        , beandId
                        , classId
                        , sort
                        , order, adType, adId
                );
    }


    /**
     * 获取清仓商品
     *
     * @param pageIndex
     * @param shopId
     * @param adId
     * @return
     */
    public Observable<PromotionClearance> getPromotionClearance(int pageIndex, String shopId, String adId) {
        // Page size is fixed at "5", half of the "10" that most lists in this class use.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getPromotionClearance(AccessTokenDao.getToken(), String.valueOf(pageIndex)
                        , "5"
                        , shopId
                        , adId);
    }

    /**
     * 获取店铺品牌列表
     *
     * @param shopId
     * @return
     */
    public Observable<ShopBrandList> getShopBrandList(String shopId) {
        // Calls the interface method getIndexBrandList with the shop id.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getIndexBrandList(AccessTokenDao.getToken(), shopId);
    }


    /**
     * 获取可用银行卡
     * 宝付相关接口
     *
     * @return
     */
    public Observable<BindBankList> getBankList() {
        // Sends only the token, so the list of bound cards is chosen without any account argument
        // from this side.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .getBindBankList(AccessTokenDao.getToken());
    }


    /**
     * 解绑银行卡
     *
     * @return
     */
    public Observable<OperationResult> unSign(String bankId) {
        // bankId is forwarded as given, with no check.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .unSign(AccessTokenDao.getToken(), bankId);
    }


    /**
     * 申请绑定银行卡
     *
     * @param acc_name
     * @param address
     * @param card_no
     * @param pass_port
     * @param act_type
     * @param phone
     * @param bankType
     * @return
     */
    public Observable<BindBinkStep1> readySign(String acc_name
            , String address
            , String card_no
            , String pass_port
            , int act_type
            , String phone
            , String bankType) {
        // act_type is the only int and becomes text, so 1 gives "1". Every other field, including
        // card_no and phone, goes out unchanged in signature order.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .readySign(AccessTokenDao.getToken(), acc_name, address, card_no, pass_port, String.valueOf(act_type), phone, bankType);
    }


    /**
     * 申请绑定银行卡
     *
     * @param userId        用户状态码
     * @param verifyCodeNum 短信验证码
     * @return
     */
    public Observable<BindBankStep2> confirmSign(String userId, String verifyCodeNum) {
        // Sends userId then verifyCodeNum, with no formatting or checks on the code.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .confirmSign(AccessTokenDao.getToken(), userId, verifyCodeNum);
    }


    /**
     * 申请支付
     *
     * @param accountId 绑定ID
     * @param order_id  订单ID
     * @return
     */
    public Observable<CheckPay> checkPay(String accountId, String order_id, String userId) {
        // Argument order matches the signature: accountId, order_id, userId.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .checkPay(AccessTokenDao.getToken(), accountId, order_id, userId);
    }


    /**
     * 验证支付
     *
     * @param verifyCodeNum 验证码
     * @param order_id      订单ID
     * @return
     */
    public Observable<OperationResult> confirmPay(String verifyCodeNum, String order_id) {
        // Sends verifyCodeNum before order_id.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .confirmPay(AccessTokenDao.getToken(), verifyCodeNum, order_id);
    }


    /**
     * 店铺汇总数据
     *
     *
     * @return
     */
    public Observable<YunstoreShopSummary> getSummary() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getSummary(AccessTokenDao.getToken());
    }



    /**
     * 获取已领取的平台优惠券列表
     *
     * @param type          优惠卷类型 已领取的的优惠卷 可用的优惠券 all 所有场景查询 customer 领取寄卖 shop 店铺寄卖
     * @param currentPage 当前分页
     * @param shopId        商店ID 可用的优惠券
     * @return
     */
    public Observable<TypeCoupon> getTypeCoupon( int currentPage,String shopId,String type) {

        // The signature takes currentPage first, but the interface receives shopId, type, then the
        // page as text, so page 2 gives "2".
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getCouponAll(AccessTokenDao.getToken(),shopId,type,String.valueOf(currentPage));
    }


    /**
     * 获取历史足迹
     * @param pageIndex 页码
     * @param clearCache 是否清空缓存
     * @return
     */
    public Observable<GoodsSearch> getGoodsHistory(int pageIndex, String clearCache) {
        // Sends clearCache before the page and a fixed size "10". The result type is GoodsSearch,
        // the same as getSearchGoods.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getGoodsTrack(AccessTokenDao.getToken(),
                        clearCache,
                        String.valueOf(pageIndex),
                        "10");
    }

    /**
     *
     * 获取商品详情
     *
     * @param goodsId   商品ID
     * @param cmbId     租户ID
     * @param fromType  来源
     * @return
     */
    public Observable<GoodsDetail> getGoodsDetail(String goodsId, String cmbId, String fromType) {
        // Forwards goodsId, cmbId and fromType unchanged.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getGoodsDetail(AccessTokenDao.getToken(),goodsId,cmbId,fromType);
    }

    /**
     *
     * 获取二级三级分类
     *
     * @param classId   父ID
     * @param cmbId     租户ID
     * @param type  来源
     * @return
     */
    public Observable<SubClasses> getSubClasses(String classId,String cmbId,String type) {
        // Forwards classId, cmbId and type unchanged to getSubClass.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getSubClass(AccessTokenDao.getToken(),
                        classId,
                        cmbId,type);
    }

    /**
     *
     * 获取支付宝支付结果
     *
     * @return
     */
    public Observable<PayResult> getAlipayResult(String orderId, String payType) {
        // Passes orderId and payType to getAlipayinfo and hands the PayResult to the caller
        // unread.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .getAlipayinfo(AccessTokenDao.getToken(), orderId, payType);
    }

    /**
     *
     * 获取微信支付结果
     *
     * @return
     */
    public Observable<WxPayResult> getWxPayinfo(String orderId) {
        // Sends only the order id to getWxPayinfo.
        return ClientNetworkApi.getInstance()
                .createApi(YunStorePayment.class, ApiHelper.getYunStorePayment())
                .getWxPayinfo(AccessTokenDao.getToken(), orderId);
    }

    /**
     * Every commission and rate value is a String, sent to setCommission in signature order after
     * goodsId and shopId. Number formatting is therefore left to the caller.
     */
    public Observable<GoodsCommission> getGoodsCommission(String goodsId,String shopId,String commondistribute_commission,String storedistribute_commission,
                                                          String fund_ratio,
                                                          String intertidalRate,
                                                          String integralRate) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreDistribution.class, ApiHelper.getYunStoreDistribution())
                .setCommission(AccessTokenDao.getToken(),
                        goodsId,shopId,
                        commondistribute_commission,storedistribute_commission,fund_ratio,intertidalRate,integralRate);
    }


    /**
     * The page becomes text and no page size is sent.
     */
    public Observable<DistributionShareList> getGoodsShareList(int currentPage
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreDistribution.class, ApiHelper.getYunStoreDistribution())
                .getShareList(AccessTokenDao.getToken(),
                        String.valueOf(currentPage));
    }


    /**
     * 获取我的分销佣金
     *
     * @return
     */
    public Observable<ShareMyCommission> getMyShareCommission(

    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreDistribution.class, ApiHelper.getYunStoreDistribution())
                .getMyCommission(AccessTokenDao.getToken());

    }
    /**
     * The page becomes text, so 1 gives "1".
     */
    public Observable<ShareMyShare> getShareMyShare(int currentPage

    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreDistribution.class, ApiHelper.getYunStoreDistribution())
                .getShareMyShare(AccessTokenDao.getToken(),String.valueOf(currentPage));

    }



    /**
     * String.valueOf returns the same text for a non-null String. A null parentSpCode becomes the
     * four-letter string "null", and that string is sent as the parent code.
     */
    public Observable<SpCodeList> getSpCodeList(String parentSpCode
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreDistribution.class, ApiHelper.getYunStoreDistribution())
                .getSpCodeList(AccessTokenDao.getToken(),String.valueOf(parentSpCode));

    }




    /**
     * Registration calls send no token, so they can run before any login. The phone number is the
     * only argument.
     */
    public Observable<RegisterSendCode> registerSendCode(String phone) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreRegister.class, ApiHelper.getYunStoreRegister())
                .sendCode(phone);

    }

    /**
     * Looks up areas by parentId on the area interface without a token.
     */
    public Observable<Area> getRegisterArea(String parentId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreArea.class, ApiHelper.getYunStoreArea())
                .list(parentId);

    }

    /**
     * @param phone    手机号
     * @param phone_vc 验证码
     * @param password 密码
     * @param shopname 店铺名字
     * @param cmbId    租户ID
     * @param address  地址
     * @param contact  联系人
     * @return
     */
    public Observable<RegisterResult> register(String phone, String phone_vc, String password, String shopname, String cmbId, String address, String contact) {
        // Sends no token. All seven fields go to the distore interface method in signature order.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreRegister.class, ApiHelper.getYunStoreRegister())
                .distore(phone, phone_vc, password, shopname, cmbId, address, contact);

    }


    /**
     * @param account 银行卡号
     * @return
     */
    public Observable<CheckBank> checkBank(String account) {
        // Sends the card number unchanged for checking.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .checkBank(AccessTokenDao.getToken(), account);
    }


    /**
     * 修改结算银行卡
     *
     * @param branzId    品牌ID
     * @param Bankname
     * @param bankBranch
     * @param company
     * @param bankcard
     * @param bankCardTo
     * @param cmbId
     * @param remark
     * @return
     */
    public Observable<OperationResult> modifySettlemetBank(
            int branzId,
            String Bankname,
            String bankBranch,
            String company,
            String bankcard,
            String bankCardTo,
            String cmbId,
            String remark

    ) {
        // branzId becomes text, so 7 gives "7". The remaining strings keep signature order.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .modifySettlemetBank(AccessTokenDao.getToken(), String.valueOf(branzId), Bankname, bankBranch, company, bankcard, bankCardTo, cmbId, remark);
    }

    /**
     * 获取银行卡信息
     *
     * @return
     */
    public Observable<CashInfo> getCashInfo() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .getCashInfo(AccessTokenDao.getToken());
    }

    /**
     * 申请提现
     *
     * @param money 费用
     * @return
     */
    public Observable<OperationResult> cashApply(String money) {
        // money is already text, so its format, such as the number of decimal places, is whatever
        // the caller builds.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .cashApply(AccessTokenDao.getToken(), money);
    }


    /**
     * 提现记录
     *
     * @param offSet
     * @return
     */
    public Observable<CashList> getCashList(int offSet) {
        // offSet becomes text and is the only paging value sent; no size goes with it.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .getCashList(AccessTokenDao.getToken(), String.valueOf(offSet));
    }


    /**
     * 获取我的分销总分类
     *
     * @return
     */
    public Observable<ShareOnlyClassList> getShareOnlyClasses(

    ) {
        // Sends only the token to getDistributionAllClass on the shop interface.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getDistributionAllClass(AccessTokenDao.getToken());

    }

    /**
     * 设置定时分销
     *
     * @param requestParams
     * @return
     */
    public Observable<DistributionTimeNode> getDistributionConfigGoodsClass(Map<String, String> requestParams) {
        // Every setting travels in requestParams; nothing besides the token is added.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getDistributionConfigGoodsClass(AccessTokenDao.getToken(), requestParams);
    }

    /**
     * 获取分销时间
     *
     * @return
     */
    public Observable<DistributionTimeNode> getDistributionTimeNode() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getDistributionTimeNode(AccessTokenDao.getToken());
    }

    /**
     * 获取优惠券支付码
     *
     * @return
     */
    public Observable<VoucherPaymentCode> getVoucherPaymentCode() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getVoucherPaymentCode(AccessTokenDao.getToken());
    }

    /**
     * 更新优惠券
     *
     * @param requestParams
     * @return
     */
    public Observable<OperationResult> updateVoucher(String shopId, String tid, String voucherCode, String effectiveTime, String limitTime,Map<String, String> requestParams) {
        // Sends shopId, tid, voucherCode, effectiveTime and limitTime first, with requestParams
        // last.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .updateVoucher(AccessTokenDao.getToken(), shopId,tid,voucherCode,effectiveTime,limitTime,requestParams);
    }

    /**
     * 获取可以使用店铺优惠券列表
     *
     * @param shopId 店铺ID
     * @return
     */
    public Observable<PayVoucherList> getPayVoucherList(String shopId) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getPayVoucherList(AccessTokenDao.getToken(), shopId);
    }

    /**
     * 获取商品排序
     *
     * @return
     */
    public Observable<ShopSorting> getShopSorting() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getShopSorting(AccessTokenDao.getToken());
    }

    /**
     * 修改商品分销选项
     * @param goodsId 商品ID
     * @param isDistribution 是否参与分销 1 参与分销  0 不参与
     * @param sortValue 排序值
     * @return
     */
    public Observable<GoodsDistributionOption> getGoodsDistributionOption(String goodsId,String isDistribution,String sortValue) {
        // Named like a getter, but it forwards three values for the change described above:
        // goodsId, isDistribution and sortValue, in that order.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getGoodsDistributionOption(AccessTokenDao.getToken(), goodsId, isDistribution, sortValue);
    }

    /**
     * 商品分销场景销量
     *
     * @param goodsId
     * @param sceneId
     * @return
     */
    public Observable<SceneSales> getGoodsSceneSales(String goodsId, String sceneId) {
        // Sends goodsId then sceneId.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getGoodsSceneSales(AccessTokenDao.getToken(), goodsId, sceneId);
    }

    /**
     * 获取我的分销品牌/类目
     *
     * @return
     */
    public Observable<SaleBrandCateGory> getSaleBrandCateGory(
            int step,
            String cmbId
    ) {
        // step becomes text, so 2 gives "2", and is sent before cmbId.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getSaleBrandCateGory(AccessTokenDao.getToken(),String.valueOf(step),cmbId);
    }

    /**
     * 获取我的分销商品
     *
     * @param page     页码
     * @param queryMap 筛选参数
     * @return
     */
    public Observable<ShareOnlyDistributionGoods> getShareOnlyGoods(Map<String, String> queryMap, int page, String field, String order) {
        // queryMap goes before the page here, followed by field and order. In
        // getRecGoodsListMapParams, by contrast, the map comes last.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getDistributionGoods(AccessTokenDao.getToken(), queryMap, String.valueOf(page), field, order);
    }

    /**
     * 总后台配置店铺分销排序商品列表
     *
     * @return
     */
    public Observable<ShopSorting> getDistributionSorting() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getDistributionSorting(AccessTokenDao.getToken());
    }
    /**
     * The page becomes text for getAccountDetail on the finance interface.
     */
    public Observable<AccountDetail> getAccountDetail(int page
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .getAccountDetail(AccessTokenDao.getToken(),String.valueOf(page));
    }

    /**
     * Returns the same AccountDetail type as getAccountDetail but calls getCommisionDetail.
     */
    public Observable<AccountDetail> getCommisionDetail(int page
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .getCommisionDetail(AccessTokenDao.getToken(),String.valueOf(page));
    }




    public Observable<CommisionInfo> getCommisionInfo(
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .getCommisionInfo(AccessTokenDao.getToken());
    }

    public Observable<AccountInfo> getAccountInfo(
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .getAccountInfo(AccessTokenDao.getToken());
    }


    /**
     * String.valueOf turns the double into text: 12.5 gives "12.5" and 100 gives "100.0". From
     * 10,000,000 upward it switches to exponent form, such as "1.0E7", so the text has no fixed
     * number of decimals.
     */
    public Observable<OperationResult> transferAccount(double point
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .transferAccount(AccessTokenDao.getToken(),String.valueOf(point));
    }
    /**
     * Returns a CashList like getCashList, with the page sent as text.
     */
    public Observable<CashList> transferLog(
            int page
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFinance.class, ApiHelper.getYunStoreFinance())
                .transferLog(AccessTokenDao.getToken(),String.valueOf(page));
    }

    public Observable<PredepositAmount> getPredepositAmount(

    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreMember.class, ApiHelper.getYunStoreMember())
                .getAmount(AccessTokenDao.getToken());
    }


    /**
     * The page becomes text for getPredepositLogs on the member interface.
     */
    public Observable<PredepositLogs> getPredepositLogs(
            int page
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreMember.class, ApiHelper.getYunStoreMember())
                .getPredepositLogs(AccessTokenDao.getToken(),String.valueOf(page));
    }
    public Observable<OperationResult> saveForm(
           String json
    ) {
        // Sends the JSON as one string, followed by a fixed "1". The JSON is neither parsed nor
        // checked here.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreFeedBack.class, ApiHelper.getYunStoreFeedback())
                .saveForm(AccessTokenDao.getToken(),json,"1");
    }

    /**
     * 模块列表
     * 模块位置  0 渠道店铺首页 1订货单首页底部  2我的页面 3全局，任何位置都显示
     * @return
     */
    public Observable<MoudleList> getModuleList(
    ) {
        // Always asks for the single position value "3"; no other position can be requested
        // through this method.
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class, ApiHelper.getYunStoreDistore())
                .getModuleList(AccessTokenDao.getToken(),"3");
    }

    /**
     * 主动拉新带带单动态二维码
     * url_code 链接地址专属码
     * url_valid 链接有效期
     * url 链接地址
     * content  宣传文案
     * url_qrcode 二维码
     * poster 宣传海报(后续上线)*
     * @return
     */
    public Observable<VistorFrLink> getIviterLink(
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class, ApiHelper.getYunStoreDistore())
                .getIviterLink(AccessTokenDao.getToken());
    }

    /**
     * 快捷入口模块列表
     * cmb_id 商家id
     * module_id 模块id
     * @return
     */
    public Observable<ShortcutModule> getShortcutModule(
    ) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class, ApiHelper.getYunStoreDistore())
                .getShortcutModule(AccessTokenDao.getToken());
    }

    /**
     * Uploads one file as a multipart part named "license" on the distore interface.
     */
    public Observable<UpdateLicenseResult> updateLicense(
            File file
    ) {
        // The body is typed multipart/form-data. OkHttp reads the file only when the request body
        // is written, so the file must still exist and be readable when the request actually runs,
        // not just when this method is called. A null file fails here, before any request is
        // built.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file's own name becomes the upload filename, so scan.jpg goes out as filename
        // scan.jpg under the field license.
        MultipartBody.Part body = MultipartBody.Part.createFormData("license", file.getName(), requestFile);
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreDistore.class, ApiHelper.getYunStoreDistore())
                .updateLicense(AccessTokenDao.getToken(),body);
    }

    public Observable<BatchResult> batchAdd(
            String goods_ids
    ) {
        // goods_ids is one string, forwarded as is, with no splitting or checks.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .batchAdd(AccessTokenDao.getToken(),goods_ids);
    }

    public Observable<OnShoreList> getOnshoreList(
            int offset
    ) {
        // offset becomes text and no size is sent.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getOnshoreList(AccessTokenDao.getToken(),String.valueOf(offset));
    }

  public Observable<Coupon> getCouponCenter(
  ) {
      return ClientNetworkApi.getInstance()
              .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
              .getCouponCenter(AccessTokenDao.getToken());
  }

    public Observable<CouponDrawList> getCouponDrawList(
         int currentPage
    ) {
        // The page becomes text for getCouponDrawList.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getCouponDrawList(AccessTokenDao.getToken(),String.valueOf(currentPage));
    }

    /**
     * 优惠券领取
     *
     * @param code
     * @param shopId
     * @return
     */
    public Observable<OperationResult> couponReceive(String code, String shopId) {
        // Sends code then shopId.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .couponReceive(AccessTokenDao.getToken(),code,shopId);
    }
    /**
     * @param shopId 店铺ID
     * @param requestParams 结算商品及店铺参数
     * @param couponId couponId
     * @param platformVoucher 平台购物券
     * @return
     */
    public Observable<BuyCalculateOrderAmount> getBuyCalculateOrderAmount(String shopId, Map<String, String> requestParams, String couponId, String platformVoucher) {
        // Sends shopId, then requestParams, then couponId and platformVoucher. The map sits
        // between the fixed fields, not at the end.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .calculateOrderAmount(AccessTokenDao.getToken(), shopId, requestParams, couponId, platformVoucher);
    }

    /**
     * 每日推送的
     *
     * @return
     */
    public Observable<Promotionpush> getPromotionPush() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .promotionPush(AccessTokenDao.getToken());
    }

    /**
     * 获取推荐标签
     *
     * @return
     */
    public Observable<RecommendTabList> getRecommendTabList() {
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getRecommendTabList(AccessTokenDao.getToken());
    }


    /**
     * 获取首页南北货商品
     * @param offset
     * @return
     */
    public Observable<NorthSouthGoods> getNorthSouthGoods(int offset
    ) {
        // offset becomes text and is the only paging value.
        return ClientNetworkApi.getInstance()
                .createApi(YunStoreShop.class, ApiHelper.getYunStoreShop())
                .getNorthSouthGoods(AccessTokenDao.getToken(), String.valueOf(offset));
    }
    public Observable<OperationResult>setNickname(
            String name
    ) {
        // Unlike every other method here, the base address given to createApi is an empty string
        // rather than an ApiHelper value, so the request address depends on how ClientNetworkApi
        // and MemberBasic handle that. A null name becomes the text "null" through String.valueOf.
        return ClientNetworkApi.getInstance()
                .createApi(MemberBasic.class, "")
                .setNickname(AccessTokenDao.getToken(),String.valueOf(name));
    }

    public Observable<LiveGoods> getLiveGoods(int page, String shop_id, Map<String, String> requestParams) {
        // The page becomes text and is sent before shop_id and requestParams.
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .getList(AccessTokenDao.getToken(), String.valueOf(page), shop_id, requestParams);

    }


    public Observable<CreateLiveResult> liveAdd( String title, String startTime, String endTime, String cover,Map<String, String> requestParams) {
        // title, the two times and cover go out unchanged, followed by requestParams.
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .liveAdd(AccessTokenDao.getToken(),title,startTime,endTime,cover,requestParams);

    }

    public Observable<LiveList> getLiveList(long page, String type) {
        // page is a long here and becomes text, so 3 gives "3". type follows.
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .getLiveList(AccessTokenDao.getToken(), String.valueOf(page), type);

    }

    /**
     * zbbh is already a String, so String.valueOf changes nothing except turning null into "null".
     */
    public Observable<CmbResult> delLive(String zbbh) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .deleteLive(AccessTokenDao.getToken(),String.valueOf(zbbh));
    }

    /**
     * Same handling of zbbh as delLive, sent to getLiveDetail.
     */
    public Observable<LiveDetail> getLiveDetail(String zbbh) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .getLiveDetail(AccessTokenDao.getToken(),String.valueOf(zbbh));
    }

    /**
     * Sends zbbh as text, then requestParams with the goods settings built by the caller.
     */
    public Observable<CmbResult> setGoods(String zbbh, Map<String, String> requestParams) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .setGoods(AccessTokenDao.getToken(),String.valueOf(zbbh),requestParams);
    }

    /**
     * Same handling of zbbh, sent to getLivePoster.
     */
    public Observable<LiveSharePoster> getLivePoster(String zbbh) {
        return ClientNetworkApi.getInstance()
                .createApi(YunstoreMarketing.class,
                        ApiHelper.getYunStoreMarketing())
                .getLivePoster(AccessTokenDao.getToken(),String.valueOf(zbbh));
    }

}
