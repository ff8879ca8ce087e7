/*
 * An AspectJ around-closure whose run method passes its first argument, cast to
 * EcsImageManagerImpl$1, to success_aroundBody2 and returns null.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageManagerImpl$1$AjcClosure3 extends AroundClosure {
  public EcsImageManagerImpl$1$AjcClosure3(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsImageManagerImpl$1.success_aroundBody2((EcsImageManagerImpl$1) args[0]);
    return null;
  }
}
