// Stand-in for the AdMob module's bootstrap: an ad service that is not rebuilt; it shows no ads.
package ti.admob;

public final class AdmobBootstrap {
}
