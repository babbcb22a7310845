package com.kwai.chat.kwailink.data;

/**
 * One packet of the long connection: the command it belongs to (e.g. "Basic.Ping", "Push.ZtPush.Push"),
 * its sequence number (a response carries its request's), the command's own payload and, in a
 * response, the server's error code and message. A payload sent in pieces travels as several packets
 * with the same sequence number, each with its index and the count of pieces.
 */
public class PacketData implements android.os.Parcelable {

  private String command;
  private long seqNo;
  private byte[] data;
  private int errorCode;
  private String errorMsg;
  private int fragmentIndex;
  private int fragmentCount;
  private long requestId;
  private int rtt;
  private String subBiz;

  public String getCommand() {
    return command;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  public long getSeqNo() {
    return seqNo;
  }

  public void setSeqNo(long seqNo) {
    this.seqNo = seqNo;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public int getFragmentIndex() {
    return fragmentIndex;
  }

  public int getFragmentCount() {
    return fragmentCount;
  }

  /** This packet is piece index (from 0) of count pieces. */
  public void setFragment(int index, int count) {
    this.fragmentIndex = index;
    this.fragmentCount = count;
  }

  public boolean isFragmented() {
    return fragmentCount > 1;
  }

  public boolean isLastFragment() {
    return isFragmented() && fragmentIndex == fragmentCount - 1;
  }

  /** The business line inside the app the packet belongs to; null or empty for the main one. */
  public String getSubBiz() {
    return subBiz;
  }

  public void setSubBiz(String subBiz) {
    this.subBiz = subBiz;
  }

  // The names the link's session and dispatch code use for the same fields.

  public long getSeq() {
    return seqNo;
  }

  public void setSeq(long seq) {
    this.seqNo = seq;
  }

  public long getSequence() {
    return seqNo;
  }

  public void setSequence(long seq) {
    this.seqNo = seq;
  }

  public byte[] getPayload() {
    return data;
  }

  public void setPayload(byte[] payload) {
    this.data = payload;
  }

  public void setIndex(int index) {
    this.fragmentIndex = index;
  }

  public void setTotal(int total) {
    this.fragmentCount = total;
  }

  /** A server push (its command is one of MessageTypes' push commands), not a response. */
  public boolean isPush() {
    return com.kwai.chat.kwailink.protocol.MessageTypes.isPushMessage(command);
  }

  /** Identifies a client request across resends; 0 when the client set none. */
  public long getRequestId() {
    return requestId;
  }

  public void setRequestId(long requestId) {
    this.requestId = requestId;
  }

  /** The link's average round trip (ms) when the packet arrived. */
  public int getRtt() {
    return rtt;
  }

  public void setRtt(int rtt) {
    this.rtt = rtt;
  }

  public void setAverageRtt(int rtt) {
    this.rtt = rtt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel out, int flags) {
    out.writeString(command);
    out.writeLong(seqNo);
    out.writeByteArray(data);
    out.writeInt(errorCode);
    out.writeString(errorMsg);
    out.writeInt(fragmentIndex);
    out.writeInt(fragmentCount);
    out.writeLong(requestId);
    out.writeInt(rtt);
    out.writeString(subBiz);
  }

  public static final Creator<PacketData> CREATOR = new Creator<PacketData>() {
    @Override
    public PacketData createFromParcel(android.os.Parcel in) {
      PacketData p = new PacketData();
      p.command = in.readString();
      p.seqNo = in.readLong();
      p.data = in.createByteArray();
      p.errorCode = in.readInt();
      p.errorMsg = in.readString();
      p.fragmentIndex = in.readInt();
      p.fragmentCount = in.readInt();
      p.requestId = in.readLong();
      p.rtt = in.readInt();
      p.subBiz = in.readString();
      return p;
    }

    @Override
    public PacketData[] newArray(int size) {
      return new PacketData[size];
    }
  };
}
