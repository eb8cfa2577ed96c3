/**
 * Stand-in for the main class of the program in lib/opr, which is not part of this source.
 * It prints where it was loaded from and the arguments it got.
 */
package a.a.d;

import java.util.Arrays;

public class g {

	public static void main(String[] args) {
		System.out.println(g.class.getProtectionDomain().getCodeSource().getLocation() + " " + Arrays.toString(args));
	}
}
