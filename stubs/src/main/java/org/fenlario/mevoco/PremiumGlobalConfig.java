// Stand-in for the management server the plug-in runs in: a global config, its default taken from the
// globalConfig.properties resources ("category.name=value"), its checks from @GlobalConfigValidation.
package org.fenlario.mevoco;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

import org.fenlario.core.Platform;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.header.errorcode.OperationFailureException;

public class PremiumGlobalConfig {
    private static final Properties defaults = loadDefaults();

    private final String category;
    private final String name;
    private volatile String value;
    private GlobalConfigValidation validation;

    public PremiumGlobalConfig(String category, String name) {
        this.category = category;
        this.name = name;
        this.value = defaults.getProperty(getIdentity());
    }

    private static Properties loadDefaults() {
        Properties props = new Properties();
        try {
            Enumeration<URL> urls = PremiumGlobalConfig.class.getClassLoader().getResources("globalConfig.properties");
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    props.load(in);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return props;
    }

    public String getIdentity() {
        return category + "." + name;
    }

    public void setValidation(GlobalConfigValidation validation) {
        this.validation = validation;
    }

    /**
     * An empty value reads as null.
     */
    @SuppressWarnings("unchecked")
    public <T> T value(Class<T> type) {
        String v = value;
        if (v == null || v.isEmpty()) {
            return null;
        } else if (type == String.class) {
            return (T) v;
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(v);
        } else if (type == Long.class) {
            return (T) Long.valueOf(v);
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(v);
        }
        throw new IllegalArgumentException(String.format("global config[%s] cannot be read as %s", getIdentity(), type));
    }

    public void updateValue(Object newValue) {
        String v = newValue == null ? null : newValue.toString();
        if (validation != null && v != null) {
            if (validation.validValues().length > 0 && !Arrays.asList(validation.validValues()).contains(v)) {
                throw new OperationFailureException(Platform.argerr("global config[%s] must be one of %s, got %s",
                        getIdentity(), Arrays.toString(validation.validValues()), v));
            }
            int[] range = validation.inNumberRange();
            if (range.length == 2) {
                long n;
                try {
                    n = Long.parseLong(v);
                } catch (NumberFormatException e) {
                    throw new OperationFailureException(Platform.argerr("global config[%s] must be a number, got %s", getIdentity(), v));
                }
                if (n < range[0] || n > range[1]) {
                    throw new OperationFailureException(Platform.argerr("global config[%s] must be in [%s, %s], got %s",
                            getIdentity(), range[0], range[1], v));
                }
            }
        }
        value = v;
    }
}
