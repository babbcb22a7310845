/*
 * Names two upload kinds; FileUploader picks the kind by numeric code rather than by this enum.
 */
package kuaishou.perf.sdk;

public enum UploadType {
    KANAS,
    LOGGER,
}
