// Stand-in for the management server the plug-in runs in: its own settings.
package org.fenlario.core;

@GlobalPropertyDefinition
public class CoreGlobalProperty {
    @GlobalProperty(name = "unitTestOn", defaultValue = "false")
    public static boolean UNIT_TEST_ON;
}
