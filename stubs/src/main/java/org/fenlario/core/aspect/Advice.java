// Stand-in for the management server the plug-in runs in: what its around advice share: running the closure.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.exception.CloudRuntimeException;

final class Advice {
    private Advice() {
    }

    static Object proceed(AroundClosure closure) {
        try {
            return closure.run(closure.getState());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new CloudRuntimeException(t);
        }
    }
}
