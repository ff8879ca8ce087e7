/*
 * Completion that forwards a cascade outcome straight to the flow trigger, calling next on success
 * and fail with the error code otherwise. No thread-context or backup advice is applied on this
 * path.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$55$1 extends Completion {
      final FlowTrigger trigger;
      final AliyunNetworkServiceBase$55 handler;

      AliyunNetworkServiceBase$55$1(AliyunNetworkServiceBase$55 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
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
        // The error code is handed on unchanged, so the chain fails with the cascade's own error.
        this.trigger.fail(errorCode);
      }
    }
