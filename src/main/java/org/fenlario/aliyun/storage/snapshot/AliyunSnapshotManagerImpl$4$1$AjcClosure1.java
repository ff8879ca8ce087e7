/*
 * Around-advice closure: run casts args[0] to AliyunSnapshotManagerImpl$4$1, calls its
 * success_aroundBody0, and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$4$1$AjcClosure1
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$4$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$4$1.success_aroundBody0((AliyunSnapshotManagerImpl$4$1)args[0]);return null;
  }
}
