/*
 * Static helpers that turn a list of image URLs into an auto-turning ConvenientBanner with dot
 * indicators, a click listener and a scale page transition. They differ in how the
 * BannerHolderCreator is built: defaults only, a custom scale type, or a custom placeholder, error
 * image and scale type. They also differ in whether a null list is rejected before the banner is
 * touched.
 */
package com.jallalor.bid.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;

public class BannerCreator {

    // 广告位设置（默认占位图与拉伸方式）
    public static void setDefault(Context mContext, ConvenientBanner<String> banner, ArrayList<String> netImages,
                                  OnItemClickListener mOnItemClickListener) {
        // Chain order: pages, then indicator drawables (dot_normal for other pages, dot_focus for
        // the current one), horizontal centering, click handler, and auto-turning every 3000 ms.
        ConvenientBanner bannerconvenient = banner.setPages(new BannerHolderCreator(), netImages)
                //设置指示圆点
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                //设置指示器居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(mOnItemClickListener)
                .startTurning(3000);

        //设置自定义Transformer
        bannerconvenient.setPageTransformer(new ScaleInTransformer());
        // Looping is off only for exactly one image, e.g. size 1 gives false, while size 0, size 3
        // or a null list all give true.
        if (netImages != null && netImages.size() == 1) {
            bannerconvenient.setCanLoop(false);
        } else {
            bannerconvenient.setCanLoop(true);
        }

    }

    // 广告位设置（自定义占位图、失败图与拉伸方式）
    public static void setDefaultAddCircle(ConvenientBanner<String> banner, ArrayList<String> netImages,
                                           @DrawableRes int placeholder, @DrawableRes int error,
                                           ImageView.ScaleType scaleType, OnItemClickListener mOnItemClickListener) {
        // Same chain as setDefault, but pages use the caller's placeholder, error image and scale
        // type; a placeholder of 0 makes the holder creator fall back to the holder's own
        // defaults.
        ConvenientBanner bannerconvenient = banner.setPages(new BannerHolderCreator(placeholder, error, scaleType), netImages)
                //设置指示圆点
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                //设置指示器居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(mOnItemClickListener)
                .startTurning(3000);

        //设置自定义Transformer
        bannerconvenient.setPageTransformer(new ScaleInTransformer());
        if (netImages != null && netImages.size() == 1) {
            bannerconvenient.setCanLoop(false);
        } else {
            bannerconvenient.setCanLoop(true);
        }

    }

    // 广告位设置（自定义拉伸方式）
    public static void setDefault(ConvenientBanner<String> banner, ArrayList<String> netImages, ImageView.ScaleType scaleType,
                                  OnItemClickListener mOnItemClickListener) {
        // Only the scale type is customized; placeholder and error images stay at banner_maintain.
        ConvenientBanner bannerconvenient = banner.setPages(new BannerHolderCreator(scaleType), netImages)
                //设置指示圆点
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                //设置指示器居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(mOnItemClickListener)
                .startTurning(3000);

        //设置自定义Transformer
        bannerconvenient.setPageTransformer(new ScaleInTransformer());
        if (netImages != null && netImages.size() == 1) {
            bannerconvenient.setCanLoop(false);
        } else {
            bannerconvenient.setCanLoop(true);
        }

    }

    // 广告位设置（自定义占位图、失败图与拉伸方式）
    public static void setBanner(ConvenientBanner<String> banner, @DrawableRes int placeholder, @DrawableRes int error,
                                 ImageView.ScaleType scaleType, ArrayList<String> netImages,
                                 OnItemClickListener mOnItemClickListener) {
        // Unlike the other helpers, a null list returns before the banner is touched, so it keeps
        // whatever state it already had.
        if (netImages == null) {
            //没有图片 不要加载了
            return;
        }
        ConvenientBanner bannerconvenient = banner.setPages(new BannerHolderCreator(placeholder, error, scaleType), netImages)
                //设置指示圆点
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                //设置指示器居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(mOnItemClickListener)
                .startTurning(3000);

        //设置自定义Transformer
        bannerconvenient.setPageTransformer(new ScaleInTransformer());
        // netImages is non-null here, so only the size decides: 1 disables looping, and any other
        // count enables it.
        if (netImages.size() == 1) {
            bannerconvenient.setCanLoop(false);
        } else {
            bannerconvenient.setCanLoop(true);
        }

    }


}
