/*
 * Fills each invite-poster row with a background picture loaded by Glide, one shared QR code
 * bitmap and a selected or unselected marker, then reports row taps to an optional listener. The
 * bitmap is handed in once through the constructor and drawn into every row. Changing it means
 * building a new adapter. The listener receives this row's image container, not the tapped row
 * view, together with the position.
 */
package com.pelnevex.league.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResInvitePicBean;

import java.util.List;

public class InviteCodeAdapter extends CommonAdapter<ResInvitePicBean.ResultBean.FenBean> {

    /**
     * Shared by all rows, and set only in the constructor; a null bitmap leaves every QR image
     * view empty.
     */
    private Bitmap mQRCode;
    private Context context;
    public InviteCodeAdapter(Context context, List<ResInvitePicBean.ResultBean.FenBean> list, int layoutId, Bitmap qrCode) {
        super(context, list, layoutId);
        this.context = context;
        this.mQRCode = qrCode;
    }

    @Override
    public void convert(final int position, CommonHolder holder, ResInvitePicBean.ResultBean.FenBean bean) {
        RelativeLayout sItem = holder.getView(R.id.sItem);
        // Kept per row, so a tap hands over this row's own image container.
        final RelativeLayout sImage = holder.getView(R.id.sImage);
        ImageView img_qrcode = holder.getView(R.id.img_qrcode);
        ImageView ivBG = holder.getView(R.id.ivBG);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        TextView text_code = holder.getView(R.id.text_code);

        // The code text is always cleared, so a recycled row never shows text left over from an
        // earlier binding.
        text_code.setText("");
        Glide.with(context).load(bean.getPic()).into(ivBG);


        img_qrcode.setImageBitmap(mQRCode);

        // Both branches set a background, so a reused row never keeps the previous row's marker.
        if (bean.isSelect()) {
            ivSelect.setBackgroundResource(R.drawable.icon_wancheng);
        } else {
            ivSelect.setBackgroundResource(R.drawable.icon_weiwancheng);
        }

        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(sImage, position);
                }
            }
        });
    }

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    private OnAppItemClickListener onAppItemClickListener;

    public interface OnAppItemClickListener {
        void onAppItemClick(RelativeLayout view, int position);
    }
}
