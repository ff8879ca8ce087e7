// Stand-in for the management server the plug-in runs in: at boot, finds the @GlobalConfigDefinition and
// @GlobalPropertyDefinition classes under org.fenlario, gives each global config its checks and fills each
// @GlobalProperty field: a system property of its name wins, then one in ./host.properties (which the
// database setup script writes), then the default.
package org.fenlario.core.config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.mevoco.PremiumGlobalConfig;

public class GlobalConfigFacade {
    private final Map<String, PremiumGlobalConfig> configs = new HashMap<>();

    public GlobalConfigFacade() throws Exception {
        Properties local = new Properties();
        if (Files.exists(Path.of("host.properties"))) {
            try (InputStream in = new FileInputStream("host.properties")) {
                local.load(in);
            }
        }
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(GlobalConfigDefinition.class));
        scanner.addIncludeFilter(new AnnotationTypeFilter(GlobalPropertyDefinition.class));
        for (var bean : scanner.findCandidateComponents("org.fenlario")) {
            for (Field f : Class.forName(bean.getBeanClassName()).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                if (f.getType() == PremiumGlobalConfig.class) {
                    PremiumGlobalConfig config = (PremiumGlobalConfig) f.get(null);
                    config.setValidation(f.getAnnotation(GlobalConfigValidation.class));
                    configs.put(config.getIdentity(), config);
                } else if (f.isAnnotationPresent(GlobalProperty.class)) {
                    GlobalProperty p = f.getAnnotation(GlobalProperty.class);
                    setProperty(f, System.getProperty(p.name(), local.getProperty(p.name(), p.defaultValue())));
                }
            }
        }
    }

    private static void setProperty(Field f, String value) throws IllegalAccessException {
        if (f.getType() == String.class) {
            f.set(null, value);
        } else if (f.getType() == boolean.class) {
            f.setBoolean(null, Boolean.parseBoolean(value));
        } else {
            throw new CloudRuntimeException(String.format("global property[%s] has a type it cannot fill", f));
        }
    }

    /**
     * Sets a global config by its category and name, with its checks.
     */
    public void updateValue(String category, String name, Object value) {
        PremiumGlobalConfig config = configs.get(category + "." + name);
        if (config == null) {
            throw new CloudRuntimeException(String.format("no global config[%s.%s]", category, name));
        }
        config.updateValue(value);
    }
}
