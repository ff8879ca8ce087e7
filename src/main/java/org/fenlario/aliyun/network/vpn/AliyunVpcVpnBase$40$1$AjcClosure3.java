/*
 * AspectJ around closure: run takes the completion from its run arguments and calls
 * success_aroundBody2, which adds the single-call advice around success.
 */
package org.fenlario.aliyun.network.vpn;

  public class AliyunVpcVpnBase$40$1$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public AliyunVpcVpnBase$40$1$AjcClosure3(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      AliyunVpcVpnBase$40$1.success_aroundBody2((AliyunVpcVpnBase$40$1) args[0]);
      return null;
    }
  }
