// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): plain stand-in, no one is logged in to Taobao and a trade page answers failure.
package com.alibaba.baichuan.trade.biz.context;

/** What a finished trade page did. */
public enum AlibcResultType {
    TYPECART, TYPEPAY
}
