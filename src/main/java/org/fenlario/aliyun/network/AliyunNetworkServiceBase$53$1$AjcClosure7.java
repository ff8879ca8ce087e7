/*
 * Closure that fail hands to the AsyncBackupAspect around advice; proceeding runs fail_aroundBody6
 * with the completion and the stored error code at index 1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$53$1$AjcClosure7 extends AroundClosure { public AliyunNetworkServiceBase$53$1$AjcClosure7(Object[] args) { super(args); }
    
    public Object run(Object[] args) { Object[] state = super.state;
      AliyunNetworkServiceBase$53$1.fail_aroundBody6((AliyunNetworkServiceBase$53$1)args[0], (ErrorCode)state[1]); return null; } }
