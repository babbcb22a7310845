/*
 * Holds one camera capability report as a protobuf message, with a builder for assembling it. The
 * report covers API version, camera id, facing, three feature flags, focus and metering area
 * counts, exposure step, hardware level, and four repeated lists of fps ranges and resolutions.
 * Bytes come in through the static parseFrom methods, which run PARSER and then the private stream
 * constructor; objects are assembled in CameraApiCheckResultBuilder, whose buildPartial copies its
 * fields into a new message. Repeated lists may be shared by reference between messages and
 * builders, and a bit per list records whether the current holder owns a private, editable copy.
 * The serialized size, hash and isInitialized answer are cached on first use, and writeTo and
 * getSerializedSize must skip and count exactly the same fields.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  CameraApiCheckResult 结果
 */
public final class CameraApiCheckResult extends
		GeneratedMessageV3 implements
		CameraApiCheckResultOrBuilder {
	private static final long serialVersionUID = 0L;
	/**
	 * Shared empty message returned by getDefaultInstance, built once by the no-arg constructor,
	 * so every scalar is zero, false or the empty string and every list is the shared empty list.
	 * toBuilder and mergeResult compare against it by identity to skip work.
	 */
	private static final CameraApiCheckResult DEFAULT_INSTANCE = new CameraApiCheckResult();

	/**
	 * Single parser behind every parseFrom overload and the builder's stream mergeFrom;
	 * parsePartialFrom builds the message straight from the stream through the private parsing
	 * constructor, which attaches the partly read message to any exception it throws.
	 */
	@SuppressWarnings("serial")
	private static final Parser<CameraApiCheckResult> PARSER = new AbstractParser<CameraApiCheckResult>() {
		@Override
		public CameraApiCheckResult parsePartialFrom(CodedInputStream input,
													 ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new CameraApiCheckResult(input, extensionRegistry);
		}
	};

	// 检查的Api版本
	public static final int APIVERSION_FIELD_NUMBER = 1;
	/**
	 * Kept as the raw wire number rather than the enum, so numbers with no CameraApiVersion
	 * constant survive a parse and re-serialize; getApiVersion maps such numbers to UNRECOGNIZED.
	 */
	private int apiVersion_;
	// 相机id
	public static final int CAMERAID_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or a ByteString; getCameraId and getCameraIdBytes convert lazily and
	 * store the converted form back here, and volatile makes that swap visible to other threads
	 * without locking.
	 */
	private volatile Object cameraId_;
	// 摄像头朝向
	public static final int CAMERAFACING_FIELD_NUMBER = 3;
	/**
	 * Raw enum number, kept the same way as apiVersion_.
	 */
	private int cameraFacing_;
	// 是否支持防抖
	public static final int ISVIDEOSTABILIZATIONSUPPORTED_FIELD_NUMBER = 101;
	/**
	 * Booleans start false through Java field defaults; writeTo treats false as unset and writes
	 * nothing.
	 */
	private boolean isVideoStabilizationSupported_;
	// 是否支持自动曝光锁定
	public static final int ISAUTOEXPOSURELOCKSUPPORTED_FIELD_NUMBER = 102;
	private boolean isAutoExposureLockSupported_;
	// 是否支持自动白平衡锁定
	public static final int ISAUTOWHITEBALANCELOCKSUPPORTED_FIELD_NUMBER = 103;
	private boolean isAutoWhiteBalanceLockSupported_;
	// 最大可对焦区域数
	public static final int MAXNUMFOCUSAREAS_FIELD_NUMBER = 104;
	/**
	 * Stored exactly as parsed or set, with no range check; writeTo omits it when 0.
	 */
	private int maxNumFocusAreas_;
	// 最大测光区域数
	public static final int MAXNUMMETERINGAREAS_FIELD_NUMBER = 105;
	private int maxNumMeteringAreas_;
	// 曝光补偿步长
	public static final int EXPOSURECOMPENSATIONSTEP_FIELD_NUMBER = 106;
	private float exposureCompensationStep_;
	// 硬件支持级别
	public static final int HARDWARESUPPORTLEVEL_FIELD_NUMBER = 108;
	private int hardwareSupportLevel_;
	// 支持的fps范围
	public static final int SUPPORTEDPREVIEWFPSRANGE_FIELD_NUMBER = 109;
	/**
	 * The list getters return this field itself, not a copy. It starts as the shared empty list,
	 * and the parsing constructor and buildPartial hand it an unmodifiable or shared list.
	 */
	private List<FpsRange> supportedPreviewFpsRange_;
	// 支持的预览尺寸范围
	public static final int SUPPORTEDPREVIEWRESOLUTION_FIELD_NUMBER = 110;
	private List<Resolution> supportedPreviewResolution_;
	// 支持的视频尺寸范围
	public static final int SUPPORTEDVIDEORESOLUTION_FIELD_NUMBER = 111;
	private List<Resolution> supportedVideoResolution_;
	// 支持的照片尺寸范围
	public static final int SUPPORTEDPICTURERESOLUTION_FIELD_NUMBER = 112;
	private List<Resolution> supportedPictureResolution_;

	/**
	 * -1 means not yet computed and 1 means initialized; isInitialized fills it on its first call.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * Used only by buildPartial, which assigns every field right after; super(builder) carries
	 * over the builder's unknown fields.
	 */
	private CameraApiCheckResult(GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Sets the empty values used by DEFAULT_INSTANCE and newInstance, and is the first step of the
	 * parsing constructor, so any field absent from the input keeps these values. Booleans, counts
	 * and the float rely on Java defaults.
	 */
	private CameraApiCheckResult() {
		apiVersion_ = 0;
		// Starts as a String, so getCameraId returns it without decoding.
		cameraId_ = "";
		cameraFacing_ = 0;
		hardwareSupportLevel_ = 0;
		// Each list starts as the shared immutable empty list; a private ArrayList is made only
		// when an element actually arrives.
		supportedPreviewFpsRange_ = Collections.emptyList();
		supportedPreviewResolution_ = Collections.emptyList();
		supportedVideoResolution_ = Collections.emptyList();
		supportedPictureResolution_ = Collections.emptyList();
	}

	/**
	 * Hands the protobuf runtime a fresh empty message when it needs one reflectively; the
	 * parameter type only restricts who can call it.
	 */
	@Override
    protected Object newInstance(
			UnusedPrivateParameter unused) {
		return new CameraApiCheckResult();
	}

	/**
	 * Returns the fields this class does not recognize, kept from parsing so writeTo can write
	 * them out again.
	 */
	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	/**
	 * Reads tags until the stream ends or parseUnknownField reports an end-group tag. Each tag is
	 * the field number shifted left by three plus the wire type, so field 1 as a varint is 1*8+0 =
	 * 8 and field 2 as a length-delimited string is 2*8+2 = 18. A scalar field seen twice keeps
	 * the last value, while each occurrence of a repeated field appends one element.
	 */
	private CameraApiCheckResult(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Defaults must be in place before reading, since fields absent from the input are never
		// assigned below.
		this();
		// A null registry is rejected up front, even when no field would use it.
		if (extensionRegistry == null) {
			throw new NullPointerException();
		}
		// One bit per repeated list: 1 for preview fps ranges, 2 for preview, 4 for video and 8
		// for picture resolutions. A set bit records that the list has been swapped from the
		// shared empty list to a private ArrayList.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
		boolean done = false;
		while (!done) {
			// readTag returns 0 at the end of input, which ends the loop.
			int tag = input.readTag();
			switch (tag) {
			case 0:
				done = true;
				break;
			// The enum number is stored unchecked, so a value with no matching constant is kept
			// rather than dropped.
			case 8: {
				int rawValue = input.readEnum();

				apiVersion_ = rawValue;
				break;
			}
			case 18: {
				// readStringRequireUtf8 rejects malformed UTF-8, so after parsing cameraId_ holds
				// a String, either this one or the default empty string.
				String s = input.readStringRequireUtf8();

				cameraId_ = s;
				break;
			}
			// 24 = 3*8+0, field 3 as a varint.
			case 24: {
				int rawValue = input.readEnum();

				cameraFacing_ = rawValue;
				break;
			}
			// Tags 808 to 840 are fields 101 to 105 as varints: 101*8 = 808, and each next field
			// adds 8.
			case 808: {

				isVideoStabilizationSupported_ = input.readBool();
				break;
			}
			case 816: {

				isAutoExposureLockSupported_ = input.readBool();
				break;
			}
			case 824: {

				isAutoWhiteBalanceLockSupported_ = input.readBool();
				break;
			}
			case 832: {

				maxNumFocusAreas_ = input.readInt32();
				break;
			}
			case 840: {

				maxNumMeteringAreas_ = input.readInt32();
				break;
			}
			// 853 = 106*8+5; wire type 5 is a fixed 32-bit value, which readFloat reads as an IEEE
			// float.
			case 853: {

				exposureCompensationStep_ = input.readFloat();
				break;
			}
			// 864 = 108*8. A tag for field 107, 856, has no case of its own, so it falls to
			// default and is kept as an unknown field.
			case 864: {
				int rawValue = input.readEnum();

				hardwareSupportLevel_ = rawValue;
				break;
			}
			// 874 = 109*8+2, length-delimited, and each occurrence carries one embedded FpsRange.
			// The first element replaces the shared empty list with an ArrayList and sets bit 1,
			// so later elements go into that same list.
			case 874: {
				if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
					supportedPreviewFpsRange_ = new ArrayList<FpsRange>();
					mutable_bitField0_ |= 0x00000001;
				}
				supportedPreviewFpsRange_.add(
						input.readMessage(FpsRange.parser(),
								          extensionRegistry));
				break;
			}
			// 882, 890 and 898 are fields 110, 111 and 112, each carrying one Resolution; they are
			// handled like field 109, with bits 2, 4 and 8.
			case 882: {
				if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
					supportedPreviewResolution_ = new ArrayList<Resolution>();
					mutable_bitField0_ |= 0x00000002;
				}
				supportedPreviewResolution_.add(
						input.readMessage(Resolution.parser(),
								          extensionRegistry));
				break;
			}
			case 890: {
				if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
					supportedVideoResolution_ = new ArrayList<Resolution>();
					mutable_bitField0_ |= 0x00000004;
				}
				supportedVideoResolution_.add(
						input.readMessage(Resolution.parser(),
								          extensionRegistry));
				break;
			}
			case 898: {
				if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
					supportedPictureResolution_ = new ArrayList<Resolution>();
					mutable_bitField0_ |= 0x00000008;
				}
				supportedPictureResolution_.add(
						input.readMessage(Resolution.parser(),
								          extensionRegistry));
				break;
			}
			default: {
				// Unmatched tags go into unknownFields; a false return means an end-group tag,
				// which stops reading this message.
				if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
					done = true;
				}
				break;
			}
			}
		}
		} catch (InvalidProtocolBufferException e)
		{
			// Attaches the fields read so far, so a caller can recover the partial message from
			// the exception.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Plain I/O failures are wrapped so callers see one exception type that still carries
			// the partial message.
			throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike. Lists that got a private ArrayList are wrapped
			// unmodifiable, so even a partial message taken from an exception cannot be changed
			// through its getters; lists never touched stay the shared empty list.
			if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
				supportedPreviewFpsRange_ = Collections.unmodifiableList(supportedPreviewFpsRange_);
			}
			if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
				supportedPreviewResolution_ = Collections.unmodifiableList(supportedPreviewResolution_);
			}
			if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
				supportedVideoResolution_ = Collections.unmodifiableList(supportedVideoResolution_);
			}
			if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
				supportedPictureResolution_ = Collections.unmodifiableList(supportedPictureResolution_);
			}
			// Unknown fields are frozen into the message last, on both the success and the failure
			// path.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	/**
	 * Schema descriptor used for reflection, held in CameraCompatibilityProto; hashCode also mixes
	 * in its hash.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return CameraCompatibilityProto.cameraApiCheckResultDescriptor;
	}

	/**
	 * Binds reflective field access to this class and its builder; ensureFieldAccessorsInitialized
	 * fills the shared table the first time it is used.
	 */
	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return CameraCompatibilityProto.cameraApiCheckResultFieldAccessorTable
				.ensureFieldAccessorsInitialized(
						CameraApiCheckResult.class, CameraApiCheckResultBuilder.class);
	}

	/**
	 * <pre>
	 * 检查的Api版本
	 * </pre>
	 * <p/>
	 * <code>.CameraApiVersion apiVersion = 1;</code>
	 */
	public int getApiVersionValue() {
		// Returns the raw number, including numbers that no enum constant matches.
		return apiVersion_;
	}

	/**
	 * <pre>
	 * 检查的Api版本
	 * </pre>
	 * <p/>
	 * <code>.CameraApiVersion apiVersion = 1;</code>
	 */
	public CameraApiVersion getApiVersion() {
		// valueOf yields null for a number with no constant, and that becomes UNRECOGNIZED; the
		// real number stays available from getApiVersionValue.
		CameraApiVersion result = CameraApiVersion.valueOf(apiVersion_);
		return result == null ? CameraApiVersion.UNRECOGNIZED : result;
	}

	/**
	 * <pre>
	 * 相机id
	 * </pre>
	 * <p/>
	 * <code>string cameraId = 2;</code>
	 */
	public String getCameraId() {
		// If the field still holds a ByteString, decodes it as UTF-8 once and stores the String
		// back, so later calls return it without decoding.
		Object ref = cameraId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			cameraId_ = s;
			return s;
		}
	}

	/**
	 * <pre>
	 * 相机id
	 * </pre>
	 * <p/>
	 * <code>string cameraId = 2;</code>
	 */
	public ByteString getCameraIdBytes() {
		// The reverse of getCameraId: encodes a String as UTF-8 once and caches the ByteString.
		// writeTo and getSerializedSize call this to test for emptiness, so after serializing, the
		// field holds bytes until getCameraId swaps it back.
		Object ref = cameraId_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			cameraId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * <pre>
	 * 摄像头朝向
	 * </pre>
	 * <p/>
	 * <code>.CameraFacing cameraFacing = 3;</code>
	 */
	public int getCameraFacingValue() {
		return cameraFacing_;
	}

	/**
	 * <pre>
	 * 摄像头朝向
	 * </pre>
	 * <p/>
	 * <code>.CameraFacing cameraFacing = 3;</code>
	 */
	public CameraFacing getCameraFacing() {
		// Numbers with no CameraFacing constant come back as UNRECOGNIZED; getCameraFacingValue
		// still gives the stored number.
		CameraFacing result = CameraFacing.valueOf(cameraFacing_);
		return result == null ? CameraFacing.UNRECOGNIZED : result;
	}

	/**
	 * <pre>
	 * 是否支持防抖
	 * </pre>
	 * <p/>
	 * <code>bool isVideoStabilizationSupported = 101;</code>
	 */
	public boolean getIsVideoStabilizationSupported() {
		return isVideoStabilizationSupported_;
	}

	/**
	 * <pre>
	 * 是否支持自动曝光锁定
	 * </pre>
	 * <p/>
	 * <code>bool isAutoExposureLockSupported = 102;</code>
	 */
	public boolean getIsAutoExposureLockSupported() {
		return isAutoExposureLockSupported_;
	}

	/**
	 * <pre>
	 * 是否支持自动白平衡锁定
	 * </pre>
	 * <p/>
	 * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
	 */
	public boolean getIsAutoWhiteBalanceLockSupported() {
		return isAutoWhiteBalanceLockSupported_;
	}

	/**
	 * <pre>
	 * 最大可对焦区域数
	 * </pre>
	 * <p/>
	 * <code>int32 maxNumFocusAreas = 104;</code>
	 */
	public int getMaxNumFocusAreas() {
		return maxNumFocusAreas_;
	}

	/**
	 * <pre>
	 * 最大测光区域数
	 * </pre>
	 * <p/>
	 * <code>int32 maxNumMeteringAreas = 105;</code>
	 */
	public int getMaxNumMeteringAreas() {
		return maxNumMeteringAreas_;
	}

	/**
	 * <pre>
	 * 曝光补偿步长
	 * </pre>
	 * <p/>
	 * <code>float exposureCompensationStep = 106;</code>
	 */
	public float getExposureCompensationStep() {
		return exposureCompensationStep_;
	}

	/**
	 * <pre>
	 * 硬件支持级别
	 * </pre>
	 * <p/>
	 * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
	 */
	public int getHardwareSupportLevelValue() {
		return hardwareSupportLevel_;
	}

	/**
	 * <pre>
	 * 硬件支持级别
	 * </pre>
	 * <p/>
	 * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
	 */
	public HardwareSupportLevel getHardwareSupportLevel() {
		// Same mapping: unknown numbers become UNRECOGNIZED, and the raw number is still available
		// from getHardwareSupportLevelValue.
		HardwareSupportLevel result = HardwareSupportLevel.valueOf(hardwareSupportLevel_);
		return result == null ? HardwareSupportLevel.UNRECOGNIZED : result;
	}

	/**
	 * <pre>
	 * 支持的fps范围
	 * </pre>
	 * <p/>
	 * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
	 */
	public List<FpsRange> getSupportedPreviewFpsRangeList() {
		// Returns the stored list itself, not a copy, so callers see elements in wire order.
		return supportedPreviewFpsRange_;
	}

	/**
	 * <pre>
	 * 支持的fps范围
	 * </pre>
	 * <p/>
	 * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
	 */
	public List<? extends FpsRangeOrBuilder>
	getSupportedPreviewFpsRangeOrBuilderList() {
		// The same list, typed so callers read elements through the FpsRangeOrBuilder interface.
		return supportedPreviewFpsRange_;
	}

	/**
	 * <pre>
	 * 支持的fps范围
	 * </pre>
	 * <p/>
	 * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
	 */
	public int getSupportedPreviewFpsRangeCount() {
		return supportedPreviewFpsRange_.size();
	}

	/**
	 * <pre>
	 * 支持的fps范围
	 * </pre>
	 * <p/>
	 * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
	 */
	public FpsRange getSupportedPreviewFpsRange(int index) {
		// List.get semantics apply: an index outside 0 to count-1 throws
		// IndexOutOfBoundsException, including any index when the list is empty.
		return supportedPreviewFpsRange_.get(index);
	}

	/**
	 * <pre>
	 * 支持的fps范围
	 * </pre>
	 * <p/>
	 * <code>repeated .FpsRange supportedPreviewFpsRange = 109;</code>
	 */
	public FpsRangeOrBuilder getSupportedPreviewFpsRangeOrBuilder(
			int index) {
		return supportedPreviewFpsRange_.get(index);
	}

	/**
	 * <pre>
	 * 支持的预览尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
	 */
	public List<Resolution> getSupportedPreviewResolutionList() {
		// Returns the stored preview list itself, in the order the elements were parsed or merged.
		return supportedPreviewResolution_;
	}

	/**
	 * <pre>
	 * 支持的预览尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
	 */
	public List<? extends ResolutionOrBuilder>
	getSupportedPreviewResolutionOrBuilderList() {
		return supportedPreviewResolution_;
	}

	/**
	 * <pre>
	 * 支持的预览尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
	 */
	public int getSupportedPreviewResolutionCount() {
		return supportedPreviewResolution_.size();
	}

	/**
	 * <pre>
	 * 支持的预览尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
	 */
	public Resolution getSupportedPreviewResolution(int index) {
		// Indexes run from 0 to getSupportedPreviewResolutionCount()-1.
		return supportedPreviewResolution_.get(index);
	}

	/**
	 * <pre>
	 * 支持的预览尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPreviewResolution = 110;</code>
	 */
	public ResolutionOrBuilder getSupportedPreviewResolutionOrBuilder(
			int index) {
		return supportedPreviewResolution_.get(index);
	}

	/**
	 * <pre>
	 * 支持的视频尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedVideoResolution = 111;</code>
	 */
	public List<Resolution> getSupportedVideoResolutionList() {
		// Returns the stored video list itself, not a copy.
		return supportedVideoResolution_;
	}

	/**
	 * <pre>
	 * 支持的视频尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedVideoResolution = 111;</code>
	 */
	public List<? extends ResolutionOrBuilder>
	getSupportedVideoResolutionOrBuilderList() {
		return supportedVideoResolution_;
	}

	/**
	 * <pre>
	 * 支持的视频尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedVideoResolution = 111;</code>
	 */
	public int getSupportedVideoResolutionCount() {
		return supportedVideoResolution_.size();
	}

	/**
	 * <pre>
	 * 支持的视频尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedVideoResolution = 111;</code>
	 */
	public Resolution getSupportedVideoResolution(int index) {
		return supportedVideoResolution_.get(index);
	}

	/**
	 * <pre>
	 * 支持的视频尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedVideoResolution = 111;</code>
	 */
	public ResolutionOrBuilder getSupportedVideoResolutionOrBuilder(
			int index) {
		return supportedVideoResolution_.get(index);
	}

	/**
	 * <pre>
	 * 支持的照片尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPictureResolution = 112;</code>
	 */
	public List<Resolution> getSupportedPictureResolutionList() {
		// Returns the stored picture list itself, not a copy.
		return supportedPictureResolution_;
	}

	/**
	 * <pre>
	 * 支持的照片尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPictureResolution = 112;</code>
	 */
	public List<? extends ResolutionOrBuilder>
	getSupportedPictureResolutionOrBuilderList() {
		return supportedPictureResolution_;
	}

	/**
	 * <pre>
	 * 支持的照片尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPictureResolution = 112;</code>
	 */
	public int getSupportedPictureResolutionCount() {
		return supportedPictureResolution_.size();
	}

	/**
	 * <pre>
	 * 支持的照片尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPictureResolution = 112;</code>
	 */
	public Resolution getSupportedPictureResolution(int index) {
		return supportedPictureResolution_.get(index);
	}

	/**
	 * <pre>
	 * 支持的照片尺寸范围
	 * </pre>
	 * <p/>
	 * <code>repeated .Resolution supportedPictureResolution = 112;</code>
	 */
	public ResolutionOrBuilder getSupportedPictureResolutionOrBuilder(
			int index) {
		return supportedPictureResolution_.get(index);
	}

	/**
	 * Nothing is tested between reading the cache and storing 1, so the first call caches 1 and
	 * returns true; later calls return the cached answer.
	 */
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Writes known fields in field-number order, then the unknown fields. A scalar equal to its
	 * default (zero, false, an empty id, or the named enum constant) is left out, and every list
	 * element is written as its own tagged message. The skip tests here must match
	 * getSerializedSize exactly, since callers may size buffers from that cached result.
	 */
	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// apiVersion_ is omitted when it equals kAndroidCameraAuto's number; cameraFacing_ and
		// hardwareSupportLevel_ are omitted in the same way when they match FACING_BACK and
		// LIMITED.
		if (apiVersion_ != CameraApiVersion.kAndroidCameraAuto
				.getNumber()) {
			output.writeEnum(1, apiVersion_);
		}
		// Tested through getCameraIdBytes, which may replace a cached String with its bytes;
		// writeString accepts either form.
		if (!getCameraIdBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 2, cameraId_);
		}
		if (cameraFacing_ != CameraFacing.FACING_BACK.getNumber()) {
			output.writeEnum(3, cameraFacing_);
		}
		if (isVideoStabilizationSupported_ != false) {
			output.writeBool(101, isVideoStabilizationSupported_);
		}
		if (isAutoExposureLockSupported_ != false) {
			output.writeBool(102, isAutoExposureLockSupported_);
		}
		if (isAutoWhiteBalanceLockSupported_ != false) {
			output.writeBool(103, isAutoWhiteBalanceLockSupported_);
		}
		if (maxNumFocusAreas_ != 0) {
			output.writeInt32(104, maxNumFocusAreas_);
		}
		if (maxNumMeteringAreas_ != 0) {
			output.writeInt32(105, maxNumMeteringAreas_);
		}
		if (exposureCompensationStep_ != 0F) {
			output.writeFloat(106, exposureCompensationStep_);
		}
		if (hardwareSupportLevel_ != HardwareSupportLevel.LIMITED.getNumber()) {
			output.writeEnum(108, hardwareSupportLevel_);
		}
		// Empty lists write nothing, and element order is kept on the wire.
		for (int i = 0; i < supportedPreviewFpsRange_.size(); i++) {
			output.writeMessage(109, supportedPreviewFpsRange_.get(i));
		}
		for (int i = 0; i < supportedPreviewResolution_.size(); i++) {
			output.writeMessage(110, supportedPreviewResolution_.get(i));
		}
		for (int i = 0; i < supportedVideoResolution_.size(); i++) {
			output.writeMessage(111, supportedVideoResolution_.get(i));
		}
		for (int i = 0; i < supportedPictureResolution_.size(); i++) {
			output.writeMessage(112, supportedPictureResolution_.get(i));
		}
		// Unknown fields from parsing are written back after the known ones, so fields this class
		// cannot read survive a round trip.
		unknownFields.writeTo(output);
	}

	/**
	 * Computes the byte length writeTo will produce, using the same skip rules, and caches it in
	 * memoizedSize, where -1 means not yet computed. Example: with only maxNumFocusAreas = 3 set,
	 * tag 832 needs a 2-byte varint and the value 3 needs 1 byte, giving 3.
	 */
	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		if (apiVersion_ != CameraApiVersion.kAndroidCameraAuto
				.getNumber()) {
			size += CodedOutputStream.computeEnumSize(1, apiVersion_);
		}
		// The same emptiness test as writeTo, so an id that writeTo skips also adds no bytes here.
		if (!getCameraIdBytes().isEmpty()) {
			size += GeneratedMessageV3.computeStringSize(2, cameraId_);
		}
		if (cameraFacing_ != CameraFacing.FACING_BACK.getNumber()) {
			size += CodedOutputStream.computeEnumSize(3, cameraFacing_);
		}
		if (isVideoStabilizationSupported_ != false) {
			size += CodedOutputStream.computeBoolSize(101, isVideoStabilizationSupported_);
		}
		if (isAutoExposureLockSupported_ != false) {
			size += CodedOutputStream.computeBoolSize(102, isAutoExposureLockSupported_);
		}
		if (isAutoWhiteBalanceLockSupported_ != false) {
			size += CodedOutputStream.computeBoolSize(103, isAutoWhiteBalanceLockSupported_);
		}
		if (maxNumFocusAreas_ != 0) {
			size += CodedOutputStream.computeInt32Size(104, maxNumFocusAreas_);
		}
		if (maxNumMeteringAreas_ != 0) {
			size += CodedOutputStream.computeInt32Size(105, maxNumMeteringAreas_);
		}
		if (exposureCompensationStep_ != 0F) {
			size += CodedOutputStream.computeFloatSize(106, exposureCompensationStep_);
		}
		if (hardwareSupportLevel_ != HardwareSupportLevel.LIMITED.getNumber()) {
			size += CodedOutputStream.computeEnumSize(108, hardwareSupportLevel_);
		}
		// computeMessageSize includes each element's tag and length prefix, matching what
		// writeMessage emits.
		for (int i = 0; i < supportedPreviewFpsRange_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(109, supportedPreviewFpsRange_.get(i));
		}
		for (int i = 0; i < supportedPreviewResolution_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(110, supportedPreviewResolution_.get(i));
		}
		for (int i = 0; i < supportedVideoResolution_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(111, supportedVideoResolution_.get(i));
		}
		for (int i = 0; i < supportedPictureResolution_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(112, supportedPictureResolution_.get(i));
		}
		// Unknown fields count too, because writeTo writes them.
		size += unknownFields.getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * Any other type falls back to the superclass comparison. Two messages are equal when every
	 * field and the unknown fields match; lists are compared element by element in order, so the
	 * same resolutions in a different order are not equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CameraApiCheckResult)) {
			return super.equals(obj);
		}
		CameraApiCheckResult other = (CameraApiCheckResult) obj;

		boolean result = true;
        result = result && apiVersion_ == other.apiVersion_;
		// Uses getCameraId, so one side holding bytes and the other a String still compares by
		// text.
		result = result && getCameraId()
				.equals(other.getCameraId());
		result = result && cameraFacing_ == other.cameraFacing_;
		result = result && (getIsVideoStabilizationSupported()
				== other.getIsVideoStabilizationSupported());
		result = result && (getIsAutoExposureLockSupported()
				== other.getIsAutoExposureLockSupported());
		result = result && (getIsAutoWhiteBalanceLockSupported()
				== other.getIsAutoWhiteBalanceLockSupported());
		result = result && (getMaxNumFocusAreas()
				== other.getMaxNumFocusAreas());
		result = result && (getMaxNumMeteringAreas()
				== other.getMaxNumMeteringAreas());
		// floatToIntBits makes NaN equal to itself and tells 0.0 from -0.0, unlike ==; hashCode
		// uses the same bits, so equal messages hash alike.
		result = result && (Float.floatToIntBits(getExposureCompensationStep())
				== Float.floatToIntBits(
						other.getExposureCompensationStep()));
        result = result && hardwareSupportLevel_ == other.hardwareSupportLevel_;
        result = result && getSupportedPreviewFpsRangeList()
				.equals(other.getSupportedPreviewFpsRangeList());
		result = result && getSupportedPreviewResolutionList()
				.equals(other.getSupportedPreviewResolutionList());
		result = result && getSupportedVideoResolutionList()
				.equals(other.getSupportedVideoResolutionList());
		result = result && getSupportedPictureResolutionList()
				.equals(other.getSupportedPictureResolutionList());
		result = result && unknownFields.equals(other.unknownFields);
		return result;
	}

	/**
	 * memoizedHashCode 0 means not computed, so a message whose hash happens to be 0 is recomputed
	 * on every call. Each field adds its number times 37 and its value times 53, so equal values
	 * in different fields hash differently. Lists join only when non-empty, which stays consistent
	 * with equals, because empty lists have no elements to differ in.
	 */
	@Override
	public int hashCode() {
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		hash = (37 * hash) + APIVERSION_FIELD_NUMBER;
		hash = (53 * hash) + apiVersion_;
		hash = (37 * hash) + CAMERAID_FIELD_NUMBER;
		hash = (53 * hash) + getCameraId().hashCode();
		hash = (37 * hash) + CAMERAFACING_FIELD_NUMBER;
		hash = (53 * hash) + cameraFacing_;
		hash = (37 * hash) + ISVIDEOSTABILIZATIONSUPPORTED_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashBoolean(
				getIsVideoStabilizationSupported());
		hash = (37 * hash) + ISAUTOEXPOSURELOCKSUPPORTED_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashBoolean(
				getIsAutoExposureLockSupported());
		hash = (37 * hash) + ISAUTOWHITEBALANCELOCKSUPPORTED_FIELD_NUMBER;
		hash = (53 * hash) + Internal.hashBoolean(
				getIsAutoWhiteBalanceLockSupported());
		hash = (37 * hash) + MAXNUMFOCUSAREAS_FIELD_NUMBER;
		hash = (53 * hash) + getMaxNumFocusAreas();
		hash = (37 * hash) + MAXNUMMETERINGAREAS_FIELD_NUMBER;
		hash = (53 * hash) + getMaxNumMeteringAreas();
		hash = (37 * hash) + EXPOSURECOMPENSATIONSTEP_FIELD_NUMBER;
		hash = (53 * hash) + Float.floatToIntBits(
				getExposureCompensationStep());
		hash = (37 * hash) + HARDWARESUPPORTLEVEL_FIELD_NUMBER;
		hash = (53 * hash) + hardwareSupportLevel_;
		if (getSupportedPreviewFpsRangeCount() > 0) {
			hash = (37 * hash) + SUPPORTEDPREVIEWFPSRANGE_FIELD_NUMBER;
			hash = (53 * hash) + getSupportedPreviewFpsRangeList().hashCode();
		}
		if (getSupportedPreviewResolutionCount() > 0) {
			hash = (37 * hash) + SUPPORTEDPREVIEWRESOLUTION_FIELD_NUMBER;
			hash = (53 * hash) + getSupportedPreviewResolutionList().hashCode();
		}
		if (getSupportedVideoResolutionCount() > 0) {
			hash = (37 * hash) + SUPPORTEDVIDEORESOLUTION_FIELD_NUMBER;
			hash = (53 * hash) + getSupportedVideoResolutionList().hashCode();
		}
		if (getSupportedPictureResolutionCount() > 0) {
			hash = (37 * hash) + SUPPORTEDPICTURERESOLUTION_FIELD_NUMBER;
			hash = (53 * hash) + getSupportedPictureResolutionList().hashCode();
		}
		hash = (29 * hash) + unknownFields.hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	/**
	 * The ByteBuffer, ByteString and byte[] overloads throw InvalidProtocolBufferException for
	 * malformed or truncated data.
	 */
	public static CameraApiCheckResult parseFrom(
			ByteBuffer data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	/**
	 * Overloads taking an ExtensionRegistryLite pass it to the parsing constructor, which throws
	 * NullPointerException when it is null.
	 */
	public static CameraApiCheckResult parseFrom(
			ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static CameraApiCheckResult parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static CameraApiCheckResult parseFrom(
			ByteString data,
            ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static CameraApiCheckResult parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static CameraApiCheckResult parseFrom(byte[] data,
                                                 ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	/**
	 * Stream overloads go through parseWithIOException, which rethrows read failures as a plain
	 * IOException rather than the wrapped protobuf exception.
	 */
	public static CameraApiCheckResult parseFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static CameraApiCheckResult parseFrom(
			InputStream input,
            ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first and then exactly that many bytes, so several messages can
	 * follow one another on a single stream.
	 */
	public static CameraApiCheckResult parseDelimitedFrom(InputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input);
	}

	public static CameraApiCheckResult parseDelimitedFrom(
			InputStream input,
            ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * Reads from the current position of an existing CodedInputStream.
	 */
	public static CameraApiCheckResult parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input);
	}

	public static CameraApiCheckResult parseFrom(
			CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageV3
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	/**
	 * The new builder starts from empty values, not from this message's values.
	 */
	@Override
	public CameraApiCheckResultBuilder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * toBuilder on the default instance takes its short path and returns an empty builder.
	 */
	public static CameraApiCheckResultBuilder newBuilder() {
		return DEFAULT_INSTANCE.toBuilder();
	}

	/**
	 * Starts empty and merges prototype; because the builder starts at defaults, skipping
	 * prototype's default scalars and empty lists still leaves a full copy.
	 */
	public static CameraApiCheckResultBuilder newBuilder(CameraApiCheckResult prototype) {
		return DEFAULT_INSTANCE.toBuilder().mergeResult(prototype);
	}

	/**
	 * The comparison is by identity, so any other message, even one equal to the default, goes
	 * through mergeResult.
	 */
	@Override
	public CameraApiCheckResultBuilder toBuilder() {
		return this == DEFAULT_INSTANCE
				? new CameraApiCheckResultBuilder() : new CameraApiCheckResultBuilder().mergeResult(this);
	}

	/**
	 * Builder tied to a parent builder, used when this message is edited as a nested field; edits
	 * reach the parent through onChanged.
	 */
	@Override
	protected CameraApiCheckResultBuilder newBuilderForType(
			BuilderParent parent) {
		return new CameraApiCheckResultBuilder(parent);
	}

	/**
	 *  CameraApiCheckResult 结果
	 */
	public static final class CameraApiCheckResultBuilder
			extends GeneratedMessageV3.Builder<CameraApiCheckResultBuilder> implements
			CameraApiCheckResultOrBuilder {
		/**
		 * Ownership bits for the four lists: 1 fps, 2 preview, 4 video, 8 picture. A set bit means
		 * the plain list is a private ArrayList this builder may edit. A clear bit means the list
		 * may be shared with a built message or another message, and must be copied by
		 * ensureSupportedPreviewFpsRangeIsMutable or its siblings before any edit.
		 */
		private int bitField;


		/**
		 * Scalars start at the same values as DEFAULT_INSTANCE.
		 */
		private int apiVersion_ = 0;
		private Object cameraId_ = "";
		private int cameraFacing_ = 0;
		private boolean isVideoStabilizationSupported_;
		private boolean isAutoExposureLockSupported_;
		private boolean isAutoWhiteBalanceLockSupported_;
		private int maxNumFocusAreas_;
		private int maxNumMeteringAreas_;
		private float exposureCompensationStep_;
		private int hardwareSupportLevel_ = 0;
		/**
		 * Each repeated field lives either in the plain list or, once its RepeatedFieldBuilderV3
		 * exists, only in that field builder. The plain list is set to null at that point, so
		 * every path must branch on whether the builder field is null.
		 */
		private List<FpsRange> supportedPreviewFpsRange_ =
				Collections.emptyList();
		private RepeatedFieldBuilderV3<
				FpsRange, FpsRange.Builder, FpsRangeOrBuilder> supportedPreviewFpsRangeBuilder;
		private List<Resolution> supportedPreviewResolution_ =
				Collections.emptyList();
		private RepeatedFieldBuilderV3<
				Resolution, Resolution.Builder, ResolutionOrBuilder> supportedPreviewResolutionBuilder;
		private List<Resolution> supportedVideoResolution_ =
				Collections.emptyList();
		private RepeatedFieldBuilderV3<
				Resolution, Resolution.Builder, ResolutionOrBuilder> supportedVideoResolutionBuilder;
		private List<Resolution> supportedPictureResolution_ =
				Collections.emptyList();
		private RepeatedFieldBuilderV3<
				Resolution, Resolution.Builder, ResolutionOrBuilder> supportedPictureResolutionBuilder;

		/**
		 * Same accessor table as the message, so reflection works on both.
		 */
		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CameraCompatibilityProto.cameraApiCheckResultFieldAccessorTable
					.ensureFieldAccessorsInitialized(
							CameraApiCheckResult.class, CameraApiCheckResultBuilder.class);
		}

		/**
		 * Both constructors are private; builders come from newBuilder, toBuilder or
		 * newBuilderForType.
		 */
		private CameraApiCheckResultBuilder() {
			maybeForceBuilderInitialization();
		}

		private CameraApiCheckResultBuilder(BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}

		/**
		 * When the runtime flag alwaysUseFieldBuilders is set, creates all four list field
		 * builders at once, moving each list into its builder; otherwise the lists stay plain
		 * until a field builder is asked for.
		 */
		private void maybeForceBuilderInitialization() {
			if (GeneratedMessageV3.alwaysUseFieldBuilders) {
				getSupportedPreviewFpsRangeFieldBuilder();
				getSupportedPreviewResolutionFieldBuilder();
				getSupportedVideoResolutionFieldBuilder();
				getSupportedPictureResolutionFieldBuilder();
			}
		}
		/**
		 * Resets every field to its default. A list still held plainly is replaced by the shared
		 * empty list and its bit cleared, so the next edit copies it; a list already inside a
		 * field builder is cleared there, and that builder stays in use. super.clear also drops
		 * the unknown fields.
		 */
		@Override
		public CameraApiCheckResultBuilder clear() {
			super.clear();
			apiVersion_ = 0;

			cameraId_ = "";

			cameraFacing_ = 0;

			isVideoStabilizationSupported_ = false;

			isAutoExposureLockSupported_ = false;

			isAutoWhiteBalanceLockSupported_ = false;

			maxNumFocusAreas_ = 0;

			maxNumMeteringAreas_ = 0;

			exposureCompensationStep_ = 0F;

			hardwareSupportLevel_ = 0;

			if (supportedPreviewFpsRangeBuilder == null) {
				supportedPreviewFpsRange_ = Collections.emptyList();
				bitField &= ~0x00000001;
			} else {
				supportedPreviewFpsRangeBuilder.clear();
			}
			if (supportedPreviewResolutionBuilder == null) {
				supportedPreviewResolution_ = Collections.emptyList();
				bitField &= ~0x00000002;
			} else {
				supportedPreviewResolutionBuilder.clear();
			}
			if (supportedVideoResolutionBuilder == null) {
				supportedVideoResolution_ = Collections.emptyList();
				bitField &= ~0x00000004;
			} else {
				supportedVideoResolutionBuilder.clear();
			}
			if (supportedPictureResolutionBuilder == null) {
				supportedPictureResolution_ = Collections.emptyList();
				bitField &= ~0x00000008;
			} else {
				supportedPictureResolutionBuilder.clear();
			}
			return this;
		}

		@Override
		public Descriptors.Descriptor getDescriptorForType() {
			return CameraCompatibilityProto.cameraApiCheckResultDescriptor;
		}

		@Override
		public CameraApiCheckResult getDefaultInstanceForType() {
			return CameraApiCheckResult.getDefaultInstance();
		}

		/**
		 * isInitialized on a fresh message always returns true, so build never throws here and
		 * returns the same as buildPartial.
		 */
		@Override
		public CameraApiCheckResult build() {
			CameraApiCheckResult result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		/**
		 * Copies scalars into a new message. For each plain list the builder owns, it wraps the
		 * list unmodifiable and clears the bit, so message and builder share one list that neither
		 * can change; lists inside a field builder are built by it instead. Example: after
		 * mergeResult appends to a non-empty preview list, bit 2 is set; buildPartial wraps that
		 * list and clears bit 2, and the next appending merge copies first, leaving the built
		 * message's list unchanged.
		 */
		@Override
		public CameraApiCheckResult buildPartial() {
			CameraApiCheckResult result = new CameraApiCheckResult(this);
			result.apiVersion_ = apiVersion_;
			// cameraId_ passes over in whatever form the builder holds, String or ByteString; the
			// message getters convert it on demand.
			result.cameraId_ = cameraId_;
			result.cameraFacing_ = cameraFacing_;
			result.isVideoStabilizationSupported_ = isVideoStabilizationSupported_;
			result.isAutoExposureLockSupported_ = isAutoExposureLockSupported_;
			result.isAutoWhiteBalanceLockSupported_ = isAutoWhiteBalanceLockSupported_;
			result.maxNumFocusAreas_ = maxNumFocusAreas_;
			result.maxNumMeteringAreas_ = maxNumMeteringAreas_;
			result.exposureCompensationStep_ = exposureCompensationStep_;
			result.hardwareSupportLevel_ = hardwareSupportLevel_;
			if (supportedPreviewFpsRangeBuilder == null) {
				if (((bitField & 0x00000001) == 0x00000001)) {
					supportedPreviewFpsRange_ = Collections.unmodifiableList(supportedPreviewFpsRange_);
					bitField &= ~0x00000001;
				}
				result.supportedPreviewFpsRange_ = supportedPreviewFpsRange_;
			} else {
				result.supportedPreviewFpsRange_ = supportedPreviewFpsRangeBuilder.build();
			}
			if (supportedPreviewResolutionBuilder == null) {
				if (((bitField & 0x00000002) == 0x00000002)) {
					supportedPreviewResolution_ = Collections.unmodifiableList(supportedPreviewResolution_);
					bitField &= ~0x00000002;
				}
				result.supportedPreviewResolution_ = supportedPreviewResolution_;
			} else {
				result.supportedPreviewResolution_ = supportedPreviewResolutionBuilder.build();
			}
			if (supportedVideoResolutionBuilder == null) {
				if (((bitField & 0x00000004) == 0x00000004)) {
					supportedVideoResolution_ = Collections.unmodifiableList(supportedVideoResolution_);
					bitField &= ~0x00000004;
				}
				result.supportedVideoResolution_ = supportedVideoResolution_;
			} else {
				result.supportedVideoResolution_ = supportedVideoResolutionBuilder.build();
			}
			if (supportedPictureResolutionBuilder == null) {
				if (((bitField & 0x00000008) == 0x00000008)) {
					supportedPictureResolution_ = Collections.unmodifiableList(supportedPictureResolution_);
					bitField &= ~0x00000008;
				}
				result.supportedPictureResolution_ = supportedPictureResolution_;
			} else {
				result.supportedPictureResolution_ = supportedPictureResolutionBuilder.build();
			}
			// Marks the builder clean, so the next change is reported to a parent builder, if
			// there is one.
			onBuilt();
			return result;
		}

		/**
		 * This and the overrides below only narrow the return type to this builder so calls chain;
		 * the base class does the work.
		 */
		@Override
		public CameraApiCheckResultBuilder clone() {
			return super.clone();
		}
		@Override
		public CameraApiCheckResultBuilder setField(
				Descriptors.FieldDescriptor field,
                Object value) {
			return super.setField(field, value);
		}
		@Override
		public CameraApiCheckResultBuilder clearField(
				Descriptors.FieldDescriptor field) {
			return super.clearField(field);
		}
		@Override
		public CameraApiCheckResultBuilder clearOneof(
				Descriptors.OneofDescriptor oneof) {
			return super.clearOneof(oneof);
		}
		@Override
		public CameraApiCheckResultBuilder setRepeatedField(
				Descriptors.FieldDescriptor field,
                int index, Object value) {
			return super.setRepeatedField(field, index, value);
		}
		@Override
		public CameraApiCheckResultBuilder addRepeatedField(
				Descriptors.FieldDescriptor field,
                Object value) {
			return super.addRepeatedField(field, value);
		}
		/**
		 * Messages of this type take the typed path; any other Message is merged field by field by
		 * the base class through descriptors.
		 */
		@Override
		public CameraApiCheckResultBuilder mergeFrom(Message other) {
			if (other instanceof CameraApiCheckResult) {
				return mergeResult((CameraApiCheckResult)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		/**
		 * A scalar is copied only when other's value is not zero, false or empty, so merging never
		 * resets a field to its default. Example: with maxNumFocusAreas 3 here and 0 in other, 3
		 * stays; with 5 in other, it becomes 5. Lists are appended, never replaced, and merging
		 * the default instance returns at once.
		 */
		public CameraApiCheckResultBuilder mergeResult(CameraApiCheckResult other) {
			if (other == CameraApiCheckResult.getDefaultInstance()) return this;
			// Enum fields are tested against the raw number 0 and copied as raw numbers, so
			// unrecognized values carry over too.
			if (other.apiVersion_ != 0) {
				setApiVersionValue(other.getApiVersionValue());
			}
			if (!other.getCameraId().isEmpty()) {
				// Copies the stored form directly, so a ByteString id is not decoded here.
				cameraId_ = other.cameraId_;
				onChanged();
			}
			if (other.cameraFacing_ != 0) {
				setCameraFacingValue(other.getCameraFacingValue());
			}
			if (other.getIsVideoStabilizationSupported() != false) {
				setIsVideoStabilizationSupported(other.getIsVideoStabilizationSupported());
			}
			if (other.getIsAutoExposureLockSupported() != false) {
				setIsAutoExposureLockSupported(other.getIsAutoExposureLockSupported());
			}
			if (other.getIsAutoWhiteBalanceLockSupported() != false) {
				setIsAutoWhiteBalanceLockSupported(other.getIsAutoWhiteBalanceLockSupported());
			}
			if (other.getMaxNumFocusAreas() != 0) {
				setMaxNumFocusAreas(other.getMaxNumFocusAreas());
			}
			if (other.getMaxNumMeteringAreas() != 0) {
				setMaxNumMeteringAreas(other.getMaxNumMeteringAreas());
			}
			if (other.getExposureCompensationStep() != 0F) {
				setExposureCompensationStep(other.getExposureCompensationStep());
			}
			if (other.hardwareSupportLevel_ != 0) {
				setHardwareSupportLevelValue(other.getHardwareSupportLevelValue());
			}
			// Plain-list path: if this list is empty, it takes other's list by reference and
			// clears the ownership bit, so the list is shared and the next edit copies it;
			// otherwise it makes its own list editable and appends. Example: 2 fps ranges here
			// plus 3 in other give 5, with this builder's entries first.
			if (supportedPreviewFpsRangeBuilder == null) {
				if (!other.supportedPreviewFpsRange_.isEmpty()) {
					if (supportedPreviewFpsRange_.isEmpty()) {
						supportedPreviewFpsRange_ = other.supportedPreviewFpsRange_;
						bitField &= ~0x00000001;
					} else {
						ensureSupportedPreviewFpsRangeIsMutable();
						supportedPreviewFpsRange_.addAll(other.supportedPreviewFpsRange_);
					}
					onChanged();
				}
			} else {
				// Field-builder path: an empty field builder is disposed of and replaced by
				// other's list in the same way, and is recreated at once only when
				// alwaysUseFieldBuilders is set; a non-empty one appends other's elements through
				// addAllMessages.
				if (!other.supportedPreviewFpsRange_.isEmpty()) {
					if (supportedPreviewFpsRangeBuilder.isEmpty()) {
						supportedPreviewFpsRangeBuilder.dispose();
						supportedPreviewFpsRangeBuilder = null;
						supportedPreviewFpsRange_ = other.supportedPreviewFpsRange_;
						bitField &= ~0x00000001;
						supportedPreviewFpsRangeBuilder =
								GeneratedMessageV3.alwaysUseFieldBuilders ?
										getSupportedPreviewFpsRangeFieldBuilder() : null;
					} else {
						supportedPreviewFpsRangeBuilder.addAllMessages(other.supportedPreviewFpsRange_);
					}
				}
			}
			// The three resolution lists follow the same two paths, using bits 2, 4 and 8.
			if (supportedPreviewResolutionBuilder == null) {
				if (!other.supportedPreviewResolution_.isEmpty()) {
					if (supportedPreviewResolution_.isEmpty()) {
						supportedPreviewResolution_ = other.supportedPreviewResolution_;
						bitField &= ~0x00000002;
					} else {
						ensureSupportedPreviewResolutionIsMutable();
						supportedPreviewResolution_.addAll(other.supportedPreviewResolution_);
					}
					onChanged();
				}
			} else {
				if (!other.supportedPreviewResolution_.isEmpty()) {
					if (supportedPreviewResolutionBuilder.isEmpty()) {
						supportedPreviewResolutionBuilder.dispose();
						supportedPreviewResolutionBuilder = null;
						supportedPreviewResolution_ = other.supportedPreviewResolution_;
						bitField &= ~0x00000002;
						supportedPreviewResolutionBuilder =
								GeneratedMessageV3.alwaysUseFieldBuilders ?
										getSupportedPreviewResolutionFieldBuilder() : null;
					} else {
						supportedPreviewResolutionBuilder.addAllMessages(other.supportedPreviewResolution_);
					}
				}
			}
			if (supportedVideoResolutionBuilder == null) {
				if (!other.supportedVideoResolution_.isEmpty()) {
					if (supportedVideoResolution_.isEmpty()) {
						supportedVideoResolution_ = other.supportedVideoResolution_;
						bitField &= ~0x00000004;
					} else {
						ensureSupportedVideoResolutionIsMutable();
						supportedVideoResolution_.addAll(other.supportedVideoResolution_);
					}
					onChanged();
				}
			} else {
				if (!other.supportedVideoResolution_.isEmpty()) {
					if (supportedVideoResolutionBuilder.isEmpty()) {
						supportedVideoResolutionBuilder.dispose();
						supportedVideoResolutionBuilder = null;
						supportedVideoResolution_ = other.supportedVideoResolution_;
						bitField &= ~0x00000004;
						supportedVideoResolutionBuilder =
								GeneratedMessageV3.alwaysUseFieldBuilders ?
										getSupportedVideoResolutionFieldBuilder() : null;
					} else {
						supportedVideoResolutionBuilder.addAllMessages(other.supportedVideoResolution_);
					}
				}
			}
			if (supportedPictureResolutionBuilder == null) {
				if (!other.supportedPictureResolution_.isEmpty()) {
					if (supportedPictureResolution_.isEmpty()) {
						supportedPictureResolution_ = other.supportedPictureResolution_;
						bitField &= ~0x00000008;
					} else {
						ensureSupportedPictureResolutionIsMutable();
						supportedPictureResolution_.addAll(other.supportedPictureResolution_);
					}
					onChanged();
				}
			} else {
				if (!other.supportedPictureResolution_.isEmpty()) {
					if (supportedPictureResolutionBuilder.isEmpty()) {
						supportedPictureResolutionBuilder.dispose();
						supportedPictureResolutionBuilder = null;
						supportedPictureResolution_ = other.supportedPictureResolution_;
						bitField &= ~0x00000008;
						supportedPictureResolutionBuilder =
								GeneratedMessageV3.alwaysUseFieldBuilders ?
										getSupportedPictureResolutionFieldBuilder() : null;
					} else {
						supportedPictureResolutionBuilder.addAllMessages(other.supportedPictureResolution_);
					}
				}
			}
			// Unknown fields are merged as well, and onChanged fires once more at the end even
			// when nothing else changed.
			this.mergeUnknownFields(other.unknownFields);
			onChanged();
			return this;
		}

		@Override
		public final boolean isInitialized() {
			// No field is required, so a builder is always complete.
			return true;
		}

		/**
		 * Parses a whole message from input with PARSER and merges it into this builder. On a
		 * parse error, the partly read message is recovered from the exception and still merged in
		 * the finally block before the error propagates, so the builder keeps every field that was
		 * read. unwrapIOException rethrows an underlying IOException as its own type.
		 */
		@Override
		public CameraApiCheckResultBuilder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			CameraApiCheckResult parsedMessage = null;
			try {
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (CameraApiCheckResult) e.getUnfinishedMessage();
				throw e.unwrapIOException();
			} finally {
				if (parsedMessage != null) {
					mergeResult(parsedMessage);
				}
			}
			return this;
		}


		/**
		 * <pre>
		 * 检查的Api版本
		 * </pre>
		 * <p/>
		 * <code>.CameraApiVersion apiVersion = 1;</code>
		 */
		public CameraApiCheckResultBuilder setApiVersionValue(int value) {
			// Stores any int without checking it against CameraApiVersion; a message built from it
			// reports unknown numbers as UNRECOGNIZED. onChanged tells a parent builder about the
			// edit.
			apiVersion_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 摄像头朝向
		 * </pre>
		 * <p/>
		 * <code>.CameraFacing cameraFacing = 3;</code>
		 */
		public CameraApiCheckResultBuilder setCameraFacingValue(int value) {
			// Stored unchecked, just like setApiVersionValue.
			cameraFacing_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 是否支持防抖
		 * </pre>
		 * <p/>
		 * <code>bool isVideoStabilizationSupported = 101;</code>
		 */
		public CameraApiCheckResultBuilder setIsVideoStabilizationSupported(
				boolean value) {

			// Any value is accepted; false is the default and is left out when serialized.
			isVideoStabilizationSupported_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 是否支持自动曝光锁定
		 * </pre>
		 * <p/>
		 * <code>bool isAutoExposureLockSupported = 102;</code>
		 */
		public CameraApiCheckResultBuilder setIsAutoExposureLockSupported(
				boolean value) {

			isAutoExposureLockSupported_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 是否支持自动白平衡锁定
		 * </pre>
		 * <p/>
		 * <code>bool isAutoWhiteBalanceLockSupported = 103;</code>
		 */
		public CameraApiCheckResultBuilder setIsAutoWhiteBalanceLockSupported(
				boolean value) {

			isAutoWhiteBalanceLockSupported_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 最大可对焦区域数
		 * </pre>
		 * <p/>
		 * <code>int32 maxNumFocusAreas = 104;</code>
		 */
		public CameraApiCheckResultBuilder setMaxNumFocusAreas(int value) {

			// No range check: negative counts are stored and serialized as given, and writeInt32
			// spends ten bytes on a negative value.
			maxNumFocusAreas_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 最大测光区域数
		 * </pre>
		 * <p/>
		 * <code>int32 maxNumMeteringAreas = 105;</code>
		 */
		public CameraApiCheckResultBuilder setMaxNumMeteringAreas(int value) {

			maxNumMeteringAreas_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 曝光补偿步长
		 * </pre>
		 * <p/>
		 * <code>float exposureCompensationStep = 106;</code>
		 */
		public CameraApiCheckResultBuilder setExposureCompensationStep(float value) {

			// NaN and infinities are stored unchecked; 0F is treated as unset by writeTo and
			// mergeResult.
			exposureCompensationStep_ = value;
			onChanged();
			return this;
		}

		/**
		 * <pre>
		 * 硬件支持级别
		 * </pre>
		 * <p/>
		 * <code>.HardwareSupportLevel hardwareSupportLevel = 108;</code>
		 */
		public CameraApiCheckResultBuilder setHardwareSupportLevelValue(int value) {
			// Raw number, as with setApiVersionValue; mergeResult copies it only when it is
			// non-zero.
			hardwareSupportLevel_ = value;
			onChanged();
			return this;
		}

		/**
		 * Copy-on-write: if this builder does not own the list (bit 1 clear), it copies the list
		 * into a new ArrayList and sets the bit, so a list shared with a built message or taken
		 * from another message is never edited in place. Calls made while the bit is set do
		 * nothing.
		 */
		private void ensureSupportedPreviewFpsRangeIsMutable() {
			if (!((bitField & 0x00000001) == 0x00000001)) {
				supportedPreviewFpsRange_ = new ArrayList<FpsRange>(supportedPreviewFpsRange_);
				bitField |= 0x00000001;
			}
		}

		/**
		 * Creates the RepeatedFieldBuilderV3 on the first call, passing it the current list and
		 * whether this builder owns it, so the field builder knows whether to copy before editing.
		 * The plain list is then nulled, leaving the field builder as the only holder;
		 * getParentForChildren and isClean route its change notices through this builder.
		 */
		private RepeatedFieldBuilderV3<
				FpsRange, FpsRange.Builder, FpsRangeOrBuilder> getSupportedPreviewFpsRangeFieldBuilder() {
			if (supportedPreviewFpsRangeBuilder == null) {
				supportedPreviewFpsRangeBuilder = new RepeatedFieldBuilderV3<
						FpsRange, FpsRange.Builder, FpsRangeOrBuilder>(
						supportedPreviewFpsRange_,
						((bitField & 0x00000001) == 0x00000001),
						getParentForChildren(),
						isClean());
				supportedPreviewFpsRange_ = null;
			}
			return supportedPreviewFpsRangeBuilder;
		}

		/**
		 * The same copy-on-write rule for preview resolutions, using bit 2.
		 */
		private void ensureSupportedPreviewResolutionIsMutable() {
			if (!((bitField & 0x00000002) == 0x00000002)) {
				supportedPreviewResolution_ = new ArrayList<Resolution>(supportedPreviewResolution_);
				bitField |= 0x00000002;
			}
		}

		/**
		 * The same handover for preview resolutions; afterwards the plain list is null.
		 */
		private RepeatedFieldBuilderV3<
				Resolution, Resolution.Builder, ResolutionOrBuilder> getSupportedPreviewResolutionFieldBuilder() {
			if (supportedPreviewResolutionBuilder == null) {
				supportedPreviewResolutionBuilder = new RepeatedFieldBuilderV3<
						Resolution, Resolution.Builder, ResolutionOrBuilder>(
						supportedPreviewResolution_,
						((bitField & 0x00000002) == 0x00000002),
						getParentForChildren(),
						isClean());
				supportedPreviewResolution_ = null;
			}
			return supportedPreviewResolutionBuilder;
		}

		/**
		 * The same copy-on-write rule for video resolutions, using bit 4.
		 */
		private void ensureSupportedVideoResolutionIsMutable() {
			if (!((bitField & 0x00000004) == 0x00000004)) {
				supportedVideoResolution_ = new ArrayList<Resolution>(supportedVideoResolution_);
				bitField |= 0x00000004;
			}
		}

		/**
		 * The same handover for video resolutions.
		 */
		private RepeatedFieldBuilderV3<
				Resolution, Resolution.Builder, ResolutionOrBuilder> getSupportedVideoResolutionFieldBuilder() {
			if (supportedVideoResolutionBuilder == null) {
				supportedVideoResolutionBuilder = new RepeatedFieldBuilderV3<
						Resolution, Resolution.Builder, ResolutionOrBuilder>(
						supportedVideoResolution_,
						((bitField & 0x00000004) == 0x00000004),
						getParentForChildren(),
						isClean());
				supportedVideoResolution_ = null;
			}
			return supportedVideoResolutionBuilder;
		}

		/**
		 * The same copy-on-write rule for picture resolutions, using bit 8.
		 */
		private void ensureSupportedPictureResolutionIsMutable() {
			if (!((bitField & 0x00000008) == 0x00000008)) {
				supportedPictureResolution_ = new ArrayList<Resolution>(supportedPictureResolution_);
				bitField |= 0x00000008;
			}
		}

		/**
		 * The same handover for picture resolutions.
		 */
		private RepeatedFieldBuilderV3<
				Resolution, Resolution.Builder, ResolutionOrBuilder> getSupportedPictureResolutionFieldBuilder() {
			if (supportedPictureResolutionBuilder == null) {
				supportedPictureResolutionBuilder = new RepeatedFieldBuilderV3<
						Resolution, Resolution.Builder, ResolutionOrBuilder>(
						supportedPictureResolution_,
						((bitField & 0x00000008) == 0x00000008),
						getParentForChildren(),
						isClean());
				supportedPictureResolution_ = null;
			}
			return supportedPictureResolutionBuilder;
		}

		/**
		 * Narrows the return type only; super replaces the whole unknown field set.
		 */
		@Override
		public final CameraApiCheckResultBuilder setUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.setUnknownFields(unknownFields);
		}

		/**
		 * mergeResult calls this to fold in the other message's unknown fields; it only narrows
		 * the return type.
		 */
		@Override
		public final CameraApiCheckResultBuilder mergeUnknownFields(
				final UnknownFieldSet unknownFields) {
			return super.mergeUnknownFields(unknownFields);
		}
	}

	/**
	 * Every call returns the same instance.
	 */
	public static CameraApiCheckResult getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * The shared PARSER; the parsing constructor reads nested FpsRange and Resolution values the
	 * same way, through their parser() methods.
	 */
	public static Parser<CameraApiCheckResult> parser() {
		return PARSER;
	}

	/**
	 * The same PARSER object as parser(), reached through a message instance.
	 */
	@Override
	public Parser<CameraApiCheckResult> getParserForType() {
		return PARSER;
	}

	/**
	 * Returns DEFAULT_INSTANCE no matter which message it is called on.
	 */
	@Override
	public CameraApiCheckResult getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
