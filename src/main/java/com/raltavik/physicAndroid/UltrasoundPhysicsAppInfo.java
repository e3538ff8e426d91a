/*
 * Reports fixed application metadata to the Titanium runtime through the ITiAppInfo interface,
 * where each getter returns a constant and the constructor ignores its application argument.
 */
package com.raltavik.physicAndroid;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class UltrasoundPhysicsAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public UltrasoundPhysicsAppInfo(TiApplication app) {
	}

	/**
	 * Fixed at production, and nothing here switches it per build.
	 */
	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.raltavik.physicAndroid";
	}

	public String getName() {
		return "Ultrasound Physics";
	}

	public String getVersion() {
		return "0.1.1";
	}

	public String getPublisher() {
		return "alex";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "2015 by alex";
	}

	public String getDescription() {
		return "undefined";
	}

	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * Returns true unconditionally, so analytics is reported as enabled in every build.
	 */
	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		return "";
	}
}
