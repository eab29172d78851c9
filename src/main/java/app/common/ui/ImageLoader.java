package app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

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
        // Callers must handle InterruptedException and ExecutionException, because get() waits for
        // the result.
        h.d.a.h_2<File> request = h.d.a.b.w(context)
                .o();
        request.C0(imageUrl);
        return (File) request
                .F0()
                .get(); //同步执行
    }

    public static h.d.a.q.h_2 getRequestOptions(int scaleType) {
        h.d.a.q.h_2 options;
        // Only 1 and 2 select other options. Any other value, including 0 or negative, uses the
        // same m0() options as createThumbnail.
        switch (scaleType) {
            default:
                options = h.d.a.q.h_2.m0();
                break;
            case 2:
                options = h.d.a.q.h_2.q0();
                break;
            case 1:
                options = h.d.a.q.h_2.n0();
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
    public static h.d.a.h_2<Bitmap> createThumbnail(Context context, @DrawableRes int placeholder) {
        return h.d.a.b.w(context)
                .k()
                .A0(placeholder)
                .a(h.d.a.q.h_2.m0());
    }

    public static void loadImage(Context context,
                                 String imageUrl,
                                 @DrawableRes int placeholder,
                                 ImageView imageView) {
        // The placeholder is also passed to k(), so a failed load shows the same image as the
        // loading state.
        h.d.a.q.h_2 requestOptions = h.d.a.q.h_2.l0(new h.d.a.m.q.d.k_2())
                .f0(true)
                .V(placeholder)
                .k(placeholder);

        h.d.a.h_2<Bitmap> requestBuilder = h.d.a.b.w(context)
                .k();
        requestBuilder.C0(imageUrl);
        requestBuilder = requestBuilder.a(requestOptions);
        // 设置缩略加载
        requestBuilder.H0(createThumbnail(context, placeholder));
        requestBuilder.w0(imageView);
    }

    public static void loadImageWithTransform(Context context,
                                              final h.d.a.q.g_2<Bitmap> listener,
                                              String imageUrl,
                                              @DrawableRes int placeholder,
                                              @DrawableRes int errorHolder,
                                              int defaultScaleType,
                                              final ImageView imageView) {
        // The options come from defaultScaleType, and errorHolder is passed to k() separately from
        // the placeholder.
        h.d.a.q.h_2 requestOptions = getRequestOptions(defaultScaleType)
                .V(placeholder)
                .k(errorHolder)
                .i()
                .f0(true);

        h.d.a.h_2<Bitmap> requestBuilder = h.d.a.b.w(context)
                .k();
        requestBuilder.C0(imageUrl);
        requestBuilder = requestBuilder.a(requestOptions);

        // 设置缩略加载
        requestBuilder.H0(createThumbnail(context, placeholder));
        requestBuilder.H0(createThumbnail(context, errorHolder));
        // 设置监听器
        requestBuilder.y0(listener);

        requestBuilder.w0(imageView);
    }

    /**
     * Same as loadImageWithTransform, with a null listener.
     */
    public static void loadImageWithTransformNoListener(Context context,
                                                        String imageUrl,
                                                        @DrawableRes int placeholder,
                                                        @DrawableRes int errorHolder,
                                                        int defaultScaleType,
                                                        final ImageView imageView) {
        loadImageWithTransform(context, null, imageUrl, placeholder, errorHolder, defaultScaleType, imageView);
    }

    public static void loadImageWithPlaceholders(Context context,
                                                 String imageUrl,
                                                 @DrawableRes int placeholder,
                                                 @DrawableRes int errorHolder,
                                                 ImageView imageView) {
        h.d.a.h_2<Bitmap> glideRequest = h.d.a.b.w(context)
                .k();
        glideRequest.C0(imageUrl);
        glideRequest = glideRequest
                .a(((h.d.a.q.h_2) h.d.a.q.h_2
                        .m0()
                        .V(placeholder)
                        .k(errorHolder))
                        .f0(true));

        // 设置缩略加载
        glideRequest.H0(createThumbnail(context, placeholder));
        glideRequest.H0(createThumbnail(context, errorHolder));
        glideRequest.w0(imageView);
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
        // The placeholder is used for both the loading and the error image.
        loadImageWithPlaceholders(context, imageUrl, placeholder, placeholder, imageView);
    }

    /**
     * @param imageUrl  string url of the image
     * @param imageView the image view to be load
     */
    public static void loadImageWithDefault(Context context,
                                            String imageUrl,
                                            ImageView imageView) {
        // Falls back to defaultPlaceholder. Reassigning that field changes every call that relies
        // on it.
        loadImageWithResource(context, imageUrl, defaultPlaceholder, imageView);
    }

    public static void loadImageFromActivity(Activity activity, String imageUrl, ImageView imageView) {
        // Each variant differs only in what is passed to b: an Activity, a Context or a Fragment.
        h.d.a.b.v(activity).t(imageUrl).w0(imageView);
    }

    public static void loadImageFromContext(Context context, String imageUrl, ImageView imageView) {
        h.d.a.b.w(context).t(imageUrl).w0(imageView);
    }

    public static void loadImageFromFragment(Fragment fragment, String imageUrl, ImageView imageView) {
        h.d.a.b.x(fragment).t(imageUrl).w0(imageView);
    }
}
