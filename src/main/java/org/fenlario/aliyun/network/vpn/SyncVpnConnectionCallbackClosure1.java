/*
 * Around closure: run takes the callback from its arguments and the bus reply from the saved
 * state, then calls handleReply.
 */
package org.fenlario.aliyun.network.vpn;

  public class SyncVpnConnectionCallbackClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public SyncVpnConnectionCallbackClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      SyncVpnConnectionCallback.handleReply((SyncVpnConnectionCallback) args[0], (org.fenlario.header.message.MessageReply) state[1]);
      return null;
    }
  }
