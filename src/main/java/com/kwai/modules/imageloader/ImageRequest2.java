/*
 * Holds the settings for one image load: a BaseBuilder collects values through chained setters,
 * and Builder.build() passes itself to the protected constructor, which copies every builder field
 * into the request's own fields. After that the request is read through getters, so later setter
 * calls on the builder do not change a request already built. The one exception is setTarget on
 * the request, which writes the new view back into the builder too. The request keeps a reference
 * to its builder, and isSvg and shouldResize derive their answers from the copied fields rather
 * than storing them.
 */
package com.kwai.modules.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.kwai.modules.imageloader.callback.ActionCallback;
import com.kwai.modules.imageloader.callback.ExtendedCallback;
import com.kwai.modules.imageloader.callback.ImageTarget;
import com.kwai.modules.imageloader.customsrc.CustomSource;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.NotificationModel;
import com.kwai.modules.imageloader.model.Thumbnail;

import java.io.File;

/**
 * 类似builder设计模式，用来保存图片加载时请求数据的总集合
 */
public class ImageRequest2 {
  /**
   * Builder this request was built from, a raw BaseBuilder; setTarget pushes target changes back
   * into it so the builder and its last request agree on the view.
   */
  protected BaseBuilder builder;
  private         ImageView                  target;
  private         Image                      image;
  private         Drawable                   placeholder;
  private         Drawable                   errorDrawable;
  private         int                        fallbackResId;
  private         Uri                        uri;
  private         int                        width;
  private         int                        height;
  private         Priority                   priority;
  /**
   * The constructor replaces this initializer with the builder's value, which also starts as
   * DEFAULT, so a request from an untouched builder still reports DEFAULT.
   */
  private         DiskCacheType              diskCacheType  = DiskCacheType.DEFAULT;
  /**
   * Copied from the builder, where both cache flags start true; the Java default of false here
   * never survives construction.
   */
  private         boolean                    memoryCacheEnabled;
  private         boolean                    diskCacheEnabled;
  private         NotificationModel          notificationModel;
  /**
   * Width and height pair set together by setSize, kept apart from the width and height fields:
   * setSize(200, 100) leaves getWidth() at whatever setWidth stored, or 0.
   */
  private         Pair<Integer, Integer>     size;
  private         ImageTarget<?>             imageTarget;
  private         ActionCallback             actionCallback;
  private         Image                      placeholderImage;
  private         File                       file;
  private         boolean                    autoRotate;
  private         boolean                    svgForced;
  private         boolean                    resizeEnabled;
  private         boolean                    progressive;
  private         float thumbnailRatio = 0.1f;
  private         Thumbnail                  thumbnail;
  private         CustomSource<?>            customSource;
  private boolean skipCache      = false;
  private boolean lowRes         = false;
  private int     maxSize;
  private int     sampleRate;
  private boolean rotationEnabled;
  private String            key;
  private ExtendedCallback  interceptor;
  private int resId;
  private boolean circle;
  private float cornerRadius;
  private int colorFilter;
  private int placeholderResId;
  private boolean androidVector;
  private boolean thumbnailEnabled;
  private boolean localFetch;
  private boolean fadeEnabled;

  /**
   * Reading the builder's private fields works because BaseBuilder is nested in this class. Values
   * are copied at this moment, so each build() is a snapshot of the builder; object fields such as
   * image, uri or file are shared references, not copies of the objects.
   */
  protected ImageRequest2(BaseBuilder baseBuilder) {
    builder = baseBuilder;

    this.image = baseBuilder.image;
    this.width = baseBuilder.width;
    this.height = baseBuilder.height;
    this.placeholder = baseBuilder.placeholder;
    this.errorDrawable = baseBuilder.errorDrawable;
    this.fallbackResId = baseBuilder.fallbackResId;
    this.uri = baseBuilder.uri;
    this.target = baseBuilder.target;
    this.priority = baseBuilder.priority;
    this.diskCacheType = baseBuilder.diskCacheType;
    this.memoryCacheEnabled = baseBuilder.memoryCacheEnabled;
    this.diskCacheEnabled = baseBuilder.diskCacheEnabled;
    this.notificationModel = baseBuilder.notificationModel;
    this.size = baseBuilder.size;
    this.imageTarget = baseBuilder.imageTarget;
    this.placeholderImage = baseBuilder.placeholderImage;
    this.file = baseBuilder.file;
    this.autoRotate = baseBuilder.autoRotate;
    this.svgForced = baseBuilder.svgForced;
    this.resizeEnabled = baseBuilder.resizeEnabled;
    this.actionCallback = baseBuilder.actionCallback;
    this.progressive = baseBuilder.progressive;
    this.thumbnailRatio = baseBuilder.thumbnailRatio;
    this.thumbnail = baseBuilder.thumbnail;
    this.customSource = baseBuilder.customSource;
    this.skipCache = baseBuilder.skipCache;
    this.lowRes = baseBuilder.lowRes;
    this.maxSize = baseBuilder.maxSize;
    this.sampleRate = baseBuilder.sampleRate;
    this.rotationEnabled = baseBuilder.rotationEnabled;
    this.interceptor = baseBuilder.interceptor;
    this.key = baseBuilder.key;
    this.resId = baseBuilder.resId;
    this.circle = baseBuilder.circle;
    this.cornerRadius = baseBuilder.cornerRadius;
    this.colorFilter = baseBuilder.colorFilter;
    this.placeholderResId = baseBuilder.placeholderResId;
    this.androidVector = baseBuilder.androidVector;
    this.thumbnailEnabled = baseBuilder.thumbnailEnabled;
    this.localFetch = baseBuilder.localFetch;
    this.fadeEnabled = baseBuilder.fadeEnabled;
  }

