// Stand-in for the management server the plug-in runs in: declares a plug-in's extensions in code. The
// beans are declared in the plug-in's Spring XML here, so these declarations change nothing.
package org.fenlario.core.componentloader;

public class PluginDSL {
    public static class PluginDefinition {
        public PluginDefinition(Class pluginClass) {
        }

        public ExtensionDefinition newExtension() {
            return new ExtensionDefinition();
        }
    }

    public static class ExtensionDefinition {
        public ExtensionDefinition extensionClass(Class extensionClass) {
            return this;
        }
    }
}
