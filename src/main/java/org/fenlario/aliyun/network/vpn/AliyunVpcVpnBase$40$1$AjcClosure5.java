/*
 * Around closure for the failure path: run takes the completion from its arguments and the error
 * code from the saved state, then calls fail_aroundBody4.
 */
package org.fenlario.aliyun.network.vpn;

  public class AliyunVpcVpnBase$40$1$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public AliyunVpcVpnBase$40$1$AjcClosure5(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      AliyunVpcVpnBase$40$1.fail_aroundBody4((AliyunVpcVpnBase$40$1) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
      return null;
    }
  }
