// Stand-in for Titanium's V8Runtime: it keeps its external modules and the scripts it is handed, and runs no JavaScript.
package org.appcelerator.kroll.runtime.v8;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime {

	public final Map<String, Class<?>> externalModules = new HashMap<>();
	public final Map<String, String> scripts = new HashMap<>();

	public void addExternalModule(String libName, Class<?> moduleClass) {
		externalModules.put(libName, moduleClass);
	}

	@Override
	public void runModule(String source, String filename) {
		scripts.put(filename, source);
	}
}
