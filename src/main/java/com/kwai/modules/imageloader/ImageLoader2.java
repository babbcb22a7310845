/*
 * Picks one ImageLoaderStrategy when the shared instance is built and routes every load request to
 * it. It first asks factories found through ServiceLoader, keeping all the strategies they produce
 * and using the first. Only when none succeed does it try the Glide strategy class and then the
 * Fresco one by reflection. The static helpers build an ImageRequest2 with the view as target and
 * go through getInstance, which always passes the application context. The debug flag is stored so
 * that it also reaches a strategy set later.
 */
package com.kwai.modules.imageloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.kwai.common.io.FileUtils;
import com.kwai.common.reflect.Hack;
import com.kwai.common.util.Preconditions2;
import com.kwai.common.util.Singleton;
import com.kwai.modules.imageloader.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 图片加载入口，委托给具体的 ImageLoaderStrategy 实现
 */
public class ImageLoader2 {

    /**
     * getInstance passes the application context here, so creation never holds on to an Activity
     * context given by a caller.
     */
    private static Singleton<ImageLoader2, Context> instanceHolder = new Singleton<ImageLoader2, Context>() {
        @Override
        protected ImageLoader2 create(Context context) {
            return new ImageLoader2(context);
        }
    };

    private ImageLoaderStrategy strategy;
    private boolean debugEnabled;
    /**
     * Every strategy the service factories produced; it is replaced only when that lookup yields
     * at least one.
     */
    private List<ImageLoaderStrategy> strategies = new ArrayList<>();

    private ImageLoader2(Context context) {
        // If nothing is found, strategy stays null until setStrategy is called, and loadImage then
        // stops in checkStrategy.
        ImageLoaderStrategy strategy = findStrategy(context);
        if (strategy != null) {
            setStrategy(strategy);
        }
    }

    private ImageLoaderStrategy findStrategy(Context context) {
        List<ImageLoaderStrategy> strategies = loadStrategiesFromServices(context);
        if (!strategies.isEmpty()) {
            this.strategies = strategies;
            return strategies.get(0);
        }

        // The timing and log cover only the reflective fallback, not the service lookup.
        long start = System.currentTimeMillis();
        ImageLoaderStrategy strategy = null;
        try {
            Class glide = Class.forName("com.kwai.modules.imageloader.impl.strategy.glide.GlideImageLoaderStrategy");
            strategy = (ImageLoaderStrategy) Hack.of(glide).constructor(Context.class).newInstance(context);

        } catch (Throwable e) {
            try {
                Class fresco = Class.forName("com.kwai.modules.imageloader.impl.strategy.fresco.FrescoImageLoaderStrategy");
                strategy = (ImageLoaderStrategy) Hack.of(fresco).constructor(Context.class).newInstance(context);

            } catch (Throwable e1) {
                // When neither class can be built, the trace is printed and null is returned.
                e1.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        Log.d("ImageLoader", "findImplStrategy consume time = " + (end - start) + " ms");
        return strategy;
    }

    private List<ImageLoaderStrategy> loadStrategiesFromServices(Context context) {
        // Factories are looked up with the class loader that loaded the factory interface itself.
        ClassLoader classLoader = ImageLoaderStrategyFactory.class.getClassLoader();
        Iterable<ImageLoaderStrategyFactory> factories =
                ServiceLoader.load(ImageLoaderStrategyFactory.class, classLoader);
        List<ImageLoaderStrategy> strategies = new ArrayList<>();
        for (ImageLoaderStrategyFactory factory : factories) {
            try {
                ImageLoaderStrategy strategy = factory.createStrategy(context);
                strategies.add(strategy);

            } catch (Exception e) {
                Log.e("ImageLoader", factory.hintOnError());
            }
        }
        return strategies;
    }

    public static ImageLoader2 getInstance(Context context) {
        return instanceHolder.get(context.getApplicationContext());
    }

    public void setDebugEnabled(boolean enabled) {
        // The flag is stored so setStrategy can apply it; calling the two methods in either order
        // leaves the strategy with the same flag.
        debugEnabled = enabled;
        if (strategy != null) {
            strategy.setDebugEnable(enabled);
        }
    }

    public void setStrategy(ImageLoaderStrategy strategy) {
        Preconditions2.checkNotNull(strategy);
        this.strategy = strategy;
        this.strategy.setDebugEnable(debugEnabled);
    }

    private void checkStrategy() {
        Preconditions2.checkNotNull(strategy, "请确保依赖了 ImageLoaderStrategy 的具体实现类， 或调用 setImageLoaderStrategy 方法");
    }

    private void loadImage(View view, ImageRequest2 request) {
        checkStrategy();
        // The ImageView becomes the target only when the request has none, so a target set
        // explicitly is kept.
        if (view instanceof ImageView && request.getTarget() == null) {
            request.setTarget(((ImageView) view));
        }
        strategy.loadImage(view, request);
    }

    public static void load(ImageView view, ImageRequest2 request) {
        getInstance(view.getContext()).loadImage(view, request);
    }

    public static void loadUrl(ImageView view, String url) {
        // A null view or empty URL makes this a silent no-op. Otherwise the URL is wrapped as an
        // Image with a null second argument.
        if (view != null && !TextUtils.isEmpty(url)) {
            Image image = new Image(url, null);
            ImageRequest2 params = new ImageRequest2.Builder().setImage(image).setTarget(view).build();
            load(view, params);
        }
    }

    public static void loadUri(ImageView view, Uri uri) {
        if (view != null && uri != null) {
            ImageRequest2 params = new ImageRequest2.Builder().setUri(uri).setTarget(view).build();
            load(view, params);
        }
    }

    public static void loadFile(ImageView view, String path) {
        // Nothing happens if the path is empty or FileUtils.exists reports it missing.
        if (view != null && !TextUtils.isEmpty(path) && FileUtils.exists(path)) {
            File file = new File(path);
            ImageRequest2 params = new ImageRequest2.Builder().setFile(file).setTarget(view).build();
            load(view, params);
        }
    }

    /**
     * 预加载某项图片资源
     *
     * @param context 上下文
     * @param request 请求参数
     */
    public static void preload(Context context, ImageRequest2 request) {
        // Resolves the shared instance from this context and hands the request directly to the
        // current strategy's preloadImage.
        getInstance(context).strategy.preloadImage(request);
    }

    // --- added for H5: the camera shows the album's last picture through ImageLoader2.loadImage(view, uri) ---
    /** The same as loadUri. */
    public static void loadImage(ImageView view, Uri uri) {
        loadUri(view, uri);
    }
}
