// Stand-in for the AdMob SDK's ad request: it carries nothing, since no ad is loaded.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * The device is ignored here; AdMob adds it to the request's test devices.
	 */
	public AdRequest addTestDevice(String device) {
		return this;
	}
}
