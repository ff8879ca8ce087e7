/*
 * Closure the async-safe advice calls to go on with afterSyncDisk: run ignores its argument and
 * takes the extension, disk list, data map, completion and join point from state[0] to state[4].
 */
package org.fenlario.aliyun.storage.disk;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunDiskExtension$AjcClosure1
extends AroundClosure {
  public AliyunDiskExtension$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension.afterSyncDisk_aroundBody0((AliyunDiskExtension) state[0], (List) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
    return null;
  }
}