  public String getKey() {
    return key;
  }

  public ExtendedCallback getInterceptor() {
    return interceptor;
  }

  public Image getImage() {
    return image;
  }

  public ImageView getTarget() {
    return target;
  }

  /**
   * Writes the view into the builder as well, so another build() from the same builder targets the
   * same view instead of the one set before this call.
   */
  public void setTarget(ImageView target) {
    this.target = target;
    if (builder != null) {
      builder.setTarget(target);
    }
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Drawable getPlaceholder() {
    return placeholder;
  }

  public Drawable getErrorDrawable() {
    return errorDrawable;
  }

  public int getFallbackResId() {
    return fallbackResId;
  }

  public Uri getUri() {
    return uri;
  }

  public File getFile() {
    return file;
  }

  /**
   * Decides in three steps: a forced flag wins outright; otherwise a missing image or an empty url
   * means not SVG; otherwise the url's suffix decides. Only the exact suffixes ".svg" and ".SVG"
   * match: "x/a.SVG" returns true, while "x/a.Svg" or "x/a.svg?v=1" returns false.
   */
  public boolean isSvg() {
    if (svgForced) {
      return true;
    }

    if (image == null) {
      return false;
    }

    if (TextUtils.isEmpty(image.url)) {
      return false;
    }

    return image.url.endsWith(".svg") || image.url.endsWith(".SVG");
  }

  /**
   * True only when resizing is enabled and the fallback resource id is nonzero; with resizeEnabled
   * true and fallbackResId 0 it returns false.
   */
  public boolean shouldResize() {
    return resizeEnabled && getFallbackResId() != 0;
  }

  public Priority getPriority() {
    return priority;
  }

  public DiskCacheType getDiskCacheType() {
    return diskCacheType;
  }

  public Pair<Integer, Integer> getSize() {
    return size;
  }

  public ImageTarget<?> getImageTarget() {
    return imageTarget;
  }

  public ActionCallback getActionCallback() {
    return actionCallback;
  }

  public boolean isMemoryCacheEnabled() {
    return memoryCacheEnabled;
  }

  public boolean isDiskCacheEnabled() {
    return diskCacheEnabled;
  }

  public NotificationModel getNotificationModel() {
    return notificationModel;
  }

  public boolean isProgressive() {
    return progressive;
  }

  public Thumbnail getThumbnail() {
    return thumbnail;
  }

  public CustomSource<?> getCustomSource() {
    return customSource;
  }

  public boolean isSkipCache() {
    return skipCache;
  }

  public boolean isLowRes() {
    return lowRes;
  }

  public int getMaxSize() {
    return maxSize;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public boolean isRotationEnabled() {
    return rotationEnabled;
  }

  public int getResId() {
    return resId;
  }

  public boolean isCircle() {
    return circle;
  }

  public float getCornerRadius() {
    return cornerRadius;
  }

  public int getColorFilter() {
    return colorFilter;
  }

  public int getPlaceholderResId() {
    return placeholderResId;
  }

  public boolean isAndroidVector() {
    return androidVector;
  }

  public boolean isThumbnailEnabled() {
    return thumbnailEnabled;
  }

  public boolean isLocalFetch() {
    return localFetch;
  }

  public boolean isFadeEnabled() {
    return fadeEnabled;
  }

  /**
   * Entry point for chained construction, for example builder().setImage(img).setSize(200,
   * 100).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Self-typed base builder: the type parameter, whose name shadows the nested Builder class
   * inside this class, is what every setter returns, so chained calls keep the concrete subclass
   * type. Its fields mirror the request's and are read directly by the ImageRequest2 constructor.
   */
  public abstract static class BaseBuilder<Builder extends BaseBuilder> {
    private         Image                 image;
    private         ImageView             target;
    private         int                   width;
    private         int                   height;
    private         Drawable              placeholder;
    private         Drawable              errorDrawable;
    private         int                   fallbackResId;
    private         Uri                   uri;
    private         boolean               resizeEnabled;
    private         Priority              priority;
    private         DiskCacheType         diskCacheType  = DiskCacheType.DEFAULT;
    /**
     * Both cache layers start enabled; the request copies whatever these flags hold when build()
     * runs.
     */
    private         boolean               memoryCacheEnabled         = true;
    private         boolean               diskCacheEnabled           = true;
    private         NotificationModel     notificationModel;
    private         Pair<Integer, Integer> size;
    private         ImageTarget<?> imageTarget;
    private         ActionCallback        actionCallback;
    private         Image                 placeholderImage;
    private         File                  file;
    private         boolean               autoRotate;
    private         boolean               svgForced;
    private         boolean               progressive;
    /**
     * Default ratio carried into every request built from this builder unless changed.
     */
    private         float                 thumbnailRatio = 0.1f;
    private         Thumbnail             thumbnail;
    private         CustomSource<?>       customSource;
    private boolean skipCache      = false;
    private boolean lowRes         = false;
    private int     maxSize;
    private int     sampleRate;
    private boolean rotationEnabled;
    private String           key;
    private ExtendedCallback interceptor;
    private int resId;
    private boolean circle;
    private float cornerRadius;
    private int colorFilter;
    private int placeholderResId;
    private boolean androidVector;
    private boolean thumbnailEnabled;
    private boolean localFetch;
    private boolean fadeEnabled;

    public Builder setKey(String key) {
      this.key = key;
      return getSelf();
    }

    /**
     * isSvg later reads this image's url, so the image set here decides SVG handling unless
     * svgForced is set.
     */
    public Builder setImage(Image image) {
      this.image = image;
      return getSelf();
    }

    public Builder setWidth(int width) {
      this.width = width;
      return getSelf();
    }

    public Builder setUri(Uri uri) {
      this.uri = uri;
      return getSelf();
    }

    /**
     * Also called by ImageRequest2.setTarget to keep the builder in step with a request already
     * built from it.
     */
    public Builder setTarget(ImageView target) {
      this.target = target;
      return getSelf();
    }

    public Builder setSampleRate(int sampleRate) {
      this.sampleRate = sampleRate;
      return getSelf();
    }

    public Builder setRotationEnabled(boolean rotationEnabled) {
      this.rotationEnabled = rotationEnabled;
      return getSelf();
    }

    /**
     * Stores a new Pair on each call, boxing both ints; the width and height fields are left as
     * they were.
     */
    public Builder setSize(int width, int height) {
      this.size = new Pair<>(width, height);
      return getSelf();
    }

    public Builder setResId(int resId) {
      this.resId = resId;
      return getSelf();
    }

    public Builder setCircle(boolean circle) {
      this.circle = circle;
      return getSelf();
    }

    public Builder setCornerRadius(float cornerRadius) {
      this.cornerRadius = cornerRadius;
      return getSelf();
    }

    public Builder setColorFilter(int colorFilter) {
      this.colorFilter = colorFilter;
      return getSelf();
    }

    public Builder setPlaceholderResId(int placeholderResId) {
      this.placeholderResId = placeholderResId;
      return getSelf();
    }

    public Builder setAndroidVector(boolean androidVector) {
      this.androidVector = androidVector;
      return getSelf();
    }

    public Builder setThumbnailEnabled(boolean thumbnailEnabled) {
      this.thumbnailEnabled = thumbnailEnabled;
      return getSelf();
    }

    public Builder setLocalFetch(boolean localFetch) {
      this.localFetch = localFetch;
      return getSelf();
    }

    public Builder setFadeEnabled(boolean fadeEnabled) {
      this.fadeEnabled = fadeEnabled;
      return getSelf();
    }

    public Builder setFile(File file) {
      this.file = file;
      return getSelf();
    }

    /**
     * Unchecked cast that holds as long as each subclass binds the type parameter to itself, as
     * Builder does; a subclass bound to another builder type would fail with ClassCastException
     * where a caller uses the returned value.
     */
    protected final Builder getSelf() {
      return (Builder) this;
    }
  }

  /**
   * Concrete builder that binds the self type to itself; build() may be called more than once, and
   * each call yields a separate request from the builder's current values.
   */
  public static final class Builder extends BaseBuilder<Builder> {

    public ImageRequest2 build() {
      return new ImageRequest2(this);
    }
  }
}
