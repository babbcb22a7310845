/*
 * Turns a PacketData into one tagged frame and back. encode fills a PacketHeader from the packet,
 * serializes it, and lays out the tag, the two big-endian lengths written by ByteUtils, the head
 * and the payload in one array. decode checks the tag and both lengths before parsing the header
 * and copying out the payload. A null command, error message or sub-business is written as an
 * empty string, and a null payload as zero bytes.
 */
package com.kwai.chat.kwailink.session.codec;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.link.nano.PacketHeader;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.protocol.PacketTagChecker;
import com.kwai.chat.kwailink.utils.ByteUtils;

import java.io.IOException;

/**
 * A packet as one frame of the long connection:
 * TAG(4 bytes) : HEADLEN(4) : PAYLOADLEN(4) : HEAD (PacketHeader) : PAYLOAD (the command's message),
 * lengths big-endian. PacketReceiveBuffer cuts the stream into such frames.
 */
public final class PacketCodec {

  /**
   * Tag, head length and payload length, four bytes each, come before the head.
   */
  public static final int FIXED_LENGTH = 12;

  private PacketCodec() {
  }

  public static byte[] encode(PacketData packet) {
    PacketHeader header = new PacketHeader();
    header.seqId = packet.getSeqNo();
    header.command = packet.getCommand() == null ? "" : packet.getCommand();
    header.errorCode = packet.getErrorCode();
    header.errorMsg = packet.getErrorMsg() == null ? "" : packet.getErrorMsg();
    header.fragmentIndex = packet.getFragmentIndex();
    header.fragmentCount = packet.getFragmentCount();
    header.subBiz = packet.getSubBiz() == null ? "" : packet.getSubBiz();
    byte[] head = MessageNano.toByteArray(header);
    byte[] payload = packet.getData() == null ? new byte[0] : packet.getData();

    // For example, a 20-byte head and a 100-byte payload give a 132-byte frame, with the head at
    // offset 12 and the payload at offset 32.
    byte[] frame = new byte[FIXED_LENGTH + head.length + payload.length];
    System.arraycopy(PacketTagChecker.PACKET_TAG, 0, frame, 0, 4);
    ByteUtils.writeInt(frame, 4, head.length);
    ByteUtils.writeInt(frame, 8, payload.length);
    System.arraycopy(head, 0, frame, FIXED_LENGTH, head.length);
    System.arraycopy(payload, 0, frame, FIXED_LENGTH + head.length, payload.length);
    return frame;
  }

  /** One whole frame back into its packet; a frame that is cut short or not tagged throws. */
  public static PacketData decode(byte[] frame) throws IOException {
    // At least twelve bytes are needed so that reading the payload length at offset 8 stays inside
    // the array.
    if (frame == null || frame.length < FIXED_LENGTH || !PacketTagChecker.hasPacketTag(frame)) {
      throw new IOException("not a link frame");
    }
    int headLength = ByteUtils.readInt(frame, 4);
    int payloadLength = ByteUtils.readInt(frame, 8);
    // A length field with its top bit set reads as negative. The sum is taken in long so that two
    // huge lengths cannot wrap around to match the frame's size. For example, 12 + 20 + 100 must
    // equal 132 exactly, and trailing or missing bytes are refused.
    if (headLength < 0 || payloadLength < 0
        || (long) FIXED_LENGTH + headLength + payloadLength != frame.length) {
      throw new IOException("frame length " + frame.length + " does not match head " + headLength
          + " and payload " + payloadLength);
    }
    PacketHeader header;
    try {
      // parseFrom takes a whole array, so the head bytes are copied out on their own first.
      header = PacketHeader.parseFrom(java.util.Arrays.copyOfRange(frame, FIXED_LENGTH,
          FIXED_LENGTH + headLength));
    } catch (InvalidProtocolBufferNanoException e) {
      throw new IOException("bad packet header", e);
    }
    PacketData packet = new PacketData();
    packet.setSeqNo(header.seqId);
    packet.setCommand(header.command);
    packet.setErrorCode(header.errorCode);
    packet.setErrorMsg(header.errorMsg);
    packet.setFragment(header.fragmentIndex, header.fragmentCount);
    packet.setSubBiz(header.subBiz);
    // The payload is everything after the head; a zero payload length yields an empty array.
    packet.setData(java.util.Arrays.copyOfRange(frame, FIXED_LENGTH + headLength, frame.length));
    return packet;
  }
}
