// Stand-in for the management server the plug-in runs in: runs the woven callbacks' bodies.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class AsyncBackupAspect {
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    /**
     * Always returns the instance made when the class loads, and this stub has no hasAspect(); an
     * aspect compiled by AspectJ throws NoAspectBoundException from aspectOf() when that instance
     * failed to be made, and it also has hasAspect().
     */
    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object target, AroundClosure closure) {
        return Advice.proceed(closure);
    }
}
