/*
 * Stores per-corner radii from setCompatRoundRadius and, while any is positive, clips each draw to
 * a rounded rectangle the size of the view before the image view paints; otherwise drawing is left
 * to the superclass. The image setters forward to ImageView.
 */
package com.kwai.library.widget.compatimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The popups' image view: an image from a drawable or a uri, drawn with each corner rounded by its
 * own radius (0 keeps a corner square).
 */
public class CompatImageView extends AppCompatImageView {
  /**
   * Eight values, as Path.addRoundRect expects: an x and y radius per corner, clockwise from the
   * top left; each pair is set equal, so corners are circular arcs.
   */
  private final float[] radii = new float[8];
  private final Path clipPath = new Path();
  private final RectF bounds = new RectF();
  private boolean rounded;

  public CompatImageView(Context context) {
    super(context);
  }

  public CompatImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Radii in pixels, clockwise from the top left corner. */
  public void setCompatRoundRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
    radii[0] = radii[1] = topLeft;
    radii[2] = radii[3] = topRight;
    radii[4] = radii[5] = bottomRight;
    radii[6] = radii[7] = bottomLeft;
    rounded = topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0;
    invalidate();
  }

  public void setCompatImageDrawable(Drawable drawable) {
    setImageDrawable(drawable);
  }

  public void setCompatImageUri(Uri uri) {
    setImageURI(uri);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (!rounded) {
      super.onDraw(canvas);
      return;
    }
    // The path is rebuilt on every draw from the current size, so it follows resizes without a
    // size-change hook.
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.reset();
    clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    // The save count lets restoreToCount undo exactly this clip, leaving the canvas as it was for
    // whatever draws after this view.
    int save = canvas.save();
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
    canvas.restoreToCount(save);
  }
}
