// Stand-in for the Audience Network ad service, which is not rebuilt here: it never has an ad
// loaded and fetches nothing.
package com.facebook.ads;

public class AdError {
}
