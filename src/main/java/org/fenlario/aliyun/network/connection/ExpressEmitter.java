/*
 * Forwards access-point, virtual border router and router-interface sync calls to every
 * ExpressExtensionPoint plugin. start loads the extension list from the injected plugin registry,
 * so it must run before any dispatch call; stop does nothing. Each public method hands its
 * arguments, with a null join point, to a static body that walks the list with safeForEach and
 * calls the hook of the same name on each extension. The AspectJ closures call those same static
 * bodies, so advised and direct calls run the same code.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.Component;
import org.fenlario.header.aliyun.network.connection.ConnectionAccessPointInventory;
import org.fenlario.header.aliyun.network.connection.ExpressExtensionPoint;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterInventory;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

/**
 * Spring injects fields by type even into instances made with new, and preConstruction means the
 * injection happens before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ExpressEmitter implements Component
{
	@Autowired
	private PluginRegistry pluginRgty;
	/**
	 * Set only by populateExtensions; dispatch follows the order in which the registry returned
	 * the extensions.
	 */
	private List<ExpressExtensionPoint> expressExtensions;

	public boolean start()
	{
		populateExtensions();
		// Always reports success once the list has been loaded.
		return true;
	}

	public boolean stop()
	{
		return true;
	}

	private void populateExtensions()
	{
		// Replaces the whole list, so calling start again picks up the registry's current
		// extensions.
		expressExtensions = pluginRgty.getExtensionList(ExpressExtensionPoint.class);
	}

	public void syncAccessPoint(DataCenterInventory inv, Map map, Completion completion)
	{
		// The join point is passed as null because the bodies never read it.
		syncAccessPoint_aroundBody0(this, inv, map, completion, null);
	}

	public void afterSyncAccessPoint(List<ConnectionAccessPointInventory> invs, Map map, Completion completion)
	{
		afterSyncAccessPoint_aroundBody2(this, invs, map, completion, null);
	}

	public void afterSyncVbr(List<VirtualBorderRouterInventory> invs, Map map, Completion completion)
	{
		afterSyncVbr_aroundBody4(this, invs, map, completion, null);
	}

	public void syncVbr(DataCenterInventory inv, Map map, Completion completion)
	{
		syncVbr_aroundBody6(this, inv, map, completion, null);
	}

	public void syncRouterInterface(List<String> dcUuids, Map map, Completion completion)
	{
		syncRouterInterface_aroundBody8(this, dcUuids, map, completion, null);
	}

	// Method bodies, also invoked by the AspectJ around closures
	static final void syncAccessPoint_aroundBody0(ExpressEmitter self, final DataCenterInventory inv, final Map map, final Completion completion, JoinPoint point)
	{
		// Every extension gets the same inv, map and completion objects; results are not gathered
		// here, so each extension deals with the completion itself.
		CollectionUtils.safeForEach(self.expressExtensions, new ForEachFunction<ExpressExtensionPoint>()
		{
			@Override
			public void run(ExpressExtensionPoint ext)
			{
				// The parameters are final so that this anonymous class can capture them.
				ext.syncAccessPoint(inv, map, completion);
			}
		});
	}

	static final void afterSyncAccessPoint_aroundBody2(ExpressEmitter self, final List invs, final Map map, final Completion completion, JoinPoint point)
	{
		// The list is raw in this body even though the public method takes a typed list; its
		// elements are handed on without checks.
		CollectionUtils.safeForEach(self.expressExtensions, new ForEachFunction<ExpressExtensionPoint>()
		{
			@Override
			public void run(ExpressExtensionPoint ext)
			{
				ext.afterSyncAccessPoint(invs, map, completion);
			}
		});
	}

	static final void afterSyncVbr_aroundBody4(ExpressEmitter self, final List invs, final Map map, final Completion completion, JoinPoint point)
	{
		// Extensions run one after another in list order on the calling thread, each receiving
		// identical arguments.
		CollectionUtils.safeForEach(self.expressExtensions, new ForEachFunction<ExpressExtensionPoint>()
		{
			@Override
			public void run(ExpressExtensionPoint ext)
			{
				ext.afterSyncVbr(invs, map, completion);
			}
		});
	}

	static final void syncVbr_aroundBody6(ExpressEmitter self, final DataCenterInventory inv, final Map map, final Completion completion, JoinPoint point)
	{
		// For example, with extensions A and B registered, syncVbr calls A.syncVbr and then
		// B.syncVbr with the same inv, map and completion.
		CollectionUtils.safeForEach(self.expressExtensions, new ForEachFunction<ExpressExtensionPoint>()
		{
			@Override
			public void run(ExpressExtensionPoint ext)
			{
				ext.syncVbr(inv, map, completion);
			}
		});
	}

	static final void syncRouterInterface_aroundBody8(ExpressEmitter self, final List dcUuids, final Map map, final Completion completion, JoinPoint point)
	{
		// dcUuids goes to each extension as the same list object, so a change made by one
		// extension is seen by the ones after it.
		CollectionUtils.safeForEach(self.expressExtensions, new ForEachFunction<ExpressExtensionPoint>()
		{
			@Override
			public void run(ExpressExtensionPoint ext)
			{
				ext.syncRouterInterface(dcUuids, map, completion);
			}
		});
	}
}
