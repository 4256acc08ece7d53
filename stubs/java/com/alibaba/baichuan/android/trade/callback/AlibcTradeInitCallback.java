// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): plain stand-in, no one is logged in to Taobao and a trade page answers failure.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
