// Stand-in for the management server the plug-in runs in: masks passwords in a task's log (nothing is logged here).
package org.fenlario.header;

public class PassMaskWordsAspect {
    private static final PassMaskWordsAspect INSTANCE = new PassMaskWordsAspect();

    public static PassMaskWordsAspect aspectOf() {
        return INSTANCE;
    }

    public void ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(Object target) {
    }
}
