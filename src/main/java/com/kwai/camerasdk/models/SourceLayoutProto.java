package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class SourceLayoutProto {
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
           new String[]{"\n\u0013source_layout.proto\u0012\u000ekuaishou.model\u001a\u000edaenerys.proto\"\u00b7\u0001\n\u0014VideoSourceSubLayout\u00124\n\flayout_index\u0018\u0001 \u0001(\u000e2\u001e.kuaishou.model.SubLayoutIndex\u0012\u0012\n\nviewport_x\u0018\u0002 \u0001(\u0002\u0012\u0012\n\nviewport_y\u0018\u0003 \u0001(\u0002\u0012\u0016\n\u000eviewport_width\u0018\u0004 \u0001(\u0002\u0012\u0017\n\u000fviewport_height\u0018\u0005 \u0001(\u0002\u0012\u0010\n\brotation\u0018\u0006 \u0001(\r\"\u00ad\u0001\n\u0011VideoSourceLayout\u0012>\n\u0017display_layout_override\u0018\u0001 \u0001(\u000e2\u001d.kuaishou.model.DisplayLayout\u0012\r\n\u0005width\u0018\u0002 \u0001(\u0002\u0012\u000e\n\u0006height\u0018\u0003 \u0001(\u0002\u00129\n\u000bsub_layouts\u0018\u0004 \u0003(\u000b2$.kuaishou.model.VideoSourceSubLayout*\u008f\u0002\n\u000eSubLayoutIndex\u0012\u0016\n\u0012kLayoutIndexCamera\u0010\0\u0012\u0011\n\rkLayoutIndex1\u0010\u0001\u0012\u0011\n\rkLayoutIndex2\u0010\u0002\u0012\u0011\n\rkLayoutIndex3\u0010\u0003\u0012\u0011\n\rkLayoutIndex4\u0010\u0004\u0012\u0011\n\rkLayoutIndex5\u0010\u0005\u0012\u0011\n\rkLayoutIndex6\u0010\u0006\u0012\u0011\n\rkLayoutIndex7\u0010\u0007\u0012\u0011\n\rkLayoutIndex8\u0010\b\u0012\u0011\n\rkLayoutIndex9\u0010\t\u0012\u0012\n\u000ekLayoutIndex10\u0010\n\u0012\u0012\n\u000ekLayoutIndex11\u0010\u000b\u0012\u0012\n\u000ekLayoutIndex12\u0010\fB&\n\u0019com.kwai.camerasdk.modelsH\u0003P\u0001\u00a2\u0002\u0004KWAIb\u0006proto3"},
           new Descriptors.FileDescriptor[]{ModelsProto.getDescriptor()});
   static final Descriptors.Descriptor videoSourceSubLayoutDescriptor = getDescriptor()
           .getMessageTypes().get(0);
   static final GeneratedMessageV3.FieldAccessorTable videoSourceSubLayoutAccessorTable = new GeneratedMessageV3.FieldAccessorTable(videoSourceSubLayoutDescriptor, new String[]{"LayoutIndex", "ViewportX", "ViewportY", "ViewportWidth", "ViewportHeight", "Rotation"});
   static final Descriptors.Descriptor videoSourceLayoutDescriptor = getDescriptor()
           .getMessageTypes().get(1);
   static final GeneratedMessageV3.FieldAccessorTable videoSourceLayoutAccessorTable = new GeneratedMessageV3.FieldAccessorTable(videoSourceLayoutDescriptor, new String[]{"DisplayLayoutOverride", "Width", "Height", "SubLayouts"});

   static {
      // Makes sure the dependency's descriptor is initialized.
      ModelsProto.getDescriptor();
   }

}
