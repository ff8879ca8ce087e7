package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APIDeleteEcsSecurityGroupRuleRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

/**
 * Done handler for the deletion chain: it starts the cleanup cascade and replies to the
 * API caller.
 */
class AliyunNetworkServiceBase$55 extends FlowDoneHandler {
    final AliyunNetworkServiceBase service;
    private final String issuer;
    private final List ctx;
    private final APIDeleteEcsSecurityGroupRuleRemoteEvent evt;

    AliyunNetworkServiceBase$55(AliyunNetworkServiceBase base, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteEcsSecurityGroupRuleRemoteEvent event) {
      super(backup, backups);
      this.service = base;
      this.issuer = issuer;
      this.ctx = ctx;
      this.evt = event;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * args[1] carries the flow data so AjcClosure1 can read it back from state.
     */
    public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = data;
      // the actual body runs inside the AsyncBackupAspect around advice
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
          new AliyunNetworkServiceBase$55$AjcClosure1(args));
    }

    /**
     * The reply goes out without waiting for the cleanup cascade. NopeCompletion drops that
     * cascade's outcome, so it never reaches the event.
     */
    static final void handle_aroundBody0(AliyunNetworkServiceBase$55 handler, Map data) {
      handler.service.casf.asyncCascadeFull("deletion.cleanup", handler.issuer, handler.ctx, new NopeCompletion(new AsyncBackup[0]));
      handler.service.bus.publish(handler.evt);
    }
  }
