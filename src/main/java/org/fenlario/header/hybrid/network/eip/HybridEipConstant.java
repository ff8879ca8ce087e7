/*
 * Holds shared string keys. ACTION_CATEGORY equals SERVICE_ID, so EIP_SPEC becomes
 * "hybrid.eip.spec".
 */
package org.fenlario.header.hybrid.network.eip;

public interface HybridEipConstant {
    String SERVICE_ID = "hybrid.eip";
    String ACTION_CATEGORY = SERVICE_ID;
    String EIP_SPEC = ACTION_CATEGORY + ".spec";
    String EIP_NAME_PREFIX = "created.by.zstack";
}
