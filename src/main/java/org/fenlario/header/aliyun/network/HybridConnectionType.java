/*
 * Two connection kinds; toString returns the stored label, so aliyunVpn prints AliyunVpn, not its
 * constant name.
 */
package org.fenlario.header.aliyun.network;

public enum HybridConnectionType {
    aliyunConnection("AliyunConnection"),
    aliyunVpn("AliyunVpn");

    String type;

    HybridConnectionType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
