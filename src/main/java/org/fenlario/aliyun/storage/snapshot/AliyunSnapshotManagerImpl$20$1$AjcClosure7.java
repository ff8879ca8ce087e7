/*
 * Around-advice closure for the outer failure step: run casts args[0] to
 * AliyunSnapshotManagerImpl$20$1, takes the ErrorCode from state[1], and calls fail_aroundBody6.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunSnapshotManagerImpl$20$1$AjcClosure7
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$20$1$AjcClosure7(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$20$1.fail_aroundBody6((AliyunSnapshotManagerImpl$20$1)args[0], (ErrorCode)state[1]);return null;
  }
}
