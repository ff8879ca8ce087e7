/*
 * Completion that passes a cascade's result directly to the flow trigger: next on success, fail
 * with the error code on failure. Neither the thread-context advice nor the backup advice is
 * applied here.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$56$1 extends Completion {
      final FlowTrigger trigger;
      final AliyunNetworkServiceBase$56 handler;

      AliyunNetworkServiceBase$56$1(AliyunNetworkServiceBase$56 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
      }
      
      @Override
      public void success() {
        this.trigger.next();
      }
      
      @Override
      public void fail(ErrorCode errorCode) {
        // The error code is passed through as received, so the chain fails with exactly that
        // error.
        this.trigger.fail(errorCode);
      }
    }
