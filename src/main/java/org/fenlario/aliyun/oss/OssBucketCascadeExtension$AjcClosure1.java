/*
 * Wraps the asyncCascade body as an around-closure whose run unpacks the captured state and calls
 * asyncCascade_aroundBody0, so an around advice can proceed into that body.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class OssBucketCascadeExtension$AjcClosure1 extends AroundClosure {
   public OssBucketCascadeExtension$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The state slots must hold the extension, action, completion and join point in that order,
      // because run ignores its own argument array and always returns null.
      OssBucketCascadeExtension.asyncCascade_aroundBody0((OssBucketCascadeExtension)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
