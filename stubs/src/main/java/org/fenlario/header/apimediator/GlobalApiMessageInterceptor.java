// Stand-in for the management server the plug-in runs in: an interceptor for the API classes it lists,
// run before the others.
package org.fenlario.header.apimediator;

import java.util.List;

public interface GlobalApiMessageInterceptor extends ApiMessageInterceptor {
    enum InterceptorPosition {
        FRONT,
        END
    }

    List<Class> getMessageClassToIntercept();

    InterceptorPosition getPosition();
}
