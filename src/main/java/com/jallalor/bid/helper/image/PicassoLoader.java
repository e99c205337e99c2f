/*
 * Translates LoaderOptions into one Picasso request: it picks the source, applies each option that
 * is set, and starts the load into the target when the target is an ImageView.
 */
package com.jallalor.bid.helper.image;

import android.widget.ImageView;

import com.jallalor.bid.view.picasso.RoundTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** The image loader through Picasso. */
public class PicassoLoader implements ILoaderProxy {
    @Override
    public void loadImage(LoaderOptions options) {
        Picasso picasso = Picasso.with(options.getContext());
        // Source precedence is url, then file, then uri, with the resource id last.
        RequestCreator request = options.getUrl() != null ? picasso.load(options.getUrl())
                : options.getFile() != null ? picasso.load(options.getFile())
                : options.getUri() != null ? picasso.load(options.getUri()) : picasso.load(options.getResId());
        // Resizing needs both sides above 0; one side alone is ignored.
        if (options.getTargetWidth() > 0 && options.getTargetHeight() > 0) request.resize(options.getTargetWidth(), options.getTargetHeight());
        if (options.isCenterInside()) request.centerInside();
        if (options.getPlaceholderResId() != 0) request.placeholder(options.getPlaceholderResId());
        if (options.getErrorResId() != 0) request.error(options.getErrorResId());
        // The angle is cut to an int radius for RoundTransform.
        if (options.getBitmapAngle() != 0) request.transform(new RoundTransform((int) options.getBitmapAngle()));
        if (options.getDegrees() != 0) request.rotate(options.getDegrees());
        request.config(options.getConfig());
        // Any other target leaves the request built but never started.
        if (options.getTargetView() instanceof ImageView) request.into((ImageView) options.getTargetView());
    }

    @Override
    public void clearDiskCache() {
    }

    @Override
    public void clearMemoryCache() {
    }
}
