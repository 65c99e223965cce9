package com.telnelix.obd.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.HomeBean;

import java.util.List;

/**
 * 首页功能格子：TOP/NORMAL 为图标+名称，MIDDLE 为里程（背景图+数值+名称），BOTTOM 为广告图
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, RecyclerView.ViewHolder holder, HomeBean bean);
    }

    private MainActivity activity;
    private List<HomeBean> beans;
    /** 列表宽度，一格的高度为其四分之一 */
    private int width;

    OnItemClickListener onItemClickListener;

    public HomeAdapter(MainActivity activity, List<HomeBean> beans, int width) {
        this.activity = activity;
        this.beans = beans;
        this.width = width;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridManager));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            case HomeBean.MIDDLE:
                layoutId = R.layout.view_home_middle_function;
                break;
            case HomeBean.NORMAL:
                layoutId = R.layout.view_home_normal_function;
                break;
            case HomeBean.BOTTOM:
                layoutId = R.layout.view_home_bottom_function;
                break;
            default:
                layoutId = R.layout.view_home_top_function;
                break;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        view.getLayoutParams().height = width / 4;
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeBean bean = beans.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        switch (bean.viewType) {
            case HomeBean.MIDDLE:
                itemHolder.itemView.setBackgroundResource(bean.imageId);
                itemHolder.titleText.setText(bean.title);
                itemHolder.contentText.setText(bean.content);
                break;
            case HomeBean.BOTTOM:
                activity.getImageCache().display(bean.imageUri, itemHolder.image);
                break;
            default:
                itemHolder.image.setImageResource(bean.imageId);
                itemHolder.titleText.setText(bean.title);
                break;
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder, bean));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView titleText;
        TextView contentText;

        ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
