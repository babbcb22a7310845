/*
 * Maps the wire numbers 0 through 12 of a protobuf enum to Java constants, with UNRECOGNIZED
 * standing for a number not listed. forNumber and the internal value map turn numbers into
 * constants, and getNumber does the reverse. The descriptor methods link constants, by position,
 * to the first enum type declared in SourceLayoutProto.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum SubLayoutIndex
        implements ProtocolMessageEnum {
    kLayoutIndexCamera(0),
    kLayoutIndex1(1),
    kLayoutIndex2(2),
    kLayoutIndex3(3),
    kLayoutIndex4(4),
    kLayoutIndex5(5),
    kLayoutIndex6(6),
    kLayoutIndex7(7),
    kLayoutIndex8(8),
    kLayoutIndex9(9),
    kLayoutIndex10(10),
    kLayoutIndex11(11),
    kLayoutIndex12(12),
    /**
     * UNRECOGNIZED has no wire number; its -1 only fills the value field, and getNumber refuses
     * it.
     */
    UNRECOGNIZED(-1);
    public static final int kLayoutIndexCamera_VALUE = 0;
    public static final int kLayoutIndex1_VALUE = 1;
    public static final int kLayoutIndex2_VALUE = 2;
    public static final int kLayoutIndex3_VALUE = 3;
    public static final int kLayoutIndex4_VALUE = 4;
    public static final int kLayoutIndex5_VALUE = 5;
    public static final int kLayoutIndex6_VALUE = 6;
    public static final int kLayoutIndex7_VALUE = 7;
    public static final int kLayoutIndex8_VALUE = 8;
    public static final int kLayoutIndex9_VALUE = 9;
    public static final int kLayoutIndex10_VALUE = 10;
    public static final int kLayoutIndex11_VALUE = 11;
    public static final int kLayoutIndex12_VALUE = 12;

    /**
     * kLayoutIndex3 returns 3, for example; UNRECOGNIZED throws because it has no number that
     * could be written.
     */
    public final int getNumber() {
        if(this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can\'t get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    /**
     * Gives the same result as forNumber under the older name.
     */
    @Deprecated
    public static SubLayoutIndex valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Numbers outside 0 to 12, such as 13 or -1, return null rather than UNRECOGNIZED, so callers
     * must handle null.
     */
    public static SubLayoutIndex forNumber(int value) {
        switch(value) {
            case 0:
                return kLayoutIndexCamera;
            case 1:
                return kLayoutIndex1;
            case 2:
                return kLayoutIndex2;
            case 3:
                return kLayoutIndex3;
            case 4:
                return kLayoutIndex4;
            case 5:
                return kLayoutIndex5;
            case 6:
                return kLayoutIndex6;
            case 7:
                return kLayoutIndex7;
            case 8:
                return kLayoutIndex8;
            case 9:
                return kLayoutIndex9;
            case 10:
                return kLayoutIndex10;
            case 11:
                return kLayoutIndex11;
            case 12:
                return kLayoutIndex12;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SubLayoutIndex>
    internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Looks up the descriptor value by ordinal, so the constants must be declared in the
        // descriptor's value order.
        return getDescriptor().getValues().get(this.ordinal());
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return SourceLayoutProto.getDescriptor().getEnumTypes().get(0);
    }

    public static SubLayoutIndex valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if(desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        } else {
            // A descriptor index of -1 maps to UNRECOGNIZED; any other index is used directly into
            // VALUES, which relies on the same declaration order.
            return desc.getIndex() == -1?
                    UNRECOGNIZED : VALUES[desc.getIndex()];
        }
    }

    private final int value;
    /**
     * Lets the protobuf runtime find constants by number through forNumber, so unlisted numbers
     * give null here too.
     */
    private static final Internal.EnumLiteMap<SubLayoutIndex>
            internalValueMap = new Internal.EnumLiteMap() {
        public SubLayoutIndex findValueByNumber(int number) {
            return SubLayoutIndex.forNumber(number);
        }
    };
    /**
     * Holds one copy of values(), so valueOf(desc) does not allocate a new array on each call.
     */
    private static final SubLayoutIndex [] VALUES = values();


    private SubLayoutIndex(int value) {
        this.value = value;
    }
}
