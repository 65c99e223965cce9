/*
 * Orders files in descending order of the number formed by each name's part before its last dot.
 */
package com.quavitec.android.ui;

import java.io.File;
import java.util.Comparator;

class FileBaseNameComparator
		implements Comparator {
	final DrivingRecordActivity	activity;

	FileBaseNameComparator(
			DrivingRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object arg0,
			Object arg1) {
		return compareFileBaseNumbers(
				(File) arg0,
				(File) arg1);
	}

	public int compareFileBaseNumbers(File f1,
			File f2) {
		// A name like "1712.mp4" yields 1712; a name with no dot or a non-digit prefix throws
		// instead of comparing.
		long num1 = Long.valueOf(f1
				.getName()
				.substring(0,
						f1.getName()
								.lastIndexOf(
										".")));
		long num2 = Long.valueOf(f2
				.getName()
				.substring(0,
						f2.getName()
								.lastIndexOf(
										".")));

		// descending order, without casting the long difference to int
		return num2 < num1 ? -1 : (num2 == num1 ? 0 : 1);
	}
}
