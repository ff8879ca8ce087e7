/*
 * Closure the async-backup advice calls to go on with the done handler: run passes the handler in
 * args[0] and the map from state[1] to handle_aroundBody0.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskExtension$2$AjcClosure1
extends AroundClosure {
  public AliyunDiskExtension$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension$2.handle_aroundBody0((AliyunDiskExtension$2) args[0], (Map) state[1]);
    return null;
  }
}
