/*
 * Flow-done handler that, once its flow finishes, starts the "deletion.cleanup" cascade for the
 * stored issuer and ctx list and leaves the outcome to a $120$1 completion that publishes evt.
 * handle applies SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice with
 * AjcClosure1 built over {this, data}. When the advice proceeds, the closure calls
 * handle_aroundBody0, which makes the cascade call. The five fields are set once in the
 * constructor and read by handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalEvent;
import org.fenlario.header.aliyun.network.vrouter.APIDeleteVirtualRouterLocalMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunNetworkServiceBase$120 extends FlowDoneHandler {
            final AliyunNetworkServiceBase service;
            private final String issuer;

            private final List ctx;
            private final APIDeleteVirtualRouterLocalMsg msg;
            private final APIDeleteVirtualRouterLocalEvent evt;

            AliyunNetworkServiceBase$120(AliyunNetworkServiceBase service, AsyncBackup backup, AsyncBackup[] backups,
                    String issuer, List ctx, APIDeleteVirtualRouterLocalMsg msg, APIDeleteVirtualRouterLocalEvent evt) {
                super(backup, backups);
                this.service = service;
                this.issuer = issuer;
                this.ctx = ctx;
                this.msg = msg;
                this.evt = evt;
                // Runs after every field is assigned, so the after-advice receives a fully set-up
                // handler.
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            // the aspects wrap the call; the real body runs in handle_aroundBody0
            @Override
            public void handle(Map data) {
                Map map = data;
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
                AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                Object[] args = new Object[2];
                args[0] = this;
                args[1] = map;
                // AjcClosure1 casts state[1] to Map, so data must stay at index 1 and the handler
                // at index 0.
                aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                        new AliyunNetworkServiceBase$120$AjcClosure1(args));
            }

            static final void handle_aroundBody0(AliyunNetworkServiceBase$120 self, Map data) {
                // evt is published from the $120$1 callbacks, not here; data is not passed on to
                // the cascade.
                self.service.casf.asyncCascadeFull("deletion.cleanup", self.issuer, self.ctx,
                        new AliyunNetworkServiceBase$120$1(self, self.msg, new AsyncBackup[0], self.evt));
            }
        }
