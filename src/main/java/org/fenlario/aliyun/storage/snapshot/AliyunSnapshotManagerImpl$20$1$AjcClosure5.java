/*
 * Around-advice closure for the innermost failure step: run casts args[0] to
 * AliyunSnapshotManagerImpl$20$1, takes the ErrorCode from state[1], and calls fail_aroundBody4.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$20$1$AjcClosure5
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$20$1$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$20$1.fail_aroundBody4((AliyunSnapshotManagerImpl$20$1)args[0], (ErrorCode)state[1]);return null;
  }
}
