/*
 * Checks that SimpleTest prints the hash code of "SRIF(D)" as a double after the label.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import org.junit.Test;

/**
 * J15: the hash code of a DL name.
 */
public class SimpleTestTest {

	@Test
	public void printsTheHashCodeOfSRIFD() throws Exception {
		String printed = TestFiles.printed(() -> SimpleTest.main(new String[0]));
		// The label is followed by two spaces, and the hash is printed in double form, so it ends
		// in ".0".
		assertEquals("HachCode of SRIF(D) =  " + (double) "SRIF(D)".hashCode() + System.lineSeparator(), printed);
	}
}
