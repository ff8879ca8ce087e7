/*
 * Closure that the async backup aspect runs for EcsOssManagerImpl$4$1; it calls run_aroundBody0
 * with the callback passed in args and the reply stored at index 1.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsOssManagerImpl$4$1$AjcClosure1 extends AroundClosure
{
  public EcsOssManagerImpl$4$1$AjcClosure1(Object[] args)
  {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    EcsOssManagerImpl$4$1.run_aroundBody0((EcsOssManagerImpl$4$1)args[0], (MessageReply)state[1]);
    return null;
  }
}
