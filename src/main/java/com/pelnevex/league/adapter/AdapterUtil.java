/*
 * Four public factories each choose a row layout (line or grid) and a bean type (goods or video).
 * Two private builders map each bean's fields, in the same order, onto fill, which does all the
 * view binding for both types. isZero decides whether the coupon and rebate tags are hidden. Only
 * the goods builder attaches an item click that forwards the tapped bean to a GoodDetListener; the
 * video builder sets no click here.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.utils.XUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.HomeTypeListBean;
import com.pelnevex.league.bean.VideoListBean;

/**
 * Builds the paged goods adapters of the goods-list and video screens, in a list form (one goods
 * per row) and a grid form (a card per cell). Each row shows picture, title, sales, price after
 * coupon, coupon ("…元券") and rebate ("赚…元"); coupon and rebate are hidden when empty or 0.
 */
public class AdapterUtil {

    /** Told which goods was tapped. */
    public interface GoodDetListener {
        /**
         * Receives the bean for the tapped row, looked up from the adapter's data at tap time.
         */
        void onGoodDet(HomeTypeListBean.ResultBean item);
    }

    /**
     * Goods in the line layout; getHomeAllLists below gives the grid layout for the same data.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllList(
            Context context, GoodDetListener listener) {
        return goodsAdapter(context, R.layout.item_adapter_util_line, listener);
    }

    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllLists(
            Context context, GoodDetListener listener) {
        return goodsAdapter(context, R.layout.item_adapter_util_grid, listener);
    }

    /**
     * Video adapters get no click handling from this class.
     */
    public static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter(Context context) {
        return videoAdapter(context, R.layout.item_adapter_util_line);
    }

    public static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> getVideoListAdapter2(Context context) {
        return videoAdapter(context, R.layout.item_adapter_util_grid);
    }

    private static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodsAdapter(
            final Context context, int layoutId, final GoodDetListener listener) {
        final BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(layoutId) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomeTypeListBean.ResultBean item) {
                        // Passes picture, title, sales, coupon price, coupon amount and rebate in
                        // the order fill expects; the video builder passes its own fields in the
                        // same order.
                        fill(context, helper, item.getPict_url(), item.getTitle(), item.getMonth_sales(),
                                item.getCoupon_price(), item.getCoupon_money(), item.getFanli_money());
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The bean is fetched by position when the tap happens, and the callback is
                // skipped if there is no listener or no bean for that position.
                HomeTypeListBean.ResultBean item = adapter.getItem(position);
                if (listener != null && item != null) {
                    listener.onGoodDet(item);
                }
            }
        });
        return adapter;
    }

    private static BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder> videoAdapter(
            final Context context, int layoutId) {
        return new BaseQuickAdapter<VideoListBean.ResultBean, BaseViewHolder>(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, VideoListBean.ResultBean item) {
                fill(context, helper, item.getItempic(), item.getItemtitle(), item.getItemsale(),
                        item.getItemendprice(), item.getCouponmoney(), item.getTkmoney());
            }
        };
    }

    private static void fill(Context context, BaseViewHolder helper, String pic, String title, String sales,
                             String price, String coupon, String rebate) {
        ImageView image = helper.getView(R.id.sdvPic);
        XUtils.glide(context, pic, image);
        helper.setText(R.id.title, title);
        // Missing sales show as "月销量 0". The price has no such guard and is prefixed with "¥" as
        // given.
        helper.setText(R.id.tvXL, "月销量 " + (sales == null ? "0" : sales));
        helper.setText(R.id.tvPrice, "¥" + price);
        TextView tvQuan = helper.getView(R.id.tvQuan);
        // Visibility is set in both branches because reused row views may still be hidden from an
        // earlier item.
        if (isZero(coupon)) {
            tvQuan.setVisibility(View.GONE);
        } else {
            tvQuan.setVisibility(View.VISIBLE);
            tvQuan.setText(coupon + "元券");
        }
        TextView tvFanLi = helper.getView(R.id.tvFanLi);
        if (isZero(rebate)) {
            tvFanLi.setVisibility(View.GONE);
        } else {
            tvFanLi.setVisibility(View.VISIBLE);
            tvFanLi.setText("赚" + rebate + "元");
        }
    }

    /**
     * Empty or null counts as zero. Any string that parses to 0 also counts, such as "0" or
     * "0.00". Text that cannot be parsed, such as "abc", returns false, so the raw text is shown,
     * e.g. "abc元券".
     */
    private static boolean isZero(String money) {
        if (TextUtils.isEmpty(money)) {
            return true;
        }
        try {
            return Double.parseDouble(money) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
