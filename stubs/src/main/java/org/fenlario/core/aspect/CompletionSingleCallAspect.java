// Stand-in for the management server the plug-in runs in: runs the woven completions' bodies.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class CompletionSingleCallAspect {
    private static final CompletionSingleCallAspect INSTANCE = new CompletionSingleCallAspect();

    public static CompletionSingleCallAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }
}
