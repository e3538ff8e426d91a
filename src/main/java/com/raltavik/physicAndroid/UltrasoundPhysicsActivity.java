/*
 * Root activity that inherits all launch behavior unchanged from TiRootActivity.
 */
package com.raltavik.physicAndroid;

import org.appcelerator.titanium.TiRootActivity;

public final class UltrasoundPhysicsActivity extends TiRootActivity
{
}
