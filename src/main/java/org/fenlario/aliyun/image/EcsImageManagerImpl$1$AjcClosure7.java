/*
 * An AspectJ around-closure that calls fail_aroundBody6 with the run argument at index 0 as the
 * target and the captured state at index 1 as the ErrorCode.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageManagerImpl$1$AjcClosure7 extends AroundClosure {
  public EcsImageManagerImpl$1$AjcClosure7(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsImageManagerImpl$1.fail_aroundBody6((EcsImageManagerImpl$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}
