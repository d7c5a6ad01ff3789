package com.prirorel.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

/**
 * Holds the feature names file: each metric key of FeatureNames with the name its metric is stored
 * and shown under. The file is read once from the classpath.
 */
public class OntosPropertiesCache {

	private static final String ONTO_FEATURES_FILE = "resources/ontofeatures_v2016.properties";

	private static OntosPropertiesCache instance;

	private final Properties properties = new Properties();

	private OntosPropertiesCache() {
		try (InputStream stream = OntosPropertiesCache.class.getClassLoader().getResourceAsStream(ONTO_FEATURES_FILE)) {
			properties.load(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static OntosPropertiesCache getInstance() {
		if (instance == null)
			instance = new OntosPropertiesCache();
		return instance;
	}

	/**
	 * @return the metric keys
	 */
	public Set<String> getAllPropertyNames() {
		// Gives the keys in no particular order, not in the order of the file.
		return properties.stringPropertyNames();
	}

	/**
	 * @return the name the metric of the given key is stored under
	 */
	public static String getPropertyValue(String key) {
		// Returns null for a key the file does not hold.
		return getInstance().properties.getProperty(key);
	}
}
