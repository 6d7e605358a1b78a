/*
 * Feeds banner pages built from HomeBannerBean items. Each page is a full-size ImageView created
 * in code. Each bind loads the bean's image through Glide with center-crop and a rounded-corner
 * transform, using the context kept from the constructor.
 */
package com.qd.jggl_app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.util.GlideRoundTransform;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomeBannerBean, BannerImageAdapter.BannerViewHolder> {
    Context context;
    public BannerImageAdapter(Context context, List<HomeBannerBean> datas) {
        super(datas);
        this.context=context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The FIT_XY set here is replaced by CENTER_CROP on every bind, so the bind-time scale
        // type is the one that shows.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerBean data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options = new RequestOptions()
                .centerCrop().dontAnimate();
        // Fresh options are built on each bind, and 8 is passed to GlideRoundTransform as its
        // rounding argument.
        options=options.transform(new GlideRoundTransform(8));
        Glide.with(context).load(data.getImg()).apply(options).into(holder.imageView);
    }

    /**
     * The holder keeps a direct reference to its root ImageView, so binds need no view lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
