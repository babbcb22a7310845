/*
 * A RelativeLayout holding one Fresco image view, which loads an image from a URL at a size taken
 * from ImageSizeUtil and autoplays animated images. initView creates the image child and a dashed
 * white stroke paint. dispatchDraw draws the children through the superclass.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;
import com.drarotro.videostudio.util.ImageSizeUtil;

public class TypesetStickerView extends RelativeLayout {
    private SimpleDraweeView imageView;

    private Paint borderPaint;

    public TypesetStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public TypesetStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        imageView = new SimpleDraweeView(context);
        addView(imageView);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(getResources().getColor(R.color.white));
        // The stroke is 3 px wide, dashed as 5 px on and 5 px off.
        borderPaint.setStrokeWidth(3);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{5,5},0));
    }

    public void setImageUrl(String url) {
        int[] size = ImageSizeUtil.getImageSize(url);
        // size[0] and size[1] become the image view's width and height, so the child is sized
        // before the picture loads.
        LayoutParams layoutParams = new LayoutParams(size[0], size[1]);
        imageView.setLayoutParams(layoutParams);
        // The new controller replaces any earlier one on the view, and setAutoPlayAnimations
        // starts animated images once they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true).build();
        imageView.setController(controller);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
