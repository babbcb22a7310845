package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class StatsProto {
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{"\n\u0013android/stats.proto\u0012\u000ekuaishou.model\u001a\u0013session_stats.proto\"O\n\u0005Stats\u0012.\n" +
                    "\bsessions\u0018\u0001 \u0003(\u000b2\u001c.kuaishou.model.SessionStats\u0012\u0016\n" +
                    "\u000ecamera_actions\u0018\u0002 \u0003(\tB&\n" +
                    "\u0019com.kwai.camerasdk.modelsH\u0003P\u0001\u00a2\u0002\u0004KWAIb\u0006proto3"},
            new Descriptors.FileDescriptor[]{
                    RecordingStatsOuterClass.getDescriptor()});
    static final Descriptors.Descriptor statsDescriptor = getDescriptor()
            .getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable statsAccessorTable= new GeneratedMessageV3.FieldAccessorTable(
            statsDescriptor,
            new String[]{"Sessions", "CameraActions"});

    static {
        // Makes sure the dependency's descriptor is initialized.
        RecordingStatsOuterClass.getDescriptor();
    }

}
