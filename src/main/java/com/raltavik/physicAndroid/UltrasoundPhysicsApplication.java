/*
 * Bootstraps the Titanium application by publishing app metadata, installing asset decryption,
 * starting a V8 runtime with the AdMob module attached, setting the stylesheet, then recording
 * AdMob module info. Order matters, because the external module is added to the runtime before
 * KrollRuntime.init receives it.
 */
package com.raltavik.physicAndroid;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.admob.AdmobBootstrap;

public final class UltrasoundPhysicsApplication extends TiApplication {

	private static final String TAG = "UltrasoundPhysicsApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		appInfo = new UltrasoundPhysicsAppInfo(this);
		// Runs after appInfo is assigned, so the base class sees this app's metadata.
		postAppInfo();

		// Set before the runtime is created so asset reads during startup go through
		// AssetCryptImpl.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8Runtime = new V8Runtime();

		//adding custom module reference for v8
		v8Runtime.addExternalModule("ti.admob", AdmobBootstrap.class);
		KrollRuntime.init(this, v8Runtime);
		stylesheet = new ApplicationStylesheet();
		postOnCreate();
		
		// Registers descriptive metadata for the admob module once startup has finished.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("admob", "ti.admob", "0d005e93-9980-4739-9e41-fd1129c8ff32", "2.1.1", "Titanium Admob module for Android", "Sam Rivers", "Apache License, Version 2.0", "Copyright (c) 2011 by Example Works"));
	}

	/**
	 * Left empty, so no custom-module check runs for the root activity.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
