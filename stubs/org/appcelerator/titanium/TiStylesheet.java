// Stand-in for Titanium's TiStylesheet: it holds no styles.
package org.appcelerator.titanium;

public class TiStylesheet {
}
