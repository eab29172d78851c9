/*
 * Wraps Glide to fetch images, either blocking until a downloaded file is ready or asynchronously
 * into an ImageView. The asynchronous loaders build a bitmap request and apply options for
 * scaling, placeholder, error image and a skipped memory cache. They then attach a thumbnail from
 * createThumbnail, built from the placeholder drawable, before calling into. Several entry points
 * only fill in defaults and delegate: loadImageWithDefault goes through loadImageWithResource to
 * loadImageWithPlaceholders, and loadImageWithTransformNoListener calls loadImageWithTransform
 * with a null listener. getRequestOptions turns an integer scale type into the transform options
 * used by loadImageWithTransform.
 */
package app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.renbebex.csgs.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 图片加载工具
 */
public class ImageLoader {

    // 占位图
    @DrawableRes
    public static int defaultPlaceholder = R.drawable.ic_default_project;

    // 同步下载图片并返回本地文件
    public static File downloadFile(Context context, String imageUrl) throws InterruptedException, ExecutionException {
        // submit().get() blocks the calling thread until the file is downloaded, so this must run
        // off the main thread. A failed download surfaces as ExecutionException and an interrupted
        // wait as InterruptedException.
        RequestBuilder<File> request = Glide.with(context)
                .downloadOnly();
        request.load(imageUrl);
        return request
                .submit()
                .get(); //同步执行
    }

    /**
     * Maps a scale type code to Glide transform options: 1 gives centerInside and 2 gives
     * fitCenter.
     */
    public static RequestOptions getRequestOptions(int scaleType) {
        RequestOptions options;
        // Only 1 and 2 select other options. Any other value, including 0 or negative, uses the
        // same centerCrop options as createThumbnail.
        switch (scaleType) {
            default:
                options = RequestOptions.centerCropTransform();
                break;
            case 2:
                options = RequestOptions.fitCenterTransform();
                break;
            case 1:
                options = RequestOptions.centerInsideTransform();
                break;
        }
        return options;
    }

    /**
     * 加载缩略图
     *
     * @param context     上下文
     * @param placeholder 占位图资源
     * @return 缩略图加载器
     */
    public static RequestBuilder<Bitmap> createThumbnail(Context context, @DrawableRes int placeholder) {
        // Loads the drawable resource itself as a center-cropped bitmap. The loaders use it as the
        // thumbnail shown while the main URL loads, and some also pass it as an error request.
        return Glide.with(context)
                .asBitmap()
                .load(placeholder)
                .apply(RequestOptions.centerCropTransform());
    }

    /**
     * Loads the URL as a circle-cropped bitmap. The memory cache is skipped, so every call decodes
     * the image again instead of reusing a cached bitmap.
     */
    public static void loadImage(Context context,
                                 String imageUrl,
                                 @DrawableRes int placeholder,
                                 ImageView imageView) {
        // The placeholder is also passed to error(), so a failed load shows the same image as the
        // loading state.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .skipMemoryCache(true)
                .placeholder(placeholder)
                .error(placeholder);

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();
        requestBuilder.load(imageUrl);
        requestBuilder = requestBuilder.apply(requestOptions);
        // 设置缩略加载
        requestBuilder.thumbnail(createThumbnail(context, placeholder));
        requestBuilder.into(imageView);
    }

    /**
     * listener receives Glide's load callbacks and may be null, as
     * loadImageWithTransformNoListener passes. For example, defaultScaleType 2 with placeholder P
     * and errorHolder E shows P while loading, fits the bitmap inside the view and uses E on
     * failure.
     */
    public static void loadImageWithTransform(Context context,
                                              final RequestListener<Bitmap> listener,
                                              String imageUrl,
                                              @DrawableRes int placeholder,
                                              @DrawableRes int errorHolder,
                                              int defaultScaleType,
                                              final ImageView imageView) {
        // The options come from defaultScaleType, and errorHolder is passed to error() separately from
        // the placeholder.
        RequestOptions requestOptions = getRequestOptions(defaultScaleType)
                .placeholder(placeholder)
                .error(errorHolder)
                .dontAnimate()
                .skipMemoryCache(true);

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();
        requestBuilder.load(imageUrl);
        requestBuilder = requestBuilder.apply(requestOptions);

        // 设置缩略加载
        requestBuilder.thumbnail(createThumbnail(context, placeholder));
        requestBuilder.error(createThumbnail(context, errorHolder));
        // 设置监听器
        requestBuilder.listener(listener);

        requestBuilder.into(imageView);
    }

    public static void loadImageWithTransformNoListener(Context context,
                                                        String imageUrl,
                                                        @DrawableRes int placeholder,
                                                        @DrawableRes int errorHolder,
                                                        int defaultScaleType,
                                                        final ImageView imageView) {
        // Passing null as the listener leaves load callbacks unobserved; every other argument goes
        // through unchanged.
        loadImageWithTransform(context, null, imageUrl, placeholder, errorHolder, defaultScaleType, imageView);
    }

    /**
     * Always center-crops, unlike loadImageWithTransform. The placeholder drawable feeds the
     * thumbnail, and errorHolder feeds both the error option and the error request.
     */
    public static void loadImageWithPlaceholders(Context context,
                                                 String imageUrl,
                                                 @DrawableRes int placeholder,
                                                 @DrawableRes int errorHolder,
                                                 ImageView imageView) {
        RequestBuilder<Bitmap> glideRequest = Glide.with(context)
                .asBitmap();
        glideRequest.load(imageUrl);
        glideRequest = glideRequest
                .apply(RequestOptions
                        .centerCropTransform()
                        .placeholder(placeholder)
                        .error(errorHolder)
                        .skipMemoryCache(true));

        // 设置缩略加载
        glideRequest.thumbnail(createThumbnail(context, placeholder));
        glideRequest.error(createThumbnail(context, errorHolder));
        glideRequest.into(imageView);
    }

    /**
     * @param imageUrl    string url of the image
     * @param placeholder placeholder image resource
     * @param imageView   the image view to be load
     */
    public static void loadImageWithResource(Context context,
                                             String imageUrl,
                                             @DrawableRes int placeholder,
                                             ImageView imageView) {
        // The same drawable serves as both the placeholder and the error image.
        loadImageWithPlaceholders(context, imageUrl, placeholder, placeholder, imageView);
    }

    /**
     * @param imageUrl  string url of the image
     * @param imageView the image view to be load
     */
    public static void loadImageWithDefault(Context context,
                                            String imageUrl,
                                            ImageView imageView) {
        // Uses the class-wide defaultPlaceholder. The field is public and not final, so changing
        // it affects every later call.
        loadImageWithResource(context, imageUrl, defaultPlaceholder, imageView);
    }

    /**
     * These plain loads apply no options, so Glide's default caching and transforms are used, and
     * Glide ties the request to the lifecycle of the host passed to with.
     */
    public static void loadImageFromActivity(Activity activity, String imageUrl, ImageView imageView) {
        // Each variant differs only in what is passed to with: an Activity, a Context or a Fragment.
        Glide.with(activity).load(imageUrl).into(imageView);
    }

    public static void loadImageFromContext(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).into(imageView);
    }

    public static void loadImageFromFragment(Fragment fragment, String imageUrl, ImageView imageView) {
        Glide.with(fragment).load(imageUrl).into(imageView);
    }
}
