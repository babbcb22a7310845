/*
 * Collects the business line, command and payload, then builds a new PacketData from them. Every
 * build call makes a new packet, so one builder can build several. Only these three fields are
 * set; all the others keep PacketData's defaults.
 */
package com.kwai.chat.sdk.utils;

import com.kwai.chat.kwailink.data.PacketData;

public final class PacketBuilder {
    private PacketBuilder() {
    }

    public static final class Builder {
        private String biz;
        private String cmd;
        private byte[] data;

        /** The business line (null: the main one). */
        public Builder setBiz(String biz) {
            this.biz = biz;
            return this;
        }

        public Builder setCmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public PacketData build() {
            PacketData packet = new PacketData();
            packet.setSubBiz(biz);
            packet.setCommand(cmd);
            packet.setData(data);
            return packet;
        }
    }
}
