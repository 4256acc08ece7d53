/*
 * Generic RecyclerView adapter in which subclasses supply only bind for each item. Holders are
 * inflated from one fixed layout or, with an XRecyclerTypeSupport, from a layout chosen per item
 * whose id also serves as the view type. Optional click handling reports the item position, and
 * the glide helpers pass image loading to XUtils with the adapter's context.
 */
package com.bridador.base.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;

import java.util.List;

public abstract class XRecyclerAdapter<T> extends RecyclerView.Adapter<XRecyclerHolder> {
    protected Context mContext;
    private final LayoutInflater mInflater;
    private int mLayoutId;
    private List<T> mData;
    private XRecyclerTypeSupport mTypeSupport;
    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public XRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mData = data;
    }


    /**
     * The -1 layout id is overwritten with the view type in onCreateViewHolder before any
     * inflation.
     */
    public XRecyclerAdapter(Context context, List<T> data, XRecyclerTypeSupport<T> typeSupport) {
        this(context, data, -1);
        this.mTypeSupport = typeSupport;
    }


    @NonNull
    @Override
    public XRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mTypeSupport != null) {
            mLayoutId = viewType;
        }
        return new XRecyclerHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XRecyclerHolder holder, int position) {
        bind(holder, mData.get(position),position);
        // A click handler is set only if a listener exists at bind time, and that handler reads
        // the listener field when clicked.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position passed in at bind time, not one looked up at click
                    // time.
                    listener.onItemClick(position);
                }
            });
        }

    }

    protected abstract void bind(XRecyclerHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected void glide(String url, ImageView view) {
        XUtils.glide(mContext, url, view);
    }

    protected void glide(int res, ImageView view) {
        XUtils.glide(mContext, res, view);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * With type support, the layout id is the view type, so onCreateViewHolder can inflate it
     * directly. Without it, the default type is 0 for every item.
     */
    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            return mTypeSupport.getLayoutIdByData(mData.get(position));
        }
        return super.getItemViewType(position);
    }
}
