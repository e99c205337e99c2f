/*
 * Factory the banner calls for page holders, carrying the placeholder, error drawable and scale
 * type chosen in BannerCreator into each BannerImageHolder it creates.
 */
package com.jallalor.bid.widget.banner;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jallalor.bid.activity.R;

public class BannerHolderCreator  implements CBViewHolderCreator<BannerImageHolder> {

    private int placeholder = R.drawable.banner_maintain;//默认占位图
    private int error = R.drawable.banner_maintain;//默认失败图
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;//默认所有拉伸方式
    private boolean isSetircle;//默认不加圆角

    private int circleSize;//圆角大小

    public BannerHolderCreator() {

    }

    public BannerHolderCreator(@DrawableRes int placeholder, @DrawableRes int error, ImageView.ScaleType scaleType) {
        this.placeholder = placeholder;
        this.error = error;
        this.scaleType = scaleType;
    }


    public BannerHolderCreator(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }


    @Override
    public BannerImageHolder createHolder() {
        // A placeholder of 0 builds the holder with the scale type only, so it uses its own
        // banner_maintain images and any error drawable passed alongside is dropped.
        if (placeholder!=0){
            return new BannerImageHolder(placeholder,error,scaleType);
        }else {
            return new BannerImageHolder(scaleType);
        }
    }
}
