// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a working minimal replacement, called members only.
package com.scwang.smartrefresh.layout.listener;

/**
 * One listener for both directions.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
