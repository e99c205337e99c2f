/*
 * One banner page: createView builds an image view with the configured scale type, and UpdateUI
 * loads the page URL into it with Picasso, showing the placeholder while loading and the error
 * drawable on failure.
 */
package com.jallalor.bid.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.squareup.picasso.Picasso;

public class BannerImageHolder implements Holder<String> {
    /**
     * Assigned in createView and read by UpdateUI, so UpdateUI relies on createView having already
     * run on this holder.
     */
    private AppCompatImageView mImageView = null;

    private int placeholder = R.drawable.banner_maintain;//默认占位图
    private int error = R.drawable.banner_maintain;//默认失败图
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;//默认所有拉伸方式

    public BannerImageHolder() {

    }

    public BannerImageHolder(@DrawableRes int placeholder, @DrawableRes int error, ImageView.ScaleType scaleType) {
        this.placeholder = placeholder;
        this.error = error;
        this.scaleType = scaleType;
    }


    public BannerImageHolder(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        //用代码创建图片控件
        mImageView = new AppCompatImageView(context);
        // The scale type is fixed here, once per created view.
        mImageView.setScaleType(scaleType);
        return mImageView;
    }

    //加载网络图片（圆角）
    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Each image passes through RoundTransform(8) whatever scale type was chosen, so every
        // page is drawn with rounded corners.
        Picasso.with(context)
                .load(data)
                .placeholder(placeholder)
                .error(error)
                .transform(new RoundTransform(8))
                .into(mImageView);
    }

}
