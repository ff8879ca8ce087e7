/*
 * Completion for the "deletion.cleanup" cascade that reports the outcome by publishing an
 * APIDeleteVirtualRouterLocalEvent on the service bus: the event is published as is on success and
 * carries the ErrorCode on failure. Each callback passes through three layers in order:
 * SetThreadContextAspect before-advice, AsyncBackupAspect around-advice with AjcClosure3 or
 * AjcClosure7, and inside that CompletionSingleCallAspect around-advice with AjcClosure1 or
 * AjcClosure5. The static body runs only after both around-advices proceed, so an advice that does
 * not proceed leaves the event unpublished.
 */
package org.fenlario.aliyun.network;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$120$1 extends Completion {
            /**
             * Enclosing handler; the bus used for publishing is reached through handler.service.
             */
            final AliyunNetworkServiceBase$120 handler;
            private final APIDeleteVirtualRouterLocalEvent evt;

            AliyunNetworkServiceBase$120$1(AliyunNetworkServiceBase$120 handler, AsyncBackup backup,
                    AsyncBackup[] backups, APIDeleteVirtualRouterLocalEvent evt) {
                super(backup, backups);
                this.handler = handler;
                this.evt = evt;
                // Called after handler and evt are assigned, so the after-advice sees both.
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            // the aspects wrap the call; the real body runs through the closure chain
            @Override
            public void success() {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
                AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                Object[] args = new Object[1];
                args[0] = this;
                // Success path: AsyncBackupAspect runs AjcClosure3, which calls
                // success_aroundBody2, whose CompletionSingleCallAspect advice runs AjcClosure1,
                // which calls success_aroundBody0 to publish evt.
                aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                        new AliyunNetworkServiceBase$120$1$AjcClosure3(args));
            }

            @Override
            public void fail(ErrorCode errorCode) {
                ErrorCode code = errorCode;
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
                AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                Object[] args = new Object[2];
                args[0] = this;
                args[1] = code;
                // Failure path with args {this, code}: AjcClosure7 reads code back from state[1]
                // into fail_aroundBody6, which builds a new {self, code} array for AjcClosure5,
                // and that closure hands state[1] to fail_aroundBody4.
                aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                        new AliyunNetworkServiceBase$120$1$AjcClosure7(args));
            }

            static final void success_aroundBody0(AliyunNetworkServiceBase$120$1 self) {
                self.handler.service.bus.publish(self.evt);
            }

            static final void success_aroundBody2(AliyunNetworkServiceBase$120$1 self) {
                CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
                Object[] args = new Object[1];
                args[0] = self;
                aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                        new AliyunNetworkServiceBase$120$1$AjcClosure1(args));
            }

            static final void fail_aroundBody4(AliyunNetworkServiceBase$120$1 self, ErrorCode errorCode) {
                // The error is set before publishing so the published event carries the failure.
                self.evt.setError(errorCode);
                self.handler.service.bus.publish(self.evt);
            }

            static final void fail_aroundBody6(AliyunNetworkServiceBase$120$1 self, ErrorCode code) {
                CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
                Object[] args = new Object[2];
                args[0] = self;
                args[1] = code;
                aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                        new AliyunNetworkServiceBase$120$1$AjcClosure5(args));
            }
        }
