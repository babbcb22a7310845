// A stand-in for the EditorSdk2 engine's thumbnail generator (native decoding). It answers each
// request with a bitmap of the asked size, filled with a colour taken from the asset path and the
// position, so different frames differ; nothing is decoded.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ThumbnailGenerator {
    private final int width;
    private final int height;
    private EditorSdk2.VideoEditorProject project;
    private boolean released;

    public ThumbnailGenerator(Context context, double scale, int width, int height) {
        this(context, scale, width, height, 0);
    }

    public ThumbnailGenerator(Context context, double scale, int width, int height, int cacheBytes) {
        this.width = width;
        this.height = height;
    }

    public void setProject(EditorSdk2.VideoEditorProject project) {
        this.project = project;
    }

    public RequestBuilder newRequestBuilder() {
        return new RequestBuilder();
    }

    public ThumbnailGeneratorResult getThumbnailSync(ThumbnailGeneratorRequest request) {
        if (released || project == null) return new ThumbnailGeneratorResult(null);
        int w = request.width > 0 ? request.width : width;
        int h = request.height > 0 ? request.height : height;
        String path = "";
        if (request.assetIndex >= 0 && request.assetIndex < project.trackAssets.length) {
            path = project.trackAssets[request.assetIndex].assetPath;
        } else if (project.trackAssets.length > 0) {
            path = project.trackAssets[0].assetPath;
        }
        int seed = (path == null ? 0 : path.hashCode()) * 31 + (int) Math.round(request.positionSec * 10);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb((seed >> 16) & 0xff, (seed >> 8) & 0xff, seed & 0xff));
        return new ThumbnailGeneratorResult(bitmap);
    }

    public void release() {
        released = true;
    }

    public static class ThumbnailGeneratorRequest {
        int width;
        int height;
        int assetIndex = -1;
        double positionSec;
    }

    public static class ThumbnailGeneratorResult {
        private final Bitmap bitmap;

        ThumbnailGeneratorResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getThumbnailBitmap() {
            return bitmap;
        }
    }

    public static class RequestBuilder {
        private final ThumbnailGeneratorRequest request = new ThumbnailGeneratorRequest();

        public RequestBuilder setUseMetadataRetriever(boolean use) { return this; }
        public RequestBuilder setOriginalBitmap(Bitmap bitmap) { return this; }
        public RequestBuilder setTolerance(double tolerance) { return this; }
        public RequestBuilder setIsHighPriority(boolean high) { return this; }
        public RequestBuilder setProjectRenderFlags(int flags) { return this; }
        public RequestBuilder setScaleFlag(int flag) { return this; }

        public RequestBuilder setThumbnailSize(int width, int height) {
            request.width = width;
            request.height = height;
            return this;
        }

        public RequestBuilder setPositionByRenderPositionSec(double sec) {
            request.assetIndex = -1;
            request.positionSec = sec;
            return this;
        }

        public RequestBuilder setPositionByAssetPositionSec(int index, double sec) {
            request.assetIndex = index;
            request.positionSec = sec;
            return this;
        }

        public ThumbnailGeneratorRequest build() {
            return request;
        }
    }
}
