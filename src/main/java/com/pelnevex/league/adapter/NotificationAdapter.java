/*
 * Shows notification rows and forwards taps and long presses to listeners the caller registers.
 * bind fills the title, body and time, toggles an unread marker, and attaches click and long-click
 * handlers to the row container that report the bound position. Either listener may be left unset;
 * the handlers check for null when the event happens, so a listener set after binding still
 * receives later events.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResNotificationBean;

import java.util.List;

/**
 * 通知列表适配器
 */
public class NotificationAdapter extends XRecyclerAdapter<ResNotificationBean.ResultBean> {

    public NotificationAdapter(Context context, List<ResNotificationBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNotificationBean.ResultBean bean, final int position) {
        holder.setText(R.id.mNoticeName, bean.getName());
        holder.setText(R.id.mNoticeDesc, bean.getContont());
        holder.setText(R.id.mNoticeDate, bean.getTime());
        // The marker is shown only when getIs_read returns 0; any other value, such as 1, hides it
        // and takes it out of the layout.
        holder.getView(R.id.mNoticeFlag).setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.GONE);

        LinearLayout mNoticeItem = holder.getView(R.id.mNoticeItem);
        mNoticeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoticeClickListener != null) {
                    // Reports the position captured by this bind call, not one looked up at tap
                    // time.
                    onNoticeClickListener.onNoticeClick(position);
                }
            }
        });
        // Returning true consumes the long press, so the plain click listener does not also fire
        // on release.
        mNoticeItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onNoticeLongClickListener != null){
                    onNoticeLongClickListener.onNoticeLongClick(position);
                }
                return true;
            }
        });

    }

    //定义长按接口
    public interface NoticeLongClickListener{
        void onNoticeLongClick(int position);
    }

    /**
     * Stays null until the setter is called; long presses are then still consumed but reported to
     * no one.
     */
    private NoticeLongClickListener onNoticeLongClickListener;

    public void setOnNoticeLongClickListener(NoticeLongClickListener onNoticeLongClickListener) {
        this.onNoticeLongClickListener = onNoticeLongClickListener;
    }

    //点击事件接口
    public interface NoticeClickListener{
        void onNoticeClick(int position);
    }

    private NoticeClickListener onNoticeClickListener;

    public void setOnNoticeClickListener(NoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }
}
