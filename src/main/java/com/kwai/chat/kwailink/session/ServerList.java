package com.kwai.chat.kwailink.session;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of access points as the link keeps it in its settings: a JSON array of
 * {host, port, protocol, serverType} (serialize writes it, parse reads it back).
 */
public class ServerList {

  private static final Gson GSON = new Gson();

  private static class Entry {
    String host;
    int port;
    int protocol;
    int serverType;
  }

  protected final String name;
  protected List<ServerProfile> servers = new ArrayList<>();

  public ServerList(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** Replaces the servers with those in data; unreadable data leaves the list empty. */
  public void parse(String data) {
    servers = new ArrayList<>();
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      List<Entry> entries = GSON.fromJson(data, new TypeToken<List<Entry>>() {}.getType());
      if (entries != null) {
        for (Entry entry : entries) {
          if (!TextUtils.isEmpty(entry.host)) {
            servers.add(new ServerProfile(entry.host, entry.port, entry.protocol, entry.serverType));
          }
        }
      }
    } catch (JsonParseException e) {
      servers = new ArrayList<>();
    }
  }

  public String serialize() {
    List<Entry> entries = new ArrayList<>();
    if (servers != null) {
      for (ServerProfile profile : servers) {
        Entry entry = new Entry();
        entry.host = profile.getHost();
        entry.port = profile.getPort();
        entry.protocol = profile.getProtocol();
        entry.serverType = profile.getServerType();
        entries.add(entry);
      }
    }
    return GSON.toJson(entries);
  }
}
