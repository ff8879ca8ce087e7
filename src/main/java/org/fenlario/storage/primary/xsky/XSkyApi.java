/*
 * Contract for managing volume backup protection on XSky storage: creating and listing protection
 * sites, gateways, policies and groups, and listing hosts, pools and unprotected block volumes.
 * Policies reference a site and a gateway by id, and groups reference a policy id and volume ids.
 * Those ids must therefore come from objects that already exist.
 */
package org.fenlario.storage.primary.xsky;

import java.util.List;
import java.util.Map;

import org.fenlario.hybrid.account.HybridAccountInventory;

public interface XSkyApi {

    void createOssProtectionSite(String name, String bucketName, String accessUrl,
                                 HybridAccountInventory inv);

    void createProtectionGateway(String name, long hostId);

    void createProtectionGroup(String name, long policyId, List<Long> volumeIds);

    void deleteProtectionGroup(long id);

    void createProtectionPolicy(String name, long siteId, long gatewayId,
                                VolumeProtectionPlan plan);

    List<ProtectionSiteInventory> listProtectionSite(Map<String, Object> params);

    List<ProtectionGatewayInventory> listProtectionGateway(Map<String, Object> params);

    List<ProtectionGroupInventory> listProtectionGroup(Map<String, Object> params);

    List<ProtectionPolicyInventory> listProtectionPolicy(Map<String, Object> params);

    List<ProtectionHostInventory> listProtectionHosts(Map<String, Object> params);

    /**
     * Null arguments are left out of the query rather than sent.
     */
    List<ProtectionVolumeInventory> listBlockVolumesToProtect(Long limit, Long offset, Long poolId);

    List<ProtectionPoolInventory> listVolumePools();
}
