/*
 * Closure that an around advice calls to go on with the inner completion's success path: run hands
 * args[0] to success_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskExtension$1$1$1$AjcClosure1
extends AroundClosure {
  public AliyunDiskExtension$1$1$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension$1$1$1.success_aroundBody0((AliyunDiskExtension$1$1$1) args[0]);
    return null;
  }
}
