/*
 * Closure the async-backup advice calls to go on with the error handler: run passes the handler in
 * args[0], then the error code and map from state[1] and state[2], to handle_aroundBody0.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskExtension$3$AjcClosure1
extends AroundClosure {
  public AliyunDiskExtension$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension$3.handle_aroundBody0((AliyunDiskExtension$3) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}
