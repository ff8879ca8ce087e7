/*
 * Around-advice closure: run casts args[0] to AliyunSnapshotManagerImpl$3$1, calls
 * success_aroundBody0 to advance the flow trigger, and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$3$1$AjcClosure1
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$3$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$3$1.success_aroundBody0((AliyunSnapshotManagerImpl$3$1)args[0]);return null;
  }
}
