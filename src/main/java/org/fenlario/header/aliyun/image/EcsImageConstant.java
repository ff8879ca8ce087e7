/*
 * Groups the constants shared by ECS image handling: service and action-category ids, tag and key
 * names, the image name pattern, the platform list and import role names. The nested platform enum
 * maps each constant to its display text. Lookups compare lowercased display text, not constant
 * names.
 */
package org.fenlario.header.aliyun.image;

import java.util.ArrayList;
import java.util.List;

public interface EcsImageConstant {
    String SERVICE_ID = "ecs.image";
    /**
     * Used as the Action category on every ECS image API message.
     */
    String ACTION_CATEGORY = "ecs.image";
    String SYNC_STATUS = "Available";
    String ECS_IMAGE_REMOTE_EXISTED = "ecs.remote.existed";
    String ECS_IMAGE_BACKUPSTORAGE_UUID = "ecs.image.backupstorage.uuid";
    String ECS_IMAGE_INSTANCE_SPEC = "ecs.image.instance.spec";
    String ECS_IMAGE_TAG_KEY_OSS = "ecs.oss.key";
    String ECS_IMAGE_TAG_KEY_QCOW2 = "ecs.qcow2.key";
    String ECS_IMAGE_TAG_KEY_RAW = "ecs.raw.key";
    String CREATE_ECS_IMAGE_MESSAGE = "creata.ecs.image.inner.message";

    String ECS_IMAGE_SPEC = "ecs.image.spec";

    /**
     * Enforces a first character that is a letter or CJK character, then 1 to 127 more characters,
     * which makes 2 to 128 in total.
     */
    String ECS_IMAGE_NAME_REGEX = "[A-Za-z\\u4e00-\\u9fa5]{1}[A-Za-z0-9-_\\u4e00-\\u9fa5]{1,127}";

    enum ECS_IMAGE_PLATFORM {
        CentOS("CentOS"),
        Ubuntu("Ubuntu"),
        SUSE("SUSE"),
        OpenSUSE("OpenSUSE"),
        RedHat("RedHat"),
        Debian("Debian"),
        CoreOS("CoreOS"),
        AliyunLinux("Aliyun Linux"),
        Windows2003("Windows Server 2003"),
        Windows2008("Windows Server 2008"),
        Windows2012("Windows Server 2012"),
        Windows7("Windows 7"),
        OtherLinux("Other Linux"),
        CustomizedLinux("Customized Linux");

        private String value;

        ECS_IMAGE_PLATFORM(String name) {
            this.value = name;
        }

        /**
         * Returns the display text, which may contain spaces, such as "Windows Server 2008". Both
         * static helpers build their lists from this text.
         */
        @Override
        public String toString() {
            return value;
        }

        /**
         * Lowercases both sides before comparing, so "windows server 2008" matches but the
         * constant name "Windows2008" does not. A null platform throws NullPointerException when
         * lowercased.
         */
        public static boolean contains(String platform) {
            List<String> types = new ArrayList<>();
            for (ECS_IMAGE_PLATFORM value : ECS_IMAGE_PLATFORM.values()) {
                types.add(value.toString().toLowerCase());
            }
            return types.contains(platform.toLowerCase());
        }

        /**
         * Returns a new list of the 14 lowercased display texts in declaration order on each call,
         * so callers may change it freely.
         */
        public static List<String> getValid() {
            List<String> types = new ArrayList<>();
            for (ECS_IMAGE_PLATFORM value : ECS_IMAGE_PLATFORM.values()) {
                types.add(value.toString().toLowerCase());
            }
            return types;
        }
    }

    /**
     * Evaluates to 1,800,000 (30 × 60 × 1000).
     */
    int ECS_IMAGE_IMPORT_PROGRESS_TRY_TIMES = 30 * 60 * 1000;
    String importImageRoleName = "AliyunECSImageImportDefaultRole";
    String importImageRolePolicyName = "AliyunECSImageImportRolePolicy";
}
