// Stand-in for AppLovin's SDK (com.applovin.sdk): the configuration an initialisation answers with (nothing read from it).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
