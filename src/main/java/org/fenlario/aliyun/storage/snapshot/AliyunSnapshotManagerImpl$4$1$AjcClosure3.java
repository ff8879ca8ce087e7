/*
 * Around-advice closure: run casts args[0] to AliyunSnapshotManagerImpl$4$1, calls its
 * success_aroundBody2, and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$4$1$AjcClosure3
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$4$1$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$4$1.success_aroundBody2((AliyunSnapshotManagerImpl$4$1)args[0]);return null;
  }
}
