package org.fenlario.aliyun.network.vpn;

  /**
   * Around closure for failure: run takes the completion from its arguments and the error code
   * from the saved state, then calls failTrigger.
   */
  public class DeleteVpnConnectionCompletionClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public DeleteVpnConnectionCompletionClosure5(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      DeleteVpnConnectionCompletion.failTrigger((DeleteVpnConnectionCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
      return null;
    }
  }
