/*
 * Prints the hash code of a fixed string, widened to a double.
 */
package com.prirorel.utilities;

public class SimpleTest {
	
 	public static void main(String[] args) {
 		String chaine ="SRIF(D)";
 		double  v = chaine.hashCode();
 		System.out.println("HachCode of " + chaine + " =  "  +v );
 	}

}
