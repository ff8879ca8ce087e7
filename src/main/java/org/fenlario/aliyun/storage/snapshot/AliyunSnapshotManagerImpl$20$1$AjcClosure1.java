/*
 * Around-advice closure: run casts args[0] to AliyunSnapshotManagerImpl$20$1, calls
 * success_aroundBody0 to forward success to the wrapped completion, and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$20$1$AjcClosure1
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$20$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$20$1.success_aroundBody0((AliyunSnapshotManagerImpl$20$1)args[0]);return null;
  }
}
