// A stand-in for the EditorSdk2 engine's remux job description (the remuxer is native).
package com.kwai.video.editorsdk2;

import java.util.ArrayList;
import java.util.List;

public class RemuxTaskParams {
    List<RemuxTaskInputParams> inputParams = new ArrayList<>();
    String outputPath;
    String comment;
    RemuxTaskMode mode = RemuxTaskMode.STREAM_COMBINE;

    public static class Builder {
        private final RemuxTaskParams params = new RemuxTaskParams();

        public Builder setInputParams(List<RemuxTaskInputParams> inputs) { params.inputParams = inputs; return this; }
        public Builder setOutputPath(String path) { params.outputPath = path; return this; }
        public Builder setComment(String comment) { params.comment = comment; return this; }
        public Builder setRemuxTaskMode(RemuxTaskMode mode) { params.mode = mode; return this; }
        public RemuxTaskParams build() { return params; }
    }
}
