/*
 * Completion that forwards a result straight to a workflow FlowTrigger: it advances the trigger on
 * success and fails it with the given ErrorCode on failure. Unlike the other completions here it
 * applies no aspect advice, so its calls go directly to the trigger.
 */
package org.fenlario.aliyun.network;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$121$1 extends Completion {
            final FlowTrigger trigger;
            final AliyunNetworkServiceBase$121 handler;

            AliyunNetworkServiceBase$121$1(AliyunNetworkServiceBase$121 handler, AsyncBackup backup,
                    AsyncBackup[] backups, FlowTrigger trigger) {
                super(backup, backups);
                this.handler = handler;
                this.trigger = trigger;
            }

            @Override
            public void success() {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        }
