package com.kwai.chat.kwailink.data;

/**
 * One packet of the long connection: the command it belongs to (e.g. "Basic.Ping", "Push.ZtPush.Push"),
 * its sequence number (a response carries its request's), the command's own payload and, in a
 * response, the server's error code and message. A payload sent in pieces travels as several packets
 * with the same sequence number, each with its index and the count of pieces.
 */
public class PacketData {

  private String command;
  private long seqNo;
  private byte[] data;
  private int errorCode;
  private String errorMsg;
  private int fragmentIndex;
  private int fragmentCount;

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
}
