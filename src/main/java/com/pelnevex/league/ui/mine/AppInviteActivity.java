/*
 * Turns the invite-poster reply into a picker. initData sends one request, and response fills the
 * shared posters list, marks the first poster and builds the adapter, building it again when the
 * QR bitmap arrives. Taps move the selected index and the select flags together. Saving goes
 * through a permission request: the write happens only in the permission callback, using the
 * on-screen view of the picked poster.
 */
package com.pelnevex.league.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.InviteCodeAdapter;
import com.pelnevex.league.bean.ResInvitePicBean;
import com.pelnevex.league.utils.BitmapUtil;
import com.pelnevex.league.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的邀请码: fetches the share posters and the user's invite QR code (App/Team/share_bill_new),
 * shows each poster with the QR code laid over it, lets the user pick one and saves the picked
 * poster as a picture.
 */
@Bind(layoutId = R.layout.app_invite_activity)
public class AppInviteActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener,
        InviteCodeAdapter.OnAppItemClickListener {

    /**
     * Request code that ties the permission result back to saving; other codes leave
     * permissionSuccess doing only the base behaviour.
     */
    private static final int SAVE_PERMISSION_CODE = 10030;

    @BindView(R.id.sPosterList)
    RecyclerView sPosterList;
    @BindView(R.id.sInviteCode)
    TextView sInviteCode;
    @BindView(R.id.sSave)
    TextView sSave;

    private List<ResInvitePicBean.ResultBean.FenBean> posters;
    private InviteCodeAdapter adapter;
    /**
     * Null until Glide delivers the QR picture, so adapters built before then get null.
     */
    private Bitmap qrCode;
    /**
     * Index into posters of the picked poster, or -1 when none is picked, which blocks saving.
     */
    private int selected = -1;

    @Override
    protected void initView() {
        setTitleText("我的邀请码");
        posters = new ArrayList<>();
        sPosterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {
        sSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        RxJavaManager manager = RxJavaManager.getInstance();
        manager.http(this, manager.getApi().getInvitePic(map), "invite_pic", this);
    }

    @Override
    public void response(Object o, String key) {
        // The code is compared as text, so a reply code of 200 passes whether it was parsed as a
        // number or a string. Any other code, or a missing result, shows the server message and
        // leaves the screen as it was.
        ResInvitePicBean bean = gson(o, ResInvitePicBean.class);
        if (!"200".equals(String.valueOf(bean.getCode())) || bean.getResult() == null) {
            toast(bean.getMsg());
            return;
        }
        ResInvitePicBean.ResultBean result = bean.getResult();
        sInviteCode.setText("我的邀请码: " + (isEmpty(result.getCode()) ? "" : result.getCode()));
        // The list is cleared and refilled in place, since the adapters are built on this same
        // list instance.
        posters.clear();
        if (result.getFen() != null) {
            posters.addAll(result.getFen());
        }
        // The first poster starts out picked.
        selected = posters.isEmpty() ? -1 : 0;
        for (int i = 0; i < posters.size(); i++) {
            posters.get(i).setSelect(i == selected);
        }
        showPosters();
        // The posters show at once; once the QR picture has loaded they are drawn again with it.
        if (!isEmpty(result.getQrcode())) {
            Glide.with(this).load(result.getQrcode()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    qrCode = resource;
                    showPosters();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    showLog("qr code: " + (e == null ? "" : e.getMessage()));
                }
            });
        }
    }

    /**
     * A new adapter is made each time because the QR bitmap is handed over at construction, so the
     * click listener has to be set again on each one.
     */
    private void showPosters() {
        adapter = new InviteCodeAdapter(this, posters, R.layout.app_invite_code_item_layout, qrCode);
        adapter.setOnAppItemClickListener(this);
        sPosterList.setAdapter(adapter);
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void onAppItemClick(RelativeLayout view, int position) {
        // Only the flags change here, so notifyDataSetChanged on the current adapter is enough to
        // redraw the marks.
        selected = position;
        for (int i = 0; i < posters.size(); i++) {
            posters.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sSave) {
            if (selected < 0) {
                toast("请先选择海报");
                return;
            }
            // Nothing is written yet; savePoster runs from permissionSuccess once the write
            // permission is granted.
            requestPermission(AppConstant.WRITE_REQUEST_PERMISSIONS, SAVE_PERMISSION_CODE);
        }
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == SAVE_PERMISSION_CODE) {
            savePoster();
        }
    }

    /**
     * Draws the picked poster (background and QR code) into a PNG under Pictures and announces it
     * to the media scanner.
     */
    private void savePoster() {
        // findViewByPosition returns null when the picked item is not laid out, for example when
        // it has scrolled out of view, so saving then fails with a toast.
        View item = sPosterList.getLayoutManager() == null ? null : sPosterList.getLayoutManager().findViewByPosition(selected);
        View poster = item == null ? null : item.findViewById(R.id.sImage);
        if (poster == null) {
            toast("保存失败");
            return;
        }
        Bitmap bitmap = BitmapUtil.viewSaveToImage(poster);
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new Exception("创建文件失败!");
            }
            // The current time in milliseconds makes each save a new file instead of overwriting
            // the last one.
            File file = new File(dir, "invite_" + System.currentTimeMillis() + ".png");
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
            // The scan broadcast lets the media store pick up the new picture.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            toast("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            toast("保存失败");
        }
    }
}
