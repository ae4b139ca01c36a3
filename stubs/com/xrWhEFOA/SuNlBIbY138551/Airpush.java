// Stand-in for the Airpush ad SDK: the player's ad wall button starts nothing.
package com.xrWhEFOA.SuNlBIbY138551;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
	}
}
