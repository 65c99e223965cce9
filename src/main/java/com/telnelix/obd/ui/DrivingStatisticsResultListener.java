package com.telnelix.obd.ui;

/**
 * Result of the driving-analysis menu: success goes to the owner's success(), errors toast the message.
 */
class DrivingStatisticsResultListener extends BaseFragment.ResultCallback {
	DrivingStatisticsResultListener(DrivingStatistics owner) {
		owner.super();
	}
}
