// Stand-in for the ad SDK's ad request: a default request carries nothing.
package com.google.ads;

public class AdRequest {
}
