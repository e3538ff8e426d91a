/*
 * Launches whatever activity the manifest names as this package's launcher under Robolectric, then
 * prints the app info's name and version, the runtime's external modules, the length of each
 * script the runtime was handed, and whether the activity is still running. It is a runnable
 * printout, not a check: nothing is asserted, so a bad result shows only in the output or as an
 * exception.
 */
package com.raltavik.physicAndroid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app's launcher activity in its host, Robolectric, and prints what came of it. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher for the package, and the next line
		// would then throw a NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.raltavik.physicAndroid");
		// The class is resolved by name from the intent, and asSubclass throws ClassCastException
		// if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives create, start, post-create, resume and visible, so the runtime has
		// received its scripts before anything below reads them.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		// The cast holds only when the app initialised the runtime with a V8Runtime.
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		System.out.println("app: " + info.getName() + " " + info.getVersion());
		System.out.println("external modules: " + runtime.externalModules);
		for (Map.Entry<String, String> script : runtime.scripts.entrySet()) {
			// Only the length is printed, so large sources do not flood the output.
			System.out.println("script: " + script.getKey() + ", " + script.getValue().length() + " chars");
		}
		// False means the activity called finish() during setup.
		System.out.println(launcher.getSimpleName() + " running: " + !activity.isFinishing());
	}
}
