// Stand-in for the Meta Audience Network mediation adapter, which is not served here: only named
// as the adapter class an AdRequest's extras are for.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
