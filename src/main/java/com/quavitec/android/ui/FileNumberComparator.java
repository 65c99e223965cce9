/*
 * Orders files in descending order of their whole names parsed as long numbers, so "20" sorts
 * before "3".
 */
package com.quavitec.android.ui;

import java.io.File;
import java.util.Comparator;

class FileNumberComparator
		implements Comparator {
	final DrivingRecordActivity	activity;

	FileNumberComparator(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object arg0,
			Object arg1) {
		return compareFileNumbers(
				(File) arg0,
				(File) arg1);
	}

	public int compareFileNumbers(File f1,
			File f2) {
		// Any name containing a dot or other non-digit characters throws NumberFormatException
		// here.
		long num1 = Long.valueOf(f1.getName());
		long num2 = Long.valueOf(f2.getName());

		// descending order, without casting the long difference to int
		return num2 < num1 ? -1 : (num2 == num1 ? 0 : 1);
	}
}
