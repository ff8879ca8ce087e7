/*
 * Closure for the outer success layer: run hands the completion in args[0] to success_aroundBody2,
 * which adds the single-call advice around the next layer.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskExtension$1$1$1$AjcClosure3
extends AroundClosure {
  public AliyunDiskExtension$1$1$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension$1$1$1.success_aroundBody2((AliyunDiskExtension$1$1$1) args[0]);
    return null;
  }
}
