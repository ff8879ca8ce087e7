/*
 * Implemented by messages that name a target data center through its uuid.
 */
package org.fenlario.header.datacenter;

public interface DataCenterMessage {
    String getDataCenterUuid();
}
