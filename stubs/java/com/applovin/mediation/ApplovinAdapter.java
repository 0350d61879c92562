// Stand-in for the AppLovin mediation adapter, which is not served here: only named as the
// adapter class an AdRequest's extras are for.
package com.applovin.mediation;

public class ApplovinAdapter {
}
