/*
 * Closure that the async backup aspect runs for EcsOssManagerImpl$18; it calls handle_aroundBody0
 * with the handler, the error code from index 1 and the map from index 2.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsOssManagerImpl$18$AjcClosure1 extends AroundClosure
{
  public EcsOssManagerImpl$18$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    EcsOssManagerImpl$18.handle_aroundBody0((EcsOssManagerImpl$18)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
