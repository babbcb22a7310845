// A stand-in for the KS uploader's close reasons.
package com.ks.ksuploader;

public enum KSUploaderCloseReason { FINISHED, CANCELLED, FAILED }
