package com.kwai.chat.kwailink.session;

/**
 * One access point of the long connection: host (an IP, or a domain until it is resolved), port,
 * protocol (1: TCP) and where it came from (server type: 1 the server list, 3 the server last
 * connected to, 4 the built-in or backup address).
 */
public class ServerProfile {

  private String host;
  private final int port;
  private final int protocol;
  private final int serverType;
  private String domain;

  public ServerProfile(String host, int port, int protocol, int serverType) {
    this.host = host;
    this.port = port;
    this.protocol = protocol;
    this.serverType = serverType;
  }

  public String getHost() {
    return host;
  }

  /** A domain host is replaced by the IP it resolved to before connecting. */
  public void setHost(String host) {
    this.host = host;
  }

  public String getServerIP() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public int getServerPort() {
    return port;
  }

  public int getProtocol() {
    return protocol;
  }

  public int getServerType() {
    return serverType;
  }

  /** The domain the IP was resolved from, if any. */
  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  /** No proxy is configured for the link. */
  public String getProxyIp() {
    return null;
  }

  public int getProxyPort() {
    return 0;
  }

  @Override
  public String toString() {
    return "ServerProfile[" + host + ":" + port + ", protocol=" + protocol + ", type=" + serverType
        + (domain == null ? "" : ", domain=" + domain) + "]";
  }
}
