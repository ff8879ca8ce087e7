/*
 * Status values for a virtual border router: Enabled or Terminated.
 */
package org.fenlario.aliyun.network;

public enum VirtualBorderRouterStatus {
    Enabled,
    Terminated
}
