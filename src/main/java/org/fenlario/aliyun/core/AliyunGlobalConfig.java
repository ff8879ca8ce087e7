/*
 * Declares the global settings of the aliyun category: the image format for uploads to ECS, the
 * open API page size, a user-defined API endpoint, the console domain and its check timeout, the
 * valid region list and the access-key user info check. Each setting is a static
 * PremiumGlobalConfig, and its annotation tells the config framework which values it accepts.
 */
package org.fenlario.aliyun.core;

import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.mevoco.PremiumGlobalConfig;

@GlobalConfigDefinition
public class AliyunGlobalConfig {
    public static final String CATEGORY = "aliyun";

    public static final String ENDPOINT = "user.define.api.endpoint";

    /**
     * Only "raw" or "qcow2" pass validation.
     */
    @GlobalConfigValidation(validValues = {"raw","qcow2"})
    public static PremiumGlobalConfig ALIYUN_IMAGE_UPLOAD_FORMAT = new PremiumGlobalConfig(CATEGORY,"upload.ecs.image.format");

    /**
     * The page size must fall in the range 1 to 50.
     */
    @GlobalConfigValidation(inNumberRange = {1,50})
    public static PremiumGlobalConfig ALIYUN_OPENAPI_PAGE_SIZE = new PremiumGlobalConfig(CATEGORY, "aliyun.openapi.page.size");

    @GlobalConfigValidation()
    public static PremiumGlobalConfig USER_DEFINE_API_ENDPOINT = new PremiumGlobalConfig(CATEGORY, ENDPOINT);

    @GlobalConfigValidation()
    public static PremiumGlobalConfig ALIYUN_API_CONSOLE_DOMAIN = new PremiumGlobalConfig(CATEGORY, "aliyun.api.console.domain");

    @GlobalConfigValidation()
    public static PremiumGlobalConfig ALIYUN_API_CONSOLE_DOMAIN_CHECK_TIMEOUT = new PremiumGlobalConfig(CATEGORY, "aliyun.api.console.domain.check.timeout");

    @GlobalConfigValidation()
    public static PremiumGlobalConfig VALID_ALIYUN_REGIONS = new PremiumGlobalConfig(CATEGORY, "aliyun.valid.regions");

    @GlobalConfigValidation()
    public static PremiumGlobalConfig ALIYUN_AK_USER_INFO = new PremiumGlobalConfig(CATEGORY, "check.ak.user.info");
}
