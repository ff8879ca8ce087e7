/*
 * Holds the callback and reply captured for AsyncBackupAspect's around advice. On run it passes
 * args[0] as the callback, and the reply from state slot 1, to run_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Around closure that runs the body of the AllocateEipToEcsMsg reply callback
 */
public class AllocatePublicIpToEcsInstanceFlow$1$AjcClosure1
  extends AroundClosure
{
  public AllocatePublicIpToEcsInstanceFlow$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = super.state;AllocatePublicIpToEcsInstanceFlow$1.run_aroundBody0((AllocatePublicIpToEcsInstanceFlow$1)args[0], (MessageReply)closureState[1]);return null;
  }
}
