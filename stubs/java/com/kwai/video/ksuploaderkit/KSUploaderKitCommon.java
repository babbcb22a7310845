// A stand-in for the KS uploader kit's shared enums.
package com.kwai.video.ksuploaderkit;

public final class KSUploaderKitCommon {
    private KSUploaderKitCommon() {
    }

    public enum MediaType { Video, Image, VideoWithCover }

    public enum ServiceType { MediaCloud }

    public enum Status { Start, Uploading, Success, Fail, Cancel }
}
