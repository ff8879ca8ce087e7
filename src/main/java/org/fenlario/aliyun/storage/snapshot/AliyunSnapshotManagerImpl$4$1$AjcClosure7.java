/*
 * Around-advice closure: run casts args[0] to AliyunSnapshotManagerImpl$4$1, takes the ErrorCode
 * from state[1], and calls fail_aroundBody6.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$4$1$AjcClosure7
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$4$1$AjcClosure7(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$4$1.fail_aroundBody6((AliyunSnapshotManagerImpl$4$1)args[0], (ErrorCode)state[1]);return null;
  }
}
