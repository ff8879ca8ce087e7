/*
 * Closure for the outer failure layer: run passes the completion from args[0] and the error code
 * from state[1] to fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskExtension$1$1$1$AjcClosure7
extends AroundClosure {
  public AliyunDiskExtension$1$1$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension$1$1$1.fail_aroundBody6((AliyunDiskExtension$1$1$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
