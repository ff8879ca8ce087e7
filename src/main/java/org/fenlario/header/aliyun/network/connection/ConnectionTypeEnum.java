/*
 * Declares a single connection type constant, SoftWare, spelled with a capital W.
 */
package org.fenlario.header.aliyun.network.connection;

public enum ConnectionTypeEnum {
    SoftWare
}
