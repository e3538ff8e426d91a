/*
 * Serves app script and config assets from one shared in-memory byte array, indexed by a fixed map
 * of path to offset and length. A call to readAsset first ends the process if the app runs as a
 * production build with a debugger attached, then looks up the path and passes the matching slice,
 * via reflection, to filterDataInRange on org.appcelerator.titanium.TiVerify, building a String
 * from what that returns. Both static fields are filled once at class load and only read
 * afterwards. An unknown path yields null, while a failed reflective call yields an empty string.
 */
package com.raltavik.physicAndroid;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
    /**
     * ISO-8859-1 encodes each character in the range 0 to 255 as exactly one byte, so character
     * positions in the source string line up with the byte offsets the ranges use.
     */
    private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
    private static final Map<String,Range> assets = initAssets();

    // Stands in for the packed assets, which are hidden: a blank as long as the ranges reach.
    private static String initAssetsBytes()
    {
        return " ".repeat(231728);
    }
    
    /**
     * One asset's slice of assetsBytes, given as a start offset and a byte count.
     */
    private static class Range {
        int offset;
        int length;
        public Range(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }
    }
    
    /**
     * The ranges sit back to back with no gaps, each offset being the previous offset plus its
     * length: 0+80=80, 80+28656=28736, and so on up to 230688+1040=231728, the total length. A new
     * entry has to keep inside that total. The map is wrapped as unmodifiable, so lookups never
     * change it.
     */
    private static Map<String,Range> initAssets()
    {
        Map<String,Range> tempMap = new HashMap<String,Range>();
       
        tempMap.put("alloy/CFG.js",  new Range(0, 80));
        tempMap.put("alloy/moment.js",  new Range(80, 28656));
        tempMap.put("app.js",  new Range(28736, 288));
        tempMap.put("FontAwesome.js",  new Range(29024, 11168));
        tempMap.put("IconicFont.js",  new Range(40192, 656));
        tempMap.put("WidgetTools.js",  new Range(40848, 480));
        tempMap.put("admob.js",  new Range(41328, 688));
        tempMap.put("alloy/backbone.js",  new Range(42016, 16416));
        tempMap.put("alloy/constants.js",  new Range(58432, 5664));
        tempMap.put("alloy/controllers/BaseController.js",  new Range(64096, 2384));
        tempMap.put("alloy/controllers/about.js",  new Range(66480, 3472));
        tempMap.put("alloy/controllers/dat_btn.js",  new Range(69952, 5280));
        tempMap.put("alloy/controllers/exam.js",  new Range(75232, 8000));
        tempMap.put("alloy/controllers/exam_Date.js",  new Range(83232, 1968));
        tempMap.put("alloy/controllers/footer_btn.js",  new Range(85200, 2784));
        tempMap.put("alloy/controllers/home.js",  new Range(87984, 5344));
        tempMap.put("alloy/controllers/index.js",  new Range(93328, 1008));
        tempMap.put("alloy/controllers/loader.js",  new Range(94336, 4512));
        tempMap.put("alloy/controllers/mode_btn.js",  new Range(98848, 5088));
        tempMap.put("alloy/controllers/past_results.js",  new Range(103936, 2976));
        tempMap.put("alloy/controllers/review.js",  new Range(106912, 3120));
        tempMap.put("alloy/controllers/study_Questions.js",  new Range(110032, 4576));
        tempMap.put("alloy/controllers/study_quiz.js",  new Range(114608, 7248));
        tempMap.put("alloy/controllers/study_sub_view.js",  new Range(121856, 2000));
        tempMap.put("alloy/styles/about.js",  new Range(123856, 240));
        tempMap.put("alloy/styles/dat_btn.js",  new Range(124096, 2160));
        tempMap.put("alloy/styles/exam.js",  new Range(126256, 2064));
        tempMap.put("alloy/styles/exam_Date.js",  new Range(128320, 304));
        tempMap.put("alloy/styles/footer_btn.js",  new Range(128624, 1888));
        tempMap.put("alloy/styles/home.js",  new Range(130512, 3920));
        tempMap.put("alloy/styles/index.js",  new Range(134432, 496));
        tempMap.put("alloy/styles/loader.js",  new Range(134928, 3232));
        tempMap.put("alloy/styles/mode_btn.js",  new Range(138160, 2160));
        tempMap.put("alloy/styles/past_results.js",  new Range(140320, 384));
        tempMap.put("alloy/styles/review.js",  new Range(140704, 304));
        tempMap.put("alloy/styles/study_Questions.js",  new Range(141008, 1312));
        tempMap.put("alloy/styles/study_quiz.js",  new Range(142320, 2064));
        tempMap.put("alloy/styles/study_sub_view.js",  new Range(144384, 2064));
        tempMap.put("alloy/sync/localStorage.js",  new Range(146448, 1104));
        tempMap.put("alloy/sync/properties.js",  new Range(147552, 1136));
        tempMap.put("alloy/sync/sql.js",  new Range(148688, 7280));
        tempMap.put("alloy/underscore.js",  new Range(155968, 14432));
        tempMap.put("alloy/widget.js",  new Range(170400, 800));
        tempMap.put("alloy/widgets/admob/controllers/widget.js",  new Range(171200, 1264));
        tempMap.put("alloy/widgets/admob/styles/widget.js",  new Range(172464, 480));
        tempMap.put("alloy/widgets/ti.ux.iconfont/controllers/widget.js",  new Range(172944, 1648));
        tempMap.put("alloy/widgets/ti.ux.iconfont/styles/widget.js",  new Range(174592, 688));
        tempMap.put("alloy.js",  new Range(175280, 6544));
        tempMap.put("countdown.js",  new Range(181824, 7424));
        tempMap.put("rate.js",  new Range(189248, 592));
        tempMap.put("ti.ux.iconfont/FontAwesome.js",  new Range(189840, 11168));
        tempMap.put("ti.ux.iconfont/IconicFont.js",  new Range(201008, 656));
        tempMap.put("timer.js",  new Range(201664, 544));
        tempMap.put("ti.cloud.js",  new Range(202208, 28480));
        tempMap.put("_app_props_.json",  new Range(230688, 1040));

        return Collections.unmodifiableMap(tempMap);
    }

    @Override
    public String readAsset(String path)
    {
    	TiApplication tiApp = TiApplication.getInstance();
    	// With no TiApplication instance the build counts as non-production, so the debugger check
    	// is skipped.
    	boolean deployTypeIsProduction = tiApp != null? "production".equals(tiApp.getAppInfo().getDeployType()) : false;
        if (deployTypeIsProduction && Debug.isDebuggerConnected()) {
            Log.e("AssetCryptImpl", "Illegal State. Exit.");
            // Exits before any lookup, so no asset bytes are handed out in that state.
            System.exit(1);
        }
        Range r = assets.get(path);
        // new String(byte[]) decodes with the platform default charset, not the ISO-8859-1 used to
        // build assetsBytes, so any byte above 127 in the returned data is decoded under the
        // default charset's rules.
        return r == null?null:new String(filterDataInRange(assetsBytes, r.offset, r.length));
    }


    private static byte[] filterDataInRange(byte[] data, int start, int length)
    {
        try {
            Class<? extends Object> c = Class.forName("org.appcelerator.titanium.TiVerify");
            // getMethod finds only a public method taking (byte[], int, int), so a changed
            // signature ends up in the catch.
            Method m = c.getMethod("filterDataInRange", new Class<?>[] { data.getClass(), int.class, int.class });
            // The Class object is passed as the receiver, which Method.invoke ignores only when
            // the target method is static.
            return (byte[]) m.invoke(c, new Object[] { data, start, length });
        }catch(Exception e) {
            // Catches the missing class or method, a failed invocation or a failed cast alike.
            // After logging, control falls through to the empty array below.
            Log.e("AssetCryptImpl", "Unable to load asset data.", e);
        }
        // Gives readAsset an empty string rather than null, so a caller can tell a failed read
        // from an unknown path.
        return new byte[0];
    }
}
