/*
 * Around-advice closure: run casts args[0] to AliyunSnapshotManagerImpl$20$1, calls
 * success_aroundBody2 to enter the single-call advice, and returns null.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunSnapshotManagerImpl$20$1$AjcClosure3
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$20$1$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$20$1.success_aroundBody2((AliyunSnapshotManagerImpl$20$1)args[0]);return null;
  }
}
