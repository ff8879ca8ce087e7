// Stand-in for the management server the plug-in runs in: sets a callback's thread context (one thread context here, so nothing to do).
package org.fenlario.core.aspect;

public class SetThreadContextAspect {
    private static final SetThreadContextAspect INSTANCE = new SetThreadContextAspect();

    public static SetThreadContextAspect aspectOf() {
        return INSTANCE;
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(Object target) {
    }
}
