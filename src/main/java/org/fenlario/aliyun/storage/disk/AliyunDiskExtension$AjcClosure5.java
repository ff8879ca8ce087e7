/*
 * Closure the async-safe advice calls to go on with the data-center overload of syncDisk: run
 * ignores its argument and reads the extension, DataCenterInventory, data map, completion and join
 * point from state[0] to state[4].
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class AliyunDiskExtension$AjcClosure5
extends AroundClosure {
  public AliyunDiskExtension$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension.syncDisk_aroundBody4((AliyunDiskExtension) state[0], (DataCenterInventory) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
    return null;
  }
}
