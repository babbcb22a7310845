// A stand-in for the EditorSdk2 engine's remux input description (the remuxer is native).
package com.kwai.video.editorsdk2;

public class RemuxTaskInputParams {
    String path;
    double startTime;
    double duration;
    RemuxTaskInputStreamType type = RemuxTaskInputStreamType.ALL;

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final RemuxTaskInputParams params = new RemuxTaskInputParams();

        public Builder setPath(String path) { params.path = path; return this; }
        public Builder setStartTime(double startTime) { params.startTime = startTime; return this; }
        public Builder setDuration(double duration) { params.duration = duration; return this; }
        public Builder setType(RemuxTaskInputStreamType type) { params.type = type; return this; }
        public RemuxTaskInputParams build() { return params; }
    }
}
