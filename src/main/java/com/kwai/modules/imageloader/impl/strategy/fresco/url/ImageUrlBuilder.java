/*
 * Turns an Image into the URL to load. For QINIU images it appends an imageView2 query that sets
 * the scale mode, an optional width and height, the output format and quality 75. Any other type
 * returns the image URL unchanged. buildUrl takes the size from the options, or the max texture
 * size when none is set. buildUrlWithSize lets a positive configured size override the width and
 * height it is given.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.url;

import android.text.TextUtils;
import android.util.Pair;

import com.kwai.modules.imageloader.ImageOptions;
import com.kwai.modules.imageloader.model.FormatType;
import com.kwai.modules.imageloader.model.Image;
import com.kwai.modules.imageloader.model.ScaleType;

import java.util.Locale;

public class ImageUrlBuilder {

  private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
  private static final FormatType DEFAULT_FORMAT_TYPE = FormatType.PNG;
  private Image image;
  private ImageOptions config;

  public ImageUrlBuilder(Image image, ImageOptions config) {
    this.image = image;
    this.config = config;
  }

  public String buildUrl() {
    // buildUrl needs a non-null config. For example, a configured size of 200x100 gives
    // buildUrlWithSize(200, 100); with no size set, both sides take the max texture size.
    Pair<Integer, Integer> size = config.getSize();
    if (size != null) {
      return buildUrlWithSize(size.first, size.second);
    }

    int textureSize = config.getMaxTextureSize();
    return buildUrlWithSize(textureSize, textureSize);
  }

  public String buildUrlWithSize(int width, int height) {

    // A null image yields an empty string rather than null.
    if (image == null) {
      return "";
    }

    switch (image.type) {
      case QINIU:
        FormatType formatType = image.formatType != null ? image.formatType
            : DEFAULT_FORMAT_TYPE;
        ScaleType scaleType = image.scaleType != null ? image.scaleType
            : DEFAULT_SCALE_TYPE;
        // A URL ending in .gif forces the gif format, overriding the image's own format.
        if (!TextUtils.isEmpty(image.url) && image.url.endsWith(".gif")) {
          formatType = FormatType.GIF;
        }

        if (config != null && config.getSize() != null) {
          Pair<Integer, Integer> size = config.getSize();
          // A configured size counts only when both sides are positive; otherwise the width and
          // height arguments apply. For example, a PNG image with size 200x100 gets
          // url?imageView2/{scaleType.value}/w/200/h/100/format/png/q/75.
          if (size.first > 0 && size.second > 0) {
            String queryParams = buildSizeParams(scaleType, size.first,
                size.second, formatType);
            return image.url + "?" + queryParams;
          }
        }

        // 图片大小计算顺序：
        // 1. 如果配置了ImageOptions，则如果配置了size选项，则使用 config options
        // 2. 如果没有配置 size 选项，使用传入的 width 和 height
        // 3. 如果什么都没有，则不使用
        if (width > 0 && height > 0) {
          String queryParams = buildSizeParams(scaleType, width, height,
              formatType);
          return image.url + "?" + queryParams;
        } else {
          // With no positive size, the query asks only for the scale mode, quality and format.
          String queryParams = buildFormatParams(scaleType,
              formatType);
          return image.url + "?" + queryParams;
        }

      default: {

      }
    }

    return image.url;
  }

  private String buildSizeParams(ScaleType scaleType, int width, int height,
      FormatType formatType) {

    return String.format("imageView2/%d/w/%d/h/%d/format/%s/q/75",
        scaleType.value, width, height, formatType.name().toLowerCase(Locale.ROOT));
  }

  private String buildFormatParams(ScaleType scaleType,
      FormatType formatType) {

    return String.format("imageView2/%d/q/75/format/%s",
        scaleType.value, formatType.name().toLowerCase(Locale.ROOT));
  }
}
