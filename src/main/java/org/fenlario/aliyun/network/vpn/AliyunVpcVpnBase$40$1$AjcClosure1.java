/*
 * AspectJ around closure: run takes the completion from its run arguments and calls
 * success_aroundBody0, which calls next() on the flow trigger.
 */
package org.fenlario.aliyun.network.vpn;

  public class AliyunVpcVpnBase$40$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public AliyunVpcVpnBase$40$1$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = (Object[]) this.state;
      AliyunVpcVpnBase$40$1.success_aroundBody0((AliyunVpcVpnBase$40$1) args[0]);
      return null;
    }
  }
