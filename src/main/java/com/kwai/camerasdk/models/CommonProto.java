package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;

public final class CommonProto {
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
           new String[]{"\n\fcommon.proto\u0012\u000ekuaishou.model*\u00a5\u0001\n\u0010CameraApiVersion\u0012\u0016\n\u0012kAndroidCameraAuto\u0010\0\u0012\u0013\n\u000fkAndroidCamera1\u0010\u0001\u0012\u0013\n\u000fkAndroidCamera2\u0010\u0002\u0012\u0015\n\u0011kAndroidCameraKit\u0010\u0003\u0012\u0016\n\u0012kAndroidCameraUnit\u0010\u0004\u0012\u0016\n\u0012kAndroidCameraVivo\u0010\u0005\u0012\b\n\u0004kiOS\u0010\nB&\n\u0019com.kwai.camerasdk.modelsH\u0003P\u0001\u00a2\u0002\u0004KWAIb\u0006proto3"},
           new Descriptors.FileDescriptor[0]);
}
