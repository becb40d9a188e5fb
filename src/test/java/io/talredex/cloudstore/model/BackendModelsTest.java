/*
 * Runs Oauth2Model and YunStoreModel against the backend from AppHost.startBackend, blocking on
 * each Observable with blockingFirst. The token saved through AccessTokenDao is what the later
 * model calls send, which is what lets an unknown saved token end in 401.
 */
package io.talredex.cloudstore.model;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import io.talredex.cloudstore.AppHost;
import io.talredex.data.dao.AccessTokenDao;
import io.talredex.data.entity.AccessTokenDb;
import io.talredex.data.entity.goods.YunStoreCartList;
import io.talredex.network.http.ApiHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/** The app's own models against the backend stand-in: login, a cart add seen in the cart list, an unknown token. */
@RunWith(RobolectricTestRunner.class)
public class BackendModelsTest {

    @Before
    public void backend() throws Exception {
        AppHost.startBackend();
        new AppHost();
    }

    @Test
    public void loginThenCartAddShowsInTheCartList() {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", ApiHelper.getClientId());
        map.put("client_secret", ApiHelper.getClientSecret());
        map.put("grant_type", "password");
        map.put("username", "demo");
        map.put("password", "demo123");
        // token yields a JSON string that is parsed into AccessTokenDb and saved, so the
        // YunStoreModel calls below run logged in.
        AccessTokenDao.saveAccessToken(JSON.parseObject(new Oauth2Model().token(map).blockingFirst(), AccessTokenDb.class));

        YunStoreModel model = new YunStoreModel();
        // The total is read first, so the test holds whatever the cart already has: 2 of goods
        // 1002 before means 5 are expected after adding 3.
        int before = quantity(model, "1002");
        assertEquals(1, model.cartAdd("1002", 3).blockingFirst().getRet().intValue());
        assertEquals(before + 3, quantity(model, "1002"));
    }

    private static int quantity(YunStoreModel model, String goodsId) {
        int sum = 0;
        for (YunStoreCartList.DataBean.CartListBean line : model.getStoreCart("").blockingFirst().getData().getCart_list()) {
            // Goods 1002 may sit on more than one cart line, so the quantities of all its lines
            // are summed; lines of other goods add 0.
            sum += goodsId.equals(line.getGoods_id()) ? line.getGoods_num() : 0;
        }
        return sum;
    }

    @Test
    public void anUnknownTokenIsRefused() {
        AccessTokenDb db = new AccessTokenDb();
        db.setAccess_token("unknown");
        AccessTokenDao.saveAccessToken(db);
        try {
            new YunStoreModel().getStoreCart("").blockingFirst();
            // This is reached only if the call succeeded; an AssertionError is not an
            // HttpException, so it escapes the catch and fails the test.
            throw new AssertionError("accepted");
        } catch (HttpException e) {
            // blockingFirst rethrows the RuntimeException from the stream as it is, so retrofit's
            // HttpException arrives here with the response code.
            assertEquals(401, e.code());
        }
    }
}
