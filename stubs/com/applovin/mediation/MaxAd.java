// Stand-in for AppLovin MAX (com.applovin.mediation): a blank placeholder ad.
package com.applovin.mediation;

public class MaxAd {
}
