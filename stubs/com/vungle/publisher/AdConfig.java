// Stand-in for the Vungle SDK's AdConfig (the real SDK needs Vungle's servers): the settings of one play.
package com.vungle.publisher;

public class AdConfig {
	boolean incentivized;
	String cancelDialogTitle;
	String cancelDialogBodyText;
	String cancelDialogCloseButtonText;
	String cancelDialogKeepWatchingButtonText;

	public void setIncentivized(boolean incentivized) {
		this.incentivized = incentivized;
	}

	public void setIncentivizedCancelDialogTitle(String title) {
		cancelDialogTitle = title;
	}

	public void setIncentivizedCancelDialogBodyText(String bodyText) {
		cancelDialogBodyText = bodyText;
	}

	public void setIncentivizedCancelDialogCloseButtonText(String closeButtonText) {
		cancelDialogCloseButtonText = closeButtonText;
	}

	public void setIncentivizedCancelDialogKeepWatchingButtonText(String keepWatchingButtonText) {
		cancelDialogKeepWatchingButtonText = keepWatchingButtonText;
	}
}
