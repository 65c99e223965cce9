/*
 * Detects and strips characters outside an allowed XML set. removeInvalidChars uses hasValidChars
 * as a quick test before copying.
 */
package com.telnelix.obd.utils;

public class XmlUtils {

	/** Returns true if the string contains a character outside the allowed set. */
	public static boolean hasValidChars(String in) {
		if (in == null || "".equals(in))
			return false; // vacuously satisfied

		int length = in.length();

		for (int i = 0; i < length; i++) {
			char c = in.charAt(i);

			if (!isValidXmlChar(c))
				return true;// Found one, finished.
		}

		return false;
	}

	private static boolean isValidXmlChar(char c) {
		return c == 0x0 || // == '\0'
				c == 0x9 || // == '\t' == 9
				c == 0xA || // == '\n' == 10
				c == 0xD || // == '\r' == 13
				(c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF);
	}


	public static String removeInvalidChars(String in) {
		if (!hasValidChars(in))
			return in;

		int length = in.length();

		StringBuilder out = null;
		for (int i = 0; i < length; i++) {
			char c = in.charAt(i);

			if (isValidXmlChar(c)) {
				// The builder is created on the first kept character, so input made only of
				// disallowed characters yields an empty string.
				if (out == null)
					out = new StringBuilder(in.length());
				out.append(c);
			}
		}

		if (out == null)
			return "";
		else if (out.length() == length)
			return in;
		else
			return out.toString();
	}


}
