/*
 * Robolectric tests check that the manifest's application and app info are the app's own classes
 * and that the admob module is registered with the runtime. They also check that the launch intent
 * opens UltrasoundPhysicsActivity, which hands app.js to the runtime, and that AssetCryptImpl
 * gives known asset lengths and null for unknown paths. The last test covers a production build
 * with a debugger reported attached, where reading an asset ends in System.exit(1).
 */
package com.raltavik.physicAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Debug;
import java.security.Permission;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ti.admob.AdmobBootstrap;

@RunWith(RobolectricTestRunner.class)
public class UltrasoundPhysicsAppTest {

	@Implements(Debug.class)
	public static class AttachedDebugger {
		@Implementation
		protected static boolean isDebuggerConnected() {
			return true;
		}
	}

	@Test
	public void launchStartsTheRuntimeWithAdmob() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof UltrasoundPhysicsApplication);
		// The stub TiApplication stores its instance in onCreate, so this relies on Robolectric
		// having already created the application.
		assertSame(app, TiApplication.getInstance());
		assertTrue(TiApplication.getInstance().getAppInfo() instanceof UltrasoundPhysicsAppInfo);
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertSame(AdmobBootstrap.class, runtime.externalModules.get("ti.admob"));
		assertEquals("admob", KrollModule.getCustomModuleInfo("ti.admob").name);
	}

	@Test
	public void launchIntentOpensMainScreenWithAppJs() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(UltrasoundPhysicsActivity.class.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(UltrasoundPhysicsActivity.class, intent).setup().get();
		assertFalse(activity.isFinishing());
		// 288 is the length of app.js as read through the app's asset crypt during the activity's
		// onCreate.
		assertEquals(288, ((V8Runtime) KrollRuntime.getInstance()).scripts.get("app.js").length());
	}

	@Test
	public void readAssetGivesKnownRangesAndNullForUnknownPaths() {
		AssetCryptImpl crypt = new AssetCryptImpl();
		assertEquals(80, crypt.readAsset("alloy/CFG.js").length());
		assertEquals(1040, crypt.readAsset("_app_props_.json").length());
		// A path outside the known assets gives null rather than an exception.
		assertNull(crypt.readAsset("alloy/missing.js"));
	}

	@Test
	@Config(shadows = AttachedDebugger.class)
	public void productionAppInfoMakesReadsExitWithDebuggerAttached() {
		assertEquals("production", TiApplication.getInstance().getAppInfo().getDeployType());
		// This manager turns System.exit into a SecurityException so the JVM survives. Its empty
		// checkPermission allows everything else, including removing the manager again. Installing
		// a security manager needs a JVM that still permits it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			new AssetCryptImpl().readAsset("app.js");
			// This is reached only if readAsset returned instead of trying to exit.
			fail("read with a debugger attached");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			// The manager is removed in finally so that later tests can exit and set managers
			// normally.
			System.setSecurityManager(null);
		}
	}
}
