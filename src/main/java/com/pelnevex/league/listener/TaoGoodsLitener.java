/*
 * Handles results from the trade SDK's purchase flow. When the result is a completed payment, it
 * shows the paid order numbers in a toast and reports the first order number, together with the
 * user token, to the backend through getTBSnNet. Cart additions and failures are received but
 * trigger nothing.
 */
package com.pelnevex.league.listener;

import android.widget.Toast;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.base.MyApp;
import com.pelnevex.league.bean.BaseBean;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.Logger;
import com.pelnevex.league.utils.SPUtils;

import rx.Observable;

public class TaoGoodsLitener implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Logger.e("hhhhhhhhhhhh", "onTradeSuccess == " + result.resultType);
        if (result.resultType.equals(AlibcResultType.TYPECART)) {
            //加入购物车成功

        } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {

            Toast.makeText(MyApp.context, "支付成功,成功订单号为" + result.payResult.paySuccessOrders, Toast.LENGTH_SHORT).show();


            BaseParameter baseParameter = BaseParameter.getHashMap();

            Observable<BaseBean> rx = RtRxOkHttp.getApiService().getTBSnNet(baseParameter);
            baseParameter.put("token", SPUtils.getToken());
            // Only the first paid order number is reported, even when several orders were paid
            // together.
            baseParameter.put("order_sn", "" + result.payResult.paySuccessOrders.get(0));
            RtRxOkHttp.getInstance().createRtRx(null, rx, null, 1);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
