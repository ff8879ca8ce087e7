/*
 * Declares two global properties holding per-API timeouts, each named "ApiTimeout." plus a fully
 * qualified message class name, with default values "timeout::12h" and "timeout::1h".
 */
package org.fenlario.hybrid.core;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class ApiTimeoutHybirdGlobalProoperty {
    @GlobalProperty(name="ApiTimeout.org.zstack.header.aliyun.image.APICreateEcsImageFromLocalImageMsg", defaultValue="timeout::12h")
    public static String APICreateEcsImageFromLocalImageMsg;
    @GlobalProperty(name="ApiTimeout.org.zstack.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg", defaultValue="timeout::1h")
    public static String APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
}
