/*
 * Extends ImageRequest2 with Fresco options: request level, cache choice, postprocessor, holder,
 * scale types and a maximum texture size. Instances come from ImageOptionsBuilder.build, which
 * copies every builder field, or from of. of returns an existing ImageOptions unchanged, or wraps
 * a plain request's builder and leaves the extra options at their defaults. getMaxTextureSize
 * returns the requested size when it is positive. Otherwise it returns a device limit measured
 * through OpenGL and kept in a static field shared by all instances.
 */
package com.kwai.modules.imageloader;

import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.request.ImageRequest;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ImageOptions extends ImageRequest2 {

    private ImageRequest.RequestLevel requestLevel;

    private boolean localOnly;
    private boolean prefetch;
    private ImageHolder controller;
    private com.facebook.imagepipeline.request.Postprocessor requestOptions;
    private com.facebook.imagepipeline.request.ImageRequest.CacheChoice cacheChoice;
    private Boolean animated;
    private boolean progressive2;
    private ScalingUtils.ScaleType failureImage;
    private ScalingUtils.ScaleType placeholderScaleType;
    private boolean autoRotate;
    private int maxTextureSize;
    private String tag; //标签

    /**
     * Shared by all instances. -1 means not yet measured, and any value of 0 or less triggers
     * another query.
     */
    private static int cachedMaxTextureSize = -1;


    private ImageOptions(ImageOptionsBuilder builder) {
        super(builder);
        localOnly = builder.localOnly;
        prefetch = builder.prefetch;
        maxTextureSize = builder.maxTextureSize;
        tag = builder.tag;
        autoRotate = builder.autoRotate;
        placeholderScaleType = builder.placeholderScaleType;
        failureImage = builder.failureImage;
        progressive2 = builder.progressive3;
        controller = builder.controller;
        cacheChoice = builder.cacheChoice;
        requestOptions = builder.requestOptions;
        animated = builder.animated;
        requestLevel = builder.requestLevel;
    }

    /**
     * Used by of for plain requests. Only base fields are copied, the booleans stay false and the
     * references null, and maxTextureSize -1 forces the device limit.
     */
    private ImageOptions(BaseBuilder builder) {
        super(builder);
        this.maxTextureSize = -1;
    }

    /**
     * 转换 ImageRequest 对象为 ImageOptions 对象
     */
    public static ImageOptions of(ImageRequest2 request) {
        // An ImageOptions is returned as the same object, not copied; any other request is rebuilt
        // from its builder.
        return request instanceof ImageOptions ? (ImageOptions) request : new ImageOptions(request.builder);
    }

    public ImageRequest.RequestLevel getRequestLevel() {
        return requestLevel;
    }

    public Boolean getAnimated() {
        return animated;
    }

    public com.facebook.imagepipeline.request.Postprocessor getRequestOptions() {
        return requestOptions;
    }

    public com.facebook.imagepipeline.request.ImageRequest.CacheChoice getCacheChoice() {
        return cacheChoice;
    }

    public ImageHolder getController() {
        return controller;
    }

    public boolean isProgressive2() {
        return progressive2;
    }

    public void setController(ImageHolder controller) {
        this.controller = controller;
    }

    public ScalingUtils.ScaleType getFailureImage() {
        return failureImage;
    }

    public ScalingUtils.ScaleType getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public boolean isLocalOnly() {
        return localOnly;
    }

    public boolean isPrefetch() {
        return prefetch;
    }

    public String getTag() {
        return tag;
    }

    private int resolveCachedMaxTextureSize() {
        // Querying again while the value is 0 or less means a measurement that returned 0 is
        // retried on the next call rather than kept.
        if (cachedMaxTextureSize <= 0) {
            // From API 21 a short-lived EGL context is created for the query. Older versions read
            // from whatever GL context is current on the calling thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cachedMaxTextureSize = queryEglMaxTextureSize();
            } else {
                cachedMaxTextureSize = queryGlesMaxTextureSize();
            }
        }
        return cachedMaxTextureSize;
    }

    public int getMaxTextureSize() {
        // 未指定时使用设备支持的最大纹理尺寸
        return maxTextureSize > 0 ? maxTextureSize : resolveCachedMaxTextureSize();
    }

    private static int queryGlesMaxTextureSize() {
        int[] maxTextureSize = new int[1];
        // The value is written into index 0. If nothing is written, the array's initial 0 is
        // returned.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }


    @SuppressWarnings("ALL")
    private static int queryEglMaxTextureSize() {
        // glGetIntegerv needs a current context, so this builds a minimal one: the default
        // display, one RGB pbuffer config, a 64×64 pbuffer surface and an OpenGL ES 1 context.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] totalConfigurations = new int[1];
        int[] configurationsAttributes = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configurations = new EGLConfig[1];
        // Asks for at most one matching config, and configurations[0] is the one used below.
        egl.eglChooseConfig(display, configurationsAttributes, configurations, 1, totalConfigurations);
        int[] surfaceAttributes = new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLConfig configuration = configurations[0];
        EGLSurface surface = egl.eglCreatePbufferSurface(display, configuration, surfaceAttributes);
        int[] contextAttributes = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL14.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, configuration, EGL10.EGL_NO_CONTEXT, contextAttributes);
        // The context must be current before the next glGetIntegerv, which reads this context's
        // limit.
        egl.eglMakeCurrent(display, surface, surface, context);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Unbinding comes first so the surface and context can be destroyed, and only then is the
        // display terminated.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return maxSize[0];
    }

    /**
     * autoRotate is the only option with a setter in this class. The other fields keep their
     * initial values: maxTextureSize -1, animated null, progressive3 false and the rest null.
     */
    public static class ImageOptionsBuilder extends BaseBuilder<ImageOptionsBuilder> {

        private ImageRequest.RequestLevel requestLevel;
        private boolean localOnly;
        private boolean prefetch;
        private ImageHolder controller;
        private com.facebook.imagepipeline.request.Postprocessor requestOptions;
        private com.facebook.imagepipeline.request.ImageRequest.CacheChoice cacheChoice;
        private Boolean animated = null;

        private int maxTextureSize = -1;
        private boolean autoRotate = false;
        private ScalingUtils.ScaleType failureImage;
        private ScalingUtils.ScaleType placeholderScaleType;
        private String tag; //标签
        private boolean progressive3;

        public ImageOptionsBuilder setAutoRotate(boolean auto) {
            this.autoRotate = auto;
            // getSelf returns the builder typed as ImageOptionsBuilder, so calls can be chained.
            return getSelf();
        }

        public ImageOptions build() {
            // Copies every builder field, with progressive3 going into progressive2.
            return new ImageOptions(this);
        }

    }
}
