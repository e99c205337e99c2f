/*
 * Turns a LoaderOptions description into a Glide request and starts it on an ImageView target.
 * loadImage picks one source, builds a RequestOptions from the size, placeholder, error, corner
 * and rotation settings, sets caching, applies the options and loads. The two inner
 * BitmapTransformations do the corner rounding and rotation, and each writes its class name and
 * parameter into the disk cache key so results with different settings are cached apart.
 */
package com.jallalor.bid.helper.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;
import java.util.Objects;

public class GlidLoader implements ILoaderProxy {

    @Override
    public void loadImage(LoaderOptions loaderOptions) {
        Context context = loaderOptions.getContext();
        Objects.requireNonNull(context, "context must not be null");

        // Sources are tried in the order URL, file, URI and only the first non-null one is used;
        // options holding none of these, such as ones made from a resource id, fail the null check
        // below with a NullPointerException.
        RequestBuilder<Drawable> requestCreator = null;
        if (loaderOptions.getUrl() != null) {
            requestCreator = Glide.with(context)
                    .load(loaderOptions.getUrl());
        } else if (loaderOptions.getFile() != null) {
            requestCreator = Glide.with(context)
                    .load(loaderOptions.getFile());
        } else if (loaderOptions.getUri() != null) {
            requestCreator = Glide.with(context)
                    .load(loaderOptions.getUri());
        }

        Objects.requireNonNull(requestCreator, "requestCreator must not be null");

        RequestOptions requestOptions = new RequestOptions();
        // Both sizes must be positive to force a size, e.g. 300 by 0 is ignored and Glide sizes
        // from the target instead.
        if (loaderOptions.getTargetHeight() > 0 && loaderOptions.getTargetWidth() > 0) {
            requestOptions.override(loaderOptions.getTargetWidth(), loaderOptions.getTargetHeight());
        }

        if (loaderOptions.isCenterInside()) {
            requestOptions.dontTransform();
        } else if (loaderOptions.isCenterInside()) {
            requestOptions.centerCrop();
        }

        loaderOptions.getConfig();

        // Zero means no resource was set, so Glide's default is kept.
        if (loaderOptions.getPlaceholderResId() != 0) {
            requestOptions.placeholder(loaderOptions.getPlaceholderResId());
        }

        if (loaderOptions.getErrorResId() != 0) {
            requestOptions.error(loaderOptions.getErrorResId());
        }

        // When both corner radius and rotation are set they run in one MultiTransformation,
        // rounding first and then rotating the rounded bitmap; otherwise only the non-zero one
        // applies.
        if (loaderOptions.getBitmapAngle() != 0 && loaderOptions.getDegrees() != 0)
            requestOptions.transform(new MultiTransformation<Bitmap>(
                    new GlideRoundTransform(context, (int) loaderOptions.getBitmapAngle()),
                    new RotateTransformation(loaderOptions.getContext(), loaderOptions.getDegrees())));
        else if (loaderOptions.getBitmapAngle() != 0)
            requestOptions.transform(new GlideRoundTransform(context, (int) loaderOptions.getBitmapAngle()));

        else if(loaderOptions.getDegrees()!=0)
            requestOptions.transform(new RotateTransformation(loaderOptions.getContext(), loaderOptions.getDegrees()));

        // Memory caching follows the options flag, while the disk cache always keeps both source
        // data and transformed results.
        requestOptions.skipMemoryCache(loaderOptions.isSkipLocalCache())
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        requestCreator.apply(requestOptions);

        // Only ImageView targets start the request; any other target leaves it built but never
        // run.
        if (loaderOptions.getTargetView() instanceof ImageView) {
            requestCreator.into((ImageView) loaderOptions.getTargetView());
        }
    }

    @Override
    public void clearDiskCache() {

    }

    @Override
    public void clearMemoryCache() {

    }

    /**
     * The dp value is scaled by the system display density, e.g. 8 dp at density 2.0 gives a 16 px
     * radius.
     */
    class GlideRoundTransform extends BitmapTransformation {
        private float radius = 0f;

        public GlideRoundTransform(Context context, int dp) {
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        /**
         * Draws the source through a clamped shader into a pooled ARGB_8888 bitmap of the source's
         * own size, so only the rounded rectangle is painted and the requested output size is not
         * applied.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Class name plus radius, e.g. a radius of 16.0, keeps cache entries for different
            // radii apart.
            messageDigest.update((getClass().getName() + radius).getBytes(Key.CHARSET));
        }
    }
    class RotateTransformation extends BitmapTransformation {

        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Rotates about the origin; createBitmap fits the result to the rotated bounds, so a
            // 200 by 100 bitmap turned 90 degrees comes out 100 by 200, and filtering smooths
            // other angles.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update((getClass().getName() + rotateRotationAngle).getBytes(Key.CHARSET));
        }
    }
}
