package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdView: ads are not rebuilt here. The activities only declare
 * a field of this type.
 */
public class AdView {
}
