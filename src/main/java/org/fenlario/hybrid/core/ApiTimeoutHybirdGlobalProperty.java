/*
 * Declares two string settings, each tied by @GlobalProperty to a name made of "ApiTimeout." plus
 * a message class name, with a "timeout::<duration>" default.
 */
package org.fenlario.hybrid.core;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class ApiTimeoutHybirdGlobalProperty {
    /**
     * Public static and non-final, so the value can be assigned at run time; this default is
     * twelve hours and the one below is one hour.
     */
    @GlobalProperty(name = "ApiTimeout.org.zstack.header.aliyun.image.APICreateEcsImageFromLocalImageMsg", defaultValue = "timeout::12h")
    public static String APICreateEcsImageFromLocalImageMsg;


    @GlobalProperty(name = "ApiTimeout.org.zstack.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg", defaultValue = "timeout::1h")
    public static String APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
}
