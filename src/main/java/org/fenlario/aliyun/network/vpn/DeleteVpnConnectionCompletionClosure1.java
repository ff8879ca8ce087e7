package org.fenlario.aliyun.network.vpn;

  /**
   * Around closure: run takes the completion from its arguments and calls successNext, which
   * advances the flow trigger.
   */
  public class DeleteVpnConnectionCompletionClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public DeleteVpnConnectionCompletionClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      DeleteVpnConnectionCompletion.successNext((DeleteVpnConnectionCompletion) args[0]);
      return null;
    }
  }
