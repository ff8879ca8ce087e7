// Stand-in for the management server the plug-in runs in: keeps a callback's thread context (nothing to keep here).
package org.fenlario.header;

public class HasThreadContextAspect {
    private static final HasThreadContextAspect INSTANCE = new HasThreadContextAspect();

    public static HasThreadContextAspect aspectOf() {
        return INSTANCE;
    }

    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(Object target) {
    }
}
