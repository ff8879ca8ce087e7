package org.fenlario.aliyun.network.vpn;

  /**
   * Around closure: run takes the completion from its arguments and calls successSingleCall, which
   * adds the single-call advice.
   */
  public class DeleteVpnConnectionCompletionClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public DeleteVpnConnectionCompletionClosure3(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      DeleteVpnConnectionCompletion.successSingleCall((DeleteVpnConnectionCompletion) args[0]);
      return null;
    }
  }
