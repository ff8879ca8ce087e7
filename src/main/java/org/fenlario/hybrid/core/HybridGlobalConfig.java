/*
 * Registers two premium global configs in the "hybrid" category: a management time zone limited to
 * nine named values, and a maximum backup count per region.
 */
package org.fenlario.hybrid.core;

import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.mevoco.PremiumGlobalConfig;

@GlobalConfigDefinition
public class HybridGlobalConfig {
    public static final String CATEGORY = "hybrid";

    @GlobalConfigValidation(validValues = {"CHINA", "USA-EAST", "USA-WEST", "JAPAN", "EURA", "HK", "ANZAC", "SEA", "EMEA"})
    public static PremiumGlobalConfig TIME_ZONE = new PremiumGlobalConfig(CATEGORY, "management.time.zone");

    /**
     * Values are checked against the range 1 to 1024.
     */
    @GlobalConfigValidation(inNumberRange = { 1, 1024 })
    public static PremiumGlobalConfig MAX_BACKUP_PER_REGION = new PremiumGlobalConfig(CATEGORY, "max.backup.per.region");
}
