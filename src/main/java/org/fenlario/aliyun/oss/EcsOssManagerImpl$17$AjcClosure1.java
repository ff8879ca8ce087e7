/*
 * Closure that the async backup aspect runs for EcsOssManagerImpl$17; it calls handle_aroundBody0
 * with the handler and the map stored at index 1.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsOssManagerImpl$17$AjcClosure1 extends AroundClosure
{
  public EcsOssManagerImpl$17$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    EcsOssManagerImpl$17.handle_aroundBody0((EcsOssManagerImpl$17)args[0], (Map)state[1]);
    return null;
  }
}
