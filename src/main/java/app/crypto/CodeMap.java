/*
 * A HashMap from strings to integers that holds one entry from construction.
 */
package app.crypto;

import java.util.HashMap;

final class CodeMap extends HashMap<String, Integer> {
	CodeMap()
	{
		put("", 100);
	}
}
