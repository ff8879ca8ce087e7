/*
 * Flow-error handler that reports a failed workflow by setting the ErrorCode on the stored
 * APIDeleteVirtualRouterLocalEvent and publishing it on service.bus. handle runs
 * SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice with AjcClosure1
 * built over {this, errCode, data}. When the advice proceeds, the closure calls
 * handle_aroundBody0. The data map is carried through but not read.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunNetworkServiceBase$121 extends FlowErrorHandler {
            final AliyunNetworkServiceBase service;
            private final APIDeleteVirtualRouterLocalEvent evt;

            AliyunNetworkServiceBase$121(AliyunNetworkServiceBase service, AsyncBackup backup,
                    AsyncBackup[] backups, APIDeleteVirtualRouterLocalEvent evt) {
                super(backup, backups);
                this.service = service;
                this.evt = evt;
                // Runs after service and evt are assigned, so the after-advice sees both.
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            // the aspects wrap the call; the real body runs in handle_aroundBody0
            @Override
            public void handle(ErrorCode errCode, Map data) {
                ErrorCode code = errCode;
                Map map = data;
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
                AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                Object[] args = new Object[3];
                args[0] = this;
                args[1] = code;
                args[2] = map;
                // The slot order is fixed by AjcClosure1, which casts state[1] to ErrorCode and
                // state[2] to Map; for example, swapping code and map would make the cast of
                // state[1] throw ClassCastException.
                aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                        new AliyunNetworkServiceBase$121$AjcClosure1(args));
            }

            static final void handle_aroundBody0(AliyunNetworkServiceBase$121 self, ErrorCode errCode, Map data) {
                // setError comes before publish so the published event carries the failure.
                self.evt.setError(errCode);
                self.service.bus.publish(self.evt);
            }
        }
