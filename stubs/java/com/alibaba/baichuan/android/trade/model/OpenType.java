// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan): plain stand-in, no one is logged in to Taobao and a trade page answers failure.
package com.alibaba.baichuan.android.trade.model;

/** Open a trade page in the Taobao app (Native), in a web view (H5), or whichever works (Auto). */
public enum OpenType {
    Auto, Native, H5
}
