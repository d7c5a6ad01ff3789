package com.prirorel.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * File and collection helpers shared by the batch programs.
 */
public class Utilities {

	/**
	 * Returns the names of the files (not the sub-directories) of the given directory.
	 */
	public static String[] getFileNames(String dir) {
		// listFiles returns null when dir is not a readable directory, and its order is not
		// defined.
		File[] files = new File(dir).listFiles(File::isFile);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++)
			names[i] = files[i].getName();
		return names;
	}

	/**
	 * Copies the named files of srcDir into destDir, which is created when missing. A file that
	 * cannot be copied is reported and the others are still copied.
	 */
	public static void copyFiles(String srcDir, String destDir, List<String> names) {
		// The result is not checked, so a folder that already exists is no problem.
		new File(destDir).mkdirs();
		for (String name : names) {
			try {
				// A file of the same name in destDir is overwritten.
				Files.copy(new File(srcDir, name).toPath(), new File(destDir, name).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reorders the given map by value, in place: its entries are put back in ascending order of
	 * their values, which an insertion-ordered map then keeps.
	 */
	public static <K, V extends Comparable<? super V>> void sortByValue(Map<K, V> map) {
		List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
		// List.sort is stable, so entries with equal values keep their previous relative order.
		entries.sort(Map.Entry.comparingByValue());
		// Only an insertion-ordered map keeps the sorted order; a HashMap puts the entries back in
		// its own order.
		map.clear();
		for (Map.Entry<K, V> entry : entries)
			map.put(entry.getKey(), entry.getValue());
	}
}
