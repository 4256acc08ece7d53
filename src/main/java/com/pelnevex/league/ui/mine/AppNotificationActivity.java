/*
 * Keeps one notices list that the adapter reads directly, so each list reply replaces its contents
 * in place and the adapter is told to redraw. All three requests answer through response and are
 * told apart by their key. On success, the mark-read and delete replies lead to a fresh list
 * fetch. The adapter is created in initView and initListener registers the tap and long-press
 * handlers on it, so initView must have run first.
 */
package com.pelnevex.league.ui.mine;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.NotificationAdapter;
import com.pelnevex.league.bean.ResNotificationBean;
import com.pelnevex.league.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息通知 (Mine's notice bell): lists the pushed notices (app/push/pushlist) with an unread mark.
 * A tap shows the notice and marks an unread one read (app/push/updatepush); a long press offers
 * to delete it (app/push/del). The list is fetched again after either change.
 */
@Bind(layoutId = R.layout.app_notification_activity)
public class AppNotificationActivity extends BaseActivity implements RxJavaCallBack,
        NotificationAdapter.NoticeClickListener, NotificationAdapter.NoticeLongClickListener {

    @BindView(R.id.mNoticeList)
    RecyclerView mNoticeList;
    @BindView(R.id.mNoticeEmpty)
    TextView mNoticeEmpty;

    /**
     * Shared with the adapter; it must stay the same instance, since only its contents are
     * swapped.
     */
    private List<ResNotificationBean.ResultBean> notices;
    private NotificationAdapter adapter;

    @Override
    protected void initView() {
        setTitleText("消息通知");
        notices = new ArrayList<>();
        mNoticeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, notices, R.layout.ui_notification_item_layout);
        mNoticeList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnNoticeClickListener(this);
        adapter.setOnNoticeLongClickListener(this);
    }

    @Override
    protected void initData() {
        loadNotices();
    }

    private void loadNotices() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        RxJavaManager manager = RxJavaManager.getInstance();
        manager.http(this, manager.getApi().pushNotice(map), "notice_list", this);
    }

    /**
     * Sent only for unread notices. Its reply is checked only for success, and a failure stays
     * silent.
     */
    private void readNotice(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("id", id);
        RxJavaManager manager = RxJavaManager.getInstance();
        manager.http(this, manager.getApi().updatePush(map), "update_push", false, this);
    }

    private void deleteNotice(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("id", id);
        RxJavaManager manager = RxJavaManager.getInstance();
        manager.http(this, manager.getApi().deleteNotice(map), "delete_notice", this);
    }

    @Override
    public void response(Object o, String key) {
        // Every reply is parsed as ResNotificationBean; for the mark-read and delete replies only
        // the code and message are used.
        ResNotificationBean bean = gson(o, ResNotificationBean.class);
        switch (key) {
            case "notice_list":
                // A failed list reply keeps the notices shown before and only toasts the message.
                if (!"200".equals(String.valueOf(bean.getCode()))) {
                    toast(bean.getMsg());
                    return;
                }
                notices.clear();
                if (bean.getResult() != null) {
                    notices.addAll(bean.getResult());
                }
                adapter.notifyDataSetChanged();
                // The empty hint follows the refilled list, for example showing when the reply has
                // no result or an empty one.
                mNoticeEmpty.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case "update_push":
                if ("200".equals(String.valueOf(bean.getCode()))) {
                    // The list is fetched again so the notice's unread mark reflects the server.
                    loadNotices();
                }
                break;
            case "delete_notice":
                if (!"200".equals(String.valueOf(bean.getCode()))) {
                    toast(bean.getMsg());
                    return;
                }
                // After a delete the whole list is reloaded rather than the row being removed
                // locally.
                toast("删除成功");
                loadNotices();
                break;
        }
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void onNoticeClick(int position) {
        // position indexes the current notices list, so it must come from the adapter built on it.
        ResNotificationBean.ResultBean notice = notices.get(position);
        new SystemDialog.Builder(this)
                .setHint(notice.getName())
                .setMessage(notice.getContont())
                .setCancel(true)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
        // An is_read of 0 counts as unread and triggers the mark-read request. Any other value
        // sends nothing, so reopening a read notice makes no call.
        if (notice.getIs_read() == 0) {
            readNotice(notice.getId());
        }
    }

    @Override
    public void onNoticeLongClick(int position) {
        // The id is taken when the dialog opens, so the delete targets that notice even if the
        // list is reloaded before the user confirms.
        final String id = notices.get(position).getId();
        new SystemDialog.Builder(this)
                .setMessage("确定要删除该通知吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNotice(id);
                    }
                })
                .create()
                .show();
    }
}
