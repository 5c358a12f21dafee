// Stand-in for the ad service's AdRequest: a plain request that asks for nothing. No ad is loaded or shown.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
